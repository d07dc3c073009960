/*
 * Builds GuideActivity's dependencies from eighteen Providers and writes them into the activity's
 * fields. create wraps the constructor, and the constructor stores each Provider after an assert
 * that is checked only when the JVM runs with assertions enabled. injectMembers first fills the
 * fields that come from BaseAppActivity, some by direct assignment and some through
 * BaseAppActivity_MembersInjector's static helpers, then the fields GuideActivity adds. The three
 * static inject methods at the end each set one GuideActivity field from a given Provider, so
 * another injector can set that field without building this class.
 */
package com.brivivel.android.app.activities;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity_MembersInjector;
import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.ReminderHelper;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.NavigationProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class GuideActivity_MembersInjector implements MembersInjector<GuideActivity> {
  /**
   * appIdProvider and eventIdProvider share the type Provider<String>, so only their position in
   * the constructor tells them apart. Swapping the two arguments still compiles and would put the
   * event id into appId and the app id into eventId.
   */
  private final Provider<String> appIdProvider;
  private final Provider<String> eventIdProvider;
  private final Provider<AppMetadataHelper> mAppMetadataHelperProvider;
  private final Provider<HoustonProvider> mHoustonProvider;
  private final Provider<AppConfigsProvider> appConfigsProvider;
  private final Provider<BriefcaseHelper> mBriefcaseHelperProvider;
  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;
  private final Provider<KeenHelper> mKeenHelperProvider;
  /**
   * The event and app SharedPreferences providers also share a type and are told apart only by
   * argument position.
   */
  private final Provider<SharedPreferences> mEventSharedPreferencesProvider;
  private final Provider<SharedPreferences> mAppSharedPreferencesProvider;
  private final Provider<SocialProvider> mSocialProvider;
  private final Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider;
  private final Provider<Cursor<AppSettings.State>> settingStateCursorProvider;
  private final Provider<Cursor<AccessSettings.State>> accessStateCursorProvider;
  private final Provider<NavigationProvider> appNavigationProvider;
  private final Provider<ReminderHelper> mReminderHelperProvider;
  private final Provider<AppSettingsProvider> settingsProvider;
  private final Provider<Cursor<AppearanceSettings.State>> appearanceCursorProvider;

  /**
   * Each argument is stored unchanged in the field of the same name. With assertions disabled, a
   * null argument is stored too and fails only when injectMembers uses it.
   */
  public GuideActivity_MembersInjector(
      Provider<String> appIdProvider, 
      Provider<String> eventIdProvider, 
      Provider<AppMetadataHelper> mAppMetadataHelperProvider, 
      Provider<HoustonProvider> mHoustonProvider, 
      Provider<AppConfigsProvider> appConfigsProvider, 
      Provider<BriefcaseHelper> mBriefcaseHelperProvider, 
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider, 
      Provider<KeenHelper> mKeenHelperProvider, 
      Provider<SharedPreferences> mEventSharedPreferencesProvider, 
      Provider<SharedPreferences> mAppSharedPreferencesProvider, 
      Provider<SocialProvider> mSocialProvider, 
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider, 
      Provider<Cursor<AppSettings.State>> settingStateCursorProvider, 
      Provider<Cursor<AccessSettings.State>> accessStateCursorProvider, 
      Provider<NavigationProvider> appNavigationProvider, 
      Provider<ReminderHelper> mReminderHelperProvider, 
      Provider<AppSettingsProvider> settingsProvider, 
      Provider<Cursor<AppearanceSettings.State>> appearanceCursorProvider) {  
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
    assert mAppSharedPreferencesProvider != null;
    this.mAppSharedPreferencesProvider = mAppSharedPreferencesProvider;
    assert mSocialProvider != null;
    this.mSocialProvider = mSocialProvider;
    assert mProfileReactiveDatasetProvider != null;
    this.mProfileReactiveDatasetProvider = mProfileReactiveDatasetProvider;
    assert settingStateCursorProvider != null;
    this.settingStateCursorProvider = settingStateCursorProvider;
    assert accessStateCursorProvider != null;
    this.accessStateCursorProvider = accessStateCursorProvider;
    assert appNavigationProvider != null;
    this.appNavigationProvider = appNavigationProvider;
    assert mReminderHelperProvider != null;
    this.mReminderHelperProvider = mReminderHelperProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert appearanceCursorProvider != null;
    this.appearanceCursorProvider = appearanceCursorProvider;
  }

  /**
   * Takes the same parameters in the same order as the constructor, and every call builds a new
   * injector.
   */
  public static MembersInjector<GuideActivity> create(
      Provider<String> appIdProvider, 
      Provider<String> eventIdProvider, 
      Provider<AppMetadataHelper> mAppMetadataHelperProvider, 
      Provider<HoustonProvider> mHoustonProvider, 
      Provider<AppConfigsProvider> appConfigsProvider, 
      Provider<BriefcaseHelper> mBriefcaseHelperProvider, 
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider, 
      Provider<KeenHelper> mKeenHelperProvider, 
      Provider<SharedPreferences> mEventSharedPreferencesProvider, 
      Provider<SharedPreferences> mAppSharedPreferencesProvider, 
      Provider<SocialProvider> mSocialProvider, 
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider, 
      Provider<Cursor<AppSettings.State>> settingStateCursorProvider, 
      Provider<Cursor<AccessSettings.State>> accessStateCursorProvider, 
      Provider<NavigationProvider> appNavigationProvider, 
      Provider<ReminderHelper> mReminderHelperProvider, 
      Provider<AppSettingsProvider> settingsProvider, 
      Provider<Cursor<AppearanceSettings.State>> appearanceCursorProvider) {  
    return new GuideActivity_MembersInjector(appIdProvider, eventIdProvider, mAppMetadataHelperProvider, mHoustonProvider, appConfigsProvider, mBriefcaseHelperProvider, appColorsCursorProvider, mKeenHelperProvider, mEventSharedPreferencesProvider, mAppSharedPreferencesProvider, mSocialProvider, mProfileReactiveDatasetProvider, settingStateCursorProvider, accessStateCursorProvider, appNavigationProvider, mReminderHelperProvider, settingsProvider, appearanceCursorProvider);
  }

  /**
   * Write order matters only where a name is written twice: mAppMetadataHelper is assigned once
   * through a BaseAppActivity cast and again without it, and each assignment makes its own get()
   * call.
   */
  @Override
  public void injectMembers(GuideActivity instance) {
    // Fails fast, so no field is touched when the instance is null.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.appId = appIdProvider.get();
    instance.eventId = eventIdProvider.get();
    ((BaseAppActivity) instance).mAppMetadataHelper = mAppMetadataHelperProvider.get();
    // These base fields are handed the Provider itself rather than a fetched value, and
    // BaseAppActivity_MembersInjector decides what to do with it.
    BaseAppActivity_MembersInjector.injectMHoustonProvider(instance, mHoustonProvider);
    BaseAppActivity_MembersInjector.injectAppConfigsProvider(instance, appConfigsProvider);
    BaseAppActivity_MembersInjector.injectMBriefcaseHelper(instance, mBriefcaseHelperProvider);
    BaseAppActivity_MembersInjector.injectAppColorsCursor(instance, appColorsCursorProvider);
    BaseAppActivity_MembersInjector.injectMKeenHelper(instance, mKeenHelperProvider);
    BaseAppActivity_MembersInjector.injectMEventSharedPreferences(instance, mEventSharedPreferencesProvider);
    BaseAppActivity_MembersInjector.injectMAppSharedPreferences(instance, mAppSharedPreferencesProvider);
    // Without the cast, this assignment resolves against GuideActivity's static type. If a class
    // between BaseAppActivity and GuideActivity declares its own mAppMetadataHelper, the cast line
    // above fills the base field and this line fills the hiding one. If no such field exists, both
    // lines write the same field and this later value wins.
    instance.mAppMetadataHelper = mAppMetadataHelperProvider.get();
    // Each remaining field is set from a single get() call, in the order the Providers were passed
    // to the constructor.
    instance.mSocialProvider = mSocialProvider.get();
    instance.mProfileReactiveDataset = mProfileReactiveDatasetProvider.get();
    instance.settingStateCursor = settingStateCursorProvider.get();
    instance.accessStateCursor = accessStateCursorProvider.get();
    instance.appNavigationProvider = appNavigationProvider.get();
    instance.mReminderHelper = mReminderHelperProvider.get();
    instance.settingsProvider = settingsProvider.get();
    instance.appearanceCursor = appearanceCursorProvider.get();
  }

  /**
   * Sets only mReminderHelper, with one get() call. There is no null check on instance: Java
   * evaluates get() first and then throws NullPointerException when the field is written.
   */
  public static void injectMReminderHelper(GuideActivity instance, Provider<ReminderHelper> mReminderHelperProvider) {
    instance.mReminderHelper = mReminderHelperProvider.get();
  }

  /**
   * Same pattern as injectMReminderHelper, applied to settingsProvider.
   */
  public static void injectSettingsProvider(GuideActivity instance, Provider<AppSettingsProvider> settingsProvider) {
    instance.settingsProvider = settingsProvider.get();
  }

  /**
   * Same pattern for appearanceCursor, the appearance-state Cursor, as opposed to the colors
   * Cursor that is set through the base helper.
   */
  public static void injectAppearanceCursor(GuideActivity instance, Provider<Cursor<AppearanceSettings.State>> appearanceCursorProvider) {
    instance.appearanceCursor = appearanceCursorProvider.get();
  }
}
