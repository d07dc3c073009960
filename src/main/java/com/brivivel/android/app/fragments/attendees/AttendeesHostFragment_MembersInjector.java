/*
 * Fills AttendeesHostFragment's presenter, notificationsPresenter and attendeesProvider fields
 * from three Dagger providers. injectMembers sets all three in one pass, and three static helpers
 * each set a single field. Each assignment calls get() on its provider at injection time.
 */
package com.brivivel.android.app.fragments.attendees;

import dagger.MembersInjector;

import com.brivivel.android.app.mvp.attendees.AttendeeHostPresenter;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.providers.datasets.AttendeesProvider;

import javax.inject.Provider;

public final class AttendeesHostFragment_MembersInjector implements MembersInjector<AttendeesHostFragment> {
  private final Provider<AttendeeHostPresenter> presenterProvider;

  private final Provider<NotificationsPresenter> notificationsPresenterProvider;

  private final Provider<AttendeesProvider> attendeesProvider;

  public AttendeesHostFragment_MembersInjector(
      Provider<AttendeeHostPresenter> presenterProvider,
      Provider<NotificationsPresenter> notificationsPresenterProvider,
      Provider<AttendeesProvider> attendeesProvider) {
    // Checked only with assertions enabled; a null provider otherwise surfaces at its first get().
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert notificationsPresenterProvider != null;
    this.notificationsPresenterProvider = notificationsPresenterProvider;
    assert attendeesProvider != null;
    this.attendeesProvider = attendeesProvider;
  }

  public static MembersInjector<AttendeesHostFragment> create(
      Provider<AttendeeHostPresenter> presenterProvider,
      Provider<NotificationsPresenter> notificationsPresenterProvider,
      Provider<AttendeesProvider> attendeesProvider) {
    return new AttendeesHostFragment_MembersInjector(
        presenterProvider, notificationsPresenterProvider, attendeesProvider);
  }

  @Override
  public void injectMembers(AttendeesHostFragment instance) {
    // A null target throws before any of the three providers is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order: host presenter, notifications presenter, attendees data
    // provider.
    instance.presenter = presenterProvider.get();
    instance.notificationsPresenter = notificationsPresenterProvider.get();
    instance.attendeesProvider = attendeesProvider.get();
  }

  /**
   * Each static helper sets one field, leaving the other two untouched.
   */
  public static void injectPresenter(
      AttendeesHostFragment instance, Provider<AttendeeHostPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectNotificationsPresenter(
      AttendeesHostFragment instance,
      Provider<NotificationsPresenter> notificationsPresenterProvider) {
    instance.notificationsPresenter = notificationsPresenterProvider.get();
  }

  /**
   * The field and the provider share the name attendeesProvider: the field receives the provider's
   * value, not the Provider itself.
   */
  public static void injectAttendeesProvider(
      AttendeesHostFragment instance, Provider<AttendeesProvider> attendeesProvider) {
    instance.attendeesProvider = attendeesProvider.get();
  }
}
