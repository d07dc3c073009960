/*
 * Injects MainActivity's dependencies from fifteen Providers in three layers: fields from
 * BaseAppActivity, then the fields MainActivity sees directly, then three fields set through
 * BaseNavigationDrawerActivity_MembersInjector. create wraps the constructor, which stores each
 * Provider after an assert that runs only with assertions enabled. The last layer reuses the
 * appId, eventId and mAppMetadataHelper Providers, so those names are written again after
 * everything else. Unlike the Guide and Logout injectors, it offers no single-field static
 * methods.
 */
package com.brivivel.android.app.activities;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity_MembersInjector;
import com.brivivel.android.app.activities.base.BaseNavigationDrawerActivity_MembersInjector;
import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.NavigationProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  /**
   * Shares a type with eventIdProvider, so only constructor position separates the two.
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
   * Shares a type with mAppSharedPreferencesProvider. Swapping the two arguments compiles and
   * would give each field the other store.
   */
  private final Provider<SharedPreferences> mEventSharedPreferencesProvider;
  private final Provider<SharedPreferences> mAppSharedPreferencesProvider;
  private final Provider<SocialProvider> mSocialProvider;
  private final Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider;
  private final Provider<Cursor<AppSettings.State>> settingStateCursorProvider;
  private final Provider<Cursor<AccessSettings.State>> accessStateCursorProvider;
  private final Provider<NavigationProvider> appNavigationProvider;

  /**
   * Each argument is stored unchanged. With assertions off, a null argument is kept and fails only
   * when injectMembers uses it.
   */
  public MainActivity_MembersInjector(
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
      Provider<NavigationProvider> appNavigationProvider) {  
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
  }

  /**
   * Takes the same parameters in the same order as the constructor, and each call returns a new
   * injector.
   */
  public static MembersInjector<MainActivity> create(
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
      Provider<NavigationProvider> appNavigationProvider) {  
    return new MainActivity_MembersInjector(appIdProvider, eventIdProvider, mAppMetadataHelperProvider, mHoustonProvider, appConfigsProvider, mBriefcaseHelperProvider, appColorsCursorProvider, mKeenHelperProvider, mEventSharedPreferencesProvider, mAppSharedPreferencesProvider, mSocialProvider, mProfileReactiveDatasetProvider, settingStateCursorProvider, accessStateCursorProvider, appNavigationProvider);
  }

  /**
   * Rejects a null instance before any write. Write order matters where a name repeats:
   * mAppMetadataHelper is written up to three times, and appId and eventId twice, each write using
   * its own get() or helper call.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Both fields are written again at the end through the drawer-activity helpers.
    instance.appId = appIdProvider.get();
    instance.eventId = eventIdProvider.get();
    ((BaseAppActivity) instance).mAppMetadataHelper = mAppMetadataHelperProvider.get();
    // Base fields are given the Provider itself, and BaseAppActivity_MembersInjector decides when
    // to call get().
    BaseAppActivity_MembersInjector.injectMHoustonProvider(instance, mHoustonProvider);
    BaseAppActivity_MembersInjector.injectAppConfigsProvider(instance, appConfigsProvider);
    BaseAppActivity_MembersInjector.injectMBriefcaseHelper(instance, mBriefcaseHelperProvider);
    BaseAppActivity_MembersInjector.injectAppColorsCursor(instance, appColorsCursorProvider);
    BaseAppActivity_MembersInjector.injectMKeenHelper(instance, mKeenHelperProvider);
    BaseAppActivity_MembersInjector.injectMEventSharedPreferences(instance, mEventSharedPreferencesProvider);
    BaseAppActivity_MembersInjector.injectMAppSharedPreferences(instance, mAppSharedPreferencesProvider);
    // Without the cast, this resolves against MainActivity's static type, so it may reach a field
    // that hides the BaseAppActivity one set above. If no such field exists, both lines write the
    // same field and this later value wins.
    instance.mAppMetadataHelper = mAppMetadataHelperProvider.get();
    // Each of these five fields is set by one get() call.
    instance.mSocialProvider = mSocialProvider.get();
    instance.mProfileReactiveDataset = mProfileReactiveDatasetProvider.get();
    instance.settingStateCursor = settingStateCursorProvider.get();
    instance.accessStateCursor = accessStateCursorProvider.get();
    instance.appNavigationProvider = appNavigationProvider.get();
    // These helpers reuse the Providers from the top of the method, so mAppMetadataHelper, eventId
    // and appId are set last from the drawer activity's side. If a binding returns a new object on
    // each get(), the fields written here and above can hold different objects.
    BaseNavigationDrawerActivity_MembersInjector.injectMAppMetadataHelper(instance, mAppMetadataHelperProvider);
    BaseNavigationDrawerActivity_MembersInjector.injectEventId(instance, eventIdProvider);
    BaseNavigationDrawerActivity_MembersInjector.injectAppId(instance, appIdProvider);
  }
}
