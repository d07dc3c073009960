/*
 * Fills LeaderboardFragment's presenter and bookmarkController fields from two Dagger providers.
 * injectMembers sets both in one pass, presenter first, and two static helpers set one field each.
 * Each value comes from the provider's get() at injection time.
 */
package com.brivivel.android.app.fragments.attendees;

import dagger.MembersInjector;

import com.brivivel.android.app.mvp.attendees.LeaderboardPresenter;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;

import javax.inject.Provider;

public final class LeaderboardFragment_MembersInjector implements MembersInjector<LeaderboardFragment> {
  private final Provider<LeaderboardPresenter> presenterProvider;

  private final Provider<FollowBookmarkController> bookmarkControllerProvider;

  public LeaderboardFragment_MembersInjector(
      Provider<LeaderboardPresenter> presenterProvider,
      Provider<FollowBookmarkController> bookmarkControllerProvider) {
    // Enforced only when assertions are enabled; a null provider otherwise fails on its first
    // get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert bookmarkControllerProvider != null;
    this.bookmarkControllerProvider = bookmarkControllerProvider;
  }

  public static MembersInjector<LeaderboardFragment> create(
      Provider<LeaderboardPresenter> presenterProvider,
      Provider<FollowBookmarkController> bookmarkControllerProvider) {
    return new LeaderboardFragment_MembersInjector(presenterProvider, bookmarkControllerProvider);
  }

  @Override
  public void injectMembers(LeaderboardFragment instance) {
    // A null fragment throws before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.bookmarkController = bookmarkControllerProvider.get();
  }

  /**
   * Sets only the presenter; the bookmark controller stays as it was.
   */
  public static void injectPresenter(
      LeaderboardFragment instance, Provider<LeaderboardPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets only the bookmark controller from its provider.
   */
  public static void injectBookmarkController(
      LeaderboardFragment instance,
      Provider<FollowBookmarkController> bookmarkControllerProvider) {
    instance.bookmarkController = bookmarkControllerProvider.get();
  }
}
