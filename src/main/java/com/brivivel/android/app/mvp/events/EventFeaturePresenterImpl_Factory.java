/*
 * Creates an EventFeaturePresenterImpl from the colors cursor provider and then runs the members
 * injector on it; each get() call returns a new presenter.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EventFeaturePresenterImpl_Factory implements Factory<EventFeaturePresenterImpl> {
  private final MembersInjector<EventFeaturePresenterImpl> eventFeaturePresenterImplMembersInjector;

  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsProvider;

  public EventFeaturePresenterImpl_Factory(
      MembersInjector<EventFeaturePresenterImpl> eventFeaturePresenterImplMembersInjector,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsProvider) {
    // These null checks apply only with assertions enabled; otherwise a null provider surfaces as
    // an exception inside get().
    assert eventFeaturePresenterImplMembersInjector != null;
    this.eventFeaturePresenterImplMembersInjector = eventFeaturePresenterImplMembersInjector;
    assert appColorsProvider != null;
    this.appColorsProvider = appColorsProvider;
  }

  @Override
  public EventFeaturePresenterImpl get() {
    // The colors cursor is fetched from its provider again for every new presenter.
    return MembersInjectors.injectMembers(
        eventFeaturePresenterImplMembersInjector, new EventFeaturePresenterImpl(appColorsProvider.get()));
  }

  public static Factory<EventFeaturePresenterImpl> create(
      MembersInjector<EventFeaturePresenterImpl> eventFeaturePresenterImplMembersInjector,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsProvider) {
    return new EventFeaturePresenterImpl_Factory(eventFeaturePresenterImplMembersInjector, appColorsProvider);
  }
}
