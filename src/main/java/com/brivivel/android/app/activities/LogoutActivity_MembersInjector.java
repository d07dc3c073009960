/*
 * Injects LogoutActivity's dependencies from twelve Providers: first the fields from
 * BaseAppActivity, then appPreferences, persister and eventsProvider. create wraps the
 * constructor, which stores each Provider after an assert that runs only with assertions enabled.
 * A single Provider feeds both the base app SharedPreferences and appPreferences, so both fields
 * come from the same binding. The three static methods at the end each set one of LogoutActivity's
 * own fields from a given Provider.
 */
package com.brivivel.android.app.activities;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import com.brivivel.android.app.activities.base.BaseAppActivity_MembersInjector;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class LogoutActivity_MembersInjector implements MembersInjector<LogoutActivity> {
  /**
   * Shares the type Provider<String> with eventIdProvider, so only constructor position tells the
   * two apart.
   */
  private final Provider<String> appIdProvider;
  private final Provider<String> eventIdProvider;
  private final Provider<AppMetadataHelper> mAppMetadataHelperProvider;
  private final Provider<HoustonProvider> mHoustonProvider;
  private final Provider<AppConfigsProvider> appConfigsProvider;
  private final Provider<BriefcaseHelper> mBriefcaseHelperProvider;
  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;
  private final Provider<KeenHelper> mKeenHelperProvider;
  private final Provider<SharedPreferences> mEventSharedPreferencesProvider;
  /**
   * Used both for the base mAppSharedPreferences injection and for LogoutActivity.appPreferences.
   * LogoutActivity's wipe of appPreferences therefore acts on whatever object this binding
   * returns.
   */
  private final Provider<SharedPreferences> mAppSharedPreferencesAndAppPreferencesProvider;
  private final Provider<Persister> persisterProvider;
  private final Provider<EventsProvider> eventsProvider;

  /**
   * Arguments are stored unchanged. A null argument passes unless assertions are enabled, and it
   * surfaces only when injectMembers uses it.
   */
  public LogoutActivity_MembersInjector(
      Provider<String> appIdProvider, 
      Provider<String> eventIdProvider, 
      Provider<AppMetadataHelper> mAppMetadataHelperProvider, 
      Provider<HoustonProvider> mHoustonProvider, 
      Provider<AppConfigsProvider> appConfigsProvider, 
      Provider<BriefcaseHelper> mBriefcaseHelperProvider, 
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider, 
      Provider<KeenHelper> mKeenHelperProvider, 
      Provider<SharedPreferences> mEventSharedPreferencesProvider, 
      Provider<SharedPreferences> mAppSharedPreferencesAndAppPreferencesProvider, 
      Provider<Persister> persisterProvider, 
      Provider<EventsProvider> eventsProvider) {  
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert eventIdProvider != null;
    this.eventIdProvider = eventIdProvider;
    assert mAppMetadataHelperProvider != null;
    this.mAppMetadataHelperProvider = mAppMetadataHelperProvider;
    assert mHoustonProvider != null;
    this.mHoustonProvider = mHoustonProvider;
    assert appConfigsProvider != null;
    this.appConfigsProvider = appConfigsProvider;
    assert mBriefcaseHelperProvider != null;
    this.mBriefcaseHelperProvider = mBriefcaseHelperProvider;
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
    assert mKeenHelperProvider != null;
    this.mKeenHelperProvider = mKeenHelperProvider;
    assert mEventSharedPreferencesProvider != null;
    this.mEventSharedPreferencesProvider = mEventSharedPreferencesProvider;
    assert mAppSharedPreferencesAndAppPreferencesProvider != null;
    this.mAppSharedPreferencesAndAppPreferencesProvider = mAppSharedPreferencesAndAppPreferencesProvider;
    assert persisterProvider != null;
    this.persisterProvider = persisterProvider;
    assert eventsProvider != null;
    this.eventsProvider = eventsProvider;
  }

  /**
   * Takes the same parameters in the same order as the constructor, and each call returns a new
   * injector.
   */
  public static MembersInjector<LogoutActivity> create(
      Provider<String> appIdProvider, 
      Provider<String> eventIdProvider, 
      Provider<AppMetadataHelper> mAppMetadataHelperProvider, 
      Provider<HoustonProvider> mHoustonProvider, 
      Provider<AppConfigsProvider> appConfigsProvider, 
      Provider<BriefcaseHelper> mBriefcaseHelperProvider, 
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider, 
      Provider<KeenHelper> mKeenHelperProvider, 
      Provider<SharedPreferences> mEventSharedPreferencesProvider, 
      Provider<SharedPreferences> mAppSharedPreferencesAndAppPreferencesProvider, 
      Provider<Persister> persisterProvider, 
      Provider<EventsProvider> eventsProvider) {  
    return new LogoutActivity_MembersInjector(appIdProvider, eventIdProvider, mAppMetadataHelperProvider, mHoustonProvider, appConfigsProvider, mBriefcaseHelperProvider, appColorsCursorProvider, mKeenHelperProvider, mEventSharedPreferencesProvider, mAppSharedPreferencesAndAppPreferencesProvider, persisterProvider, eventsProvider);
  }

  /**
   * Throws before any write if instance is null. Otherwise the base fields are filled before
   * LogoutActivity's own three.
   */
  @Override
  public void injectMembers(LogoutActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appId = appIdProvider.get();
    instance.eventId = eventIdProvider.get();
    // Unlike the Guide and Main injectors, there is no cast to BaseAppActivity here. This writes,
    // just once, the mAppMetadataHelper field that LogoutActivity's type resolves to.
    instance.mAppMetadataHelper = mAppMetadataHelperProvider.get();
    // Base fields are given the Provider itself, and BaseAppActivity_MembersInjector decides when
    // to call get().
    BaseAppActivity_MembersInjector.injectMHoustonProvider(instance, mHoustonProvider);
    BaseAppActivity_MembersInjector.injectAppConfigsProvider(instance, appConfigsProvider);
    BaseAppActivity_MembersInjector.injectMBriefcaseHelper(instance, mBriefcaseHelperProvider);
    BaseAppActivity_MembersInjector.injectAppColorsCursor(instance, appColorsCursorProvider);
    BaseAppActivity_MembersInjector.injectMKeenHelper(instance, mKeenHelperProvider);
    BaseAppActivity_MembersInjector.injectMEventSharedPreferences(instance, mEventSharedPreferencesProvider);
    BaseAppActivity_MembersInjector.injectMAppSharedPreferences(instance, mAppSharedPreferencesAndAppPreferencesProvider);
    // This is a second use of the same Provider. The value matches the base field's only if the
    // binding returns the same object each time.
    instance.appPreferences = mAppSharedPreferencesAndAppPreferencesProvider.get();
    instance.persister = persisterProvider.get();
    instance.eventsProvider = eventsProvider.get();
  }

  /**
   * Sets appPreferences; get() is called once.
   */
  public static void injectAppPreferences(LogoutActivity instance, Provider<SharedPreferences> appPreferencesProvider) {
    instance.appPreferences = appPreferencesProvider.get();
  }

  /**
   * Sets persister with one get() call. As with any Java field assignment, get() runs before a
   * null instance raises NullPointerException.
   */
  public static void injectPersister(LogoutActivity instance, Provider<Persister> persisterProvider) {
    instance.persister = persisterProvider.get();
  }

  /**
   * Same pattern for eventsProvider, the source of the event list that LogoutActivity clears.
   */
  public static void injectEventsProvider(LogoutActivity instance, Provider<EventsProvider> eventsProvider) {
    instance.eventsProvider = eventsProvider.get();
  }
}
