/*
 * Creates NotificationsListPresenterImpl instances for Dagger from one provider per constructor
 * argument plus a members injector. Each get() pulls values from all providers, constructs the
 * presenter, then runs the injector over it. The constructor it calls looks up the notification
 * and power system services from the supplied Context, so every get() repeats those lookups.
 * create is the static entry point, and the factory keeps no other state.
 */
package com.brivivel.android.app.mvp.notifications;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.brivivel.android.app.data.reductor.Events;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.ReminderHelper;
import com.brivivel.android.app.providers.datasets.NotificationsReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.FlowUtils;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class NotificationsListPresenterImpl_Factory implements Factory<NotificationsListPresenterImpl> {
  /**
   * Applied only after the constructor returns, so anything it sets is unavailable during
   * construction.
   */
  private final MembersInjector<NotificationsListPresenterImpl> notificationsListPresenterImplMembersInjector;
  /**
   * The Context supplies system services in the presenter's constructor and the placeholder
   * drawable for event headers.
   */
  private final Provider<Context> contextProvider;
  /**
   * The presenter observes this cursor as a stream of colours and forwards each value to the view.
   */
  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;
  private final Provider<ReminderHelper> reminderHelperProvider;
  private final Provider<BriefcaseHelper> briefcaseHelperProvider;
  private final Provider<AppMetadataHelper> appMetadataHelperProvider;
  private final Provider<NotificationsReactiveDataset> notificationsReactiveDatasetProvider;
  private final Provider<FlowUtils> flowUtilsProvider;
  /**
   * Supplies the event list the presenter uses to keep or drop notification groups and to build
   * their headers.
   */
  private final Provider<Cursor<Events.State>> eventsStateCursorProvider;

  public NotificationsListPresenterImpl_Factory(
      MembersInjector<NotificationsListPresenterImpl> notificationsListPresenterImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<ReminderHelper> reminderHelperProvider,
      Provider<BriefcaseHelper> briefcaseHelperProvider,
      Provider<AppMetadataHelper> appMetadataHelperProvider,
      Provider<NotificationsReactiveDataset> notificationsReactiveDatasetProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<Cursor<Events.State>> eventsStateCursorProvider) {
    // Asserts run only with assertions enabled. Otherwise a null provider is stored and fails
    // later with a NullPointerException in get().
    assert notificationsListPresenterImplMembersInjector != null;
    this.notificationsListPresenterImplMembersInjector = notificationsListPresenterImplMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
    assert reminderHelperProvider != null;
    this.reminderHelperProvider = reminderHelperProvider;
    assert briefcaseHelperProvider != null;
    this.briefcaseHelperProvider = briefcaseHelperProvider;
    assert appMetadataHelperProvider != null;
    this.appMetadataHelperProvider = appMetadataHelperProvider;
    assert notificationsReactiveDatasetProvider != null;
    this.notificationsReactiveDatasetProvider = notificationsReactiveDatasetProvider;
    assert flowUtilsProvider != null;
    this.flowUtilsProvider = flowUtilsProvider;
    assert eventsStateCursorProvider != null;
    this.eventsStateCursorProvider = eventsStateCursorProvider;
  }

  @Override
  public NotificationsListPresenterImpl get() {
    // Every call yields a new presenter with its own group map and subjects. The eight provider
    // get() calls run in argument order before construction, and injectMembers returns that same
    // instance.
    return MembersInjectors.injectMembers(
        notificationsListPresenterImplMembersInjector,
        new NotificationsListPresenterImpl(
            contextProvider.get(),
            appColorsCursorProvider.get(),
            reminderHelperProvider.get(),
            briefcaseHelperProvider.get(),
            appMetadataHelperProvider.get(),
            notificationsReactiveDatasetProvider.get(),
            flowUtilsProvider.get(),
            eventsStateCursorProvider.get()));
  }

  /**
   * Argument order must match the constructor; the two Cursor providers differ only by type
   * parameter, so the compiler still catches a swap between them.
   */
  public static Factory<NotificationsListPresenterImpl> create(
      MembersInjector<NotificationsListPresenterImpl> notificationsListPresenterImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider,
      Provider<ReminderHelper> reminderHelperProvider,
      Provider<BriefcaseHelper> briefcaseHelperProvider,
      Provider<AppMetadataHelper> appMetadataHelperProvider,
      Provider<NotificationsReactiveDataset> notificationsReactiveDatasetProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<Cursor<Events.State>> eventsStateCursorProvider) {
    // Each call returns a new factory over the given providers.
    return new NotificationsListPresenterImpl_Factory(
        notificationsListPresenterImplMembersInjector,
        contextProvider,
        appColorsCursorProvider,
        reminderHelperProvider,
        briefcaseHelperProvider,
        appMetadataHelperProvider,
        notificationsReactiveDatasetProvider,
        flowUtilsProvider,
        eventsStateCursorProvider);
  }
}
