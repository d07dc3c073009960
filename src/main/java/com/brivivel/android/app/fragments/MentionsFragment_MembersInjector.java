/*
 * Supplies the presenter field of MentionsFragment from a Provider; injectMembers rejects a null
 * fragment and then assigns a fresh get() result, and injectPresenter does the same for a given
 * provider.
 */
package com.brivivel.android.app.fragments;

import dagger.MembersInjector;

import com.brivivel.android.app.mvp.attendees.MentionAttendeesPresenter;

import javax.inject.Provider;

public final class MentionsFragment_MembersInjector
    implements MembersInjector<MentionsFragment> {
  private final Provider<MentionAttendeesPresenter> presenterProvider;

  public MentionsFragment_MembersInjector(
      Provider<MentionAttendeesPresenter> presenterProvider) {
    // Checked only when JVM assertions are enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<MentionsFragment> create(
      Provider<MentionAttendeesPresenter> presenterProvider) {
    return new MentionsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(MentionsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One get() per injection; whether the presenter is shared depends on the provider.
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      MentionsFragment instance, Provider<MentionAttendeesPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
