package com.brivivel.android.app.mvp.events;

import b.a.d_2;
import b.a.f_2;
import b.b_2;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.f.a.e_2;

/**
 * Builds EventFeaturePresenterImpl from the colors provider, then runs its members injector.
 */
public final class EventFeaturePresenterImpl_Factory implements d_2<EventFeaturePresenterImpl> {
  private final b_2<EventFeaturePresenterImpl> eventFeaturePresenterImplMembersInjector;

  private final javax.a.a_2<e_2<AppearanceSettings.Colors>> appColorsProvider;

  public EventFeaturePresenterImpl_Factory(
      b_2<EventFeaturePresenterImpl> eventFeaturePresenterImplMembersInjector,
      javax.a.a_2<e_2<AppearanceSettings.Colors>> appColorsProvider) {
    // Rejects null providers when assertions are enabled, before any presenter is built.
    assert eventFeaturePresenterImplMembersInjector != null;
    this.eventFeaturePresenterImplMembersInjector = eventFeaturePresenterImplMembersInjector;
    assert appColorsProvider != null;
    this.appColorsProvider = appColorsProvider;
  }

  @Override
  public EventFeaturePresenterImpl get() {
    // The members injector runs on each new presenter before it is returned.
    return f_2.a(
        eventFeaturePresenterImplMembersInjector, new EventFeaturePresenterImpl(appColorsProvider.get()));
  }

  public static d_2<EventFeaturePresenterImpl> create(
      b_2<EventFeaturePresenterImpl> eventFeaturePresenterImplMembersInjector,
      javax.a.a_2<e_2<AppearanceSettings.Colors>> appColorsProvider) {
    return new EventFeaturePresenterImpl_Factory(eventFeaturePresenterImplMembersInjector, appColorsProvider);
  }
}
