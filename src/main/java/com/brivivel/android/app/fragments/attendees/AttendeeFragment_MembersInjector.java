/*
 * Fills AttendeeFragment's package-private presenter and bookmarkController from two Dagger
 * providers. injectMembers sets both fields in one pass, and the two static helpers each set just
 * one field; every assignment calls get(), so whether a fresh object results depends on each
 * provider.
 */
package com.brivivel.android.app.fragments.attendees;

import dagger.MembersInjector;

import com.brivivel.android.app.mvp.attendees.AttendeesPresenter;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;

import javax.inject.Provider;

public final class AttendeeFragment_MembersInjector implements MembersInjector<AttendeeFragment> {
  private final Provider<FollowBookmarkController> mBookmarkControllerProvider;

  private final Provider<AttendeesPresenter> presenterProvider;

  public AttendeeFragment_MembersInjector(
      Provider<FollowBookmarkController> mBookmarkControllerProvider,
      Provider<AttendeesPresenter> presenterProvider) {
    // These checks only run when assertions are enabled; otherwise a null provider is stored and
    // fails later, when get() is first called.
    assert mBookmarkControllerProvider != null;
    this.mBookmarkControllerProvider = mBookmarkControllerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<AttendeeFragment> create(
      Provider<FollowBookmarkController> mBookmarkControllerProvider,
      Provider<AttendeesPresenter> presenterProvider) {
    return new AttendeeFragment_MembersInjector(mBookmarkControllerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(AttendeeFragment instance) {
    // A null fragment is rejected before any provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The bookmark controller is assigned before the presenter; neither depends on the other here.
    instance.bookmarkController = mBookmarkControllerProvider.get();
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the bookmark controller, leaving the presenter as it is.
   */
  public static void injectMBookmarkController(
      AttendeeFragment instance, Provider<FollowBookmarkController> mBookmarkControllerProvider) {
    instance.bookmarkController = mBookmarkControllerProvider.get();
  }

  public static void injectPresenter(
      AttendeeFragment instance, Provider<AttendeesPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
