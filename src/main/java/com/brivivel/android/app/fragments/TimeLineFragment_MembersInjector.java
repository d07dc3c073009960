/*
 * Dagger members injector for TimeLineFragment. It keeps eleven Providers, and injectMembers calls
 * get() on them to fill twelve fields of the fragment. The MyAttendeeDataset provider is read
 * twice, once for myAttendeeDataset and once for attendeeDataset, with a separate get() call each
 * time. The static inject methods each fill one field from a Provider they are given, and the
 * constructor and create take the providers in the same fixed order.
 */
package com.brivivel.android.app.fragments;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.brivivel.android.app.providers.timeline.TimeLineAgregator;
import com.brivivel.android.app.utils.FlowUtils;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class TimeLineFragment_MembersInjector implements MembersInjector<TimeLineFragment> {
  /**
   * Feeds the agregator field; field names drop the m prefix and Provider suffix used by the names
   * here.
   */
  private final Provider<TimeLineAgregator> mAgregatorProvider;

  private final Provider<HoustonProvider> mHoustonProvider;

  /**
   * Unlike the others, this provider's name matches the configsProvider field it fills.
   */
  private final Provider<AppConfigsProvider> configsProvider;

  private final Provider<HubSettingsReactiveDataset>
      mHubSettingsReactiveDatasetProvider;

  /**
   * This single provider serves two fields, myAttendeeDataset and attendeeDataset.
   */
  private final Provider<MyAttendeeDataset>
      mMyAttendeeDatasetAndMyAttendeeDatasetProvider;

  private final Provider<ProfileReactiveDataset>
      mProfileReactiveDatasetProvider;

  private final Provider<KeenHelper> mKeenHelperProvider;

  private final Provider<FlowUtils> mFlowUtilsProvider;

  private final Provider<LocalTimelineManager> mLocalTimelineManagerProvider;

  /**
   * Supplies the SharedPreferences stored in appSharedPreferences.
   */
  private final Provider<SharedPreferences> mAppSharedPreferencesProvider;

  /**
   * Provider of a cursor over AppearanceSettings.State; it is assigned to appearanceCursor, last
   * in injectMembers.
   */
  private final Provider<Cursor<AppearanceSettings.State>>
      appearanceCursorProvider;

  public TimeLineFragment_MembersInjector(
      Provider<TimeLineAgregator> mAgregatorProvider,
      Provider<HoustonProvider> mHoustonProvider,
      Provider<AppConfigsProvider> configsProvider,
      Provider<HubSettingsReactiveDataset>
          mHubSettingsReactiveDatasetProvider,
      Provider<MyAttendeeDataset>
          mMyAttendeeDatasetAndMyAttendeeDatasetProvider,
      Provider<ProfileReactiveDataset>
          mProfileReactiveDatasetProvider,
      Provider<KeenHelper> mKeenHelperProvider,
      Provider<FlowUtils> mFlowUtilsProvider,
      Provider<LocalTimelineManager> mLocalTimelineManagerProvider,
      Provider<SharedPreferences> mAppSharedPreferencesProvider,
      Provider<Cursor<AppearanceSettings.State>>
          appearanceCursorProvider) {  
    // Each assert runs only when JVM assertions are enabled; otherwise a null provider is stored
    // as is and fails with a NullPointerException at its first get().
    assert mAgregatorProvider != null;
    this.mAgregatorProvider = mAgregatorProvider;
    assert mHoustonProvider != null;
    this.mHoustonProvider = mHoustonProvider;
    assert configsProvider != null;
    this.configsProvider = configsProvider;
    assert mHubSettingsReactiveDatasetProvider != null;
    this.mHubSettingsReactiveDatasetProvider = mHubSettingsReactiveDatasetProvider;
    assert mMyAttendeeDatasetAndMyAttendeeDatasetProvider != null;
    this.mMyAttendeeDatasetAndMyAttendeeDatasetProvider =
        mMyAttendeeDatasetAndMyAttendeeDatasetProvider;
    assert mProfileReactiveDatasetProvider != null;
    this.mProfileReactiveDatasetProvider = mProfileReactiveDatasetProvider;
    assert mKeenHelperProvider != null;
    this.mKeenHelperProvider = mKeenHelperProvider;
    assert mFlowUtilsProvider != null;
    this.mFlowUtilsProvider = mFlowUtilsProvider;
    assert mLocalTimelineManagerProvider != null;
    this.mLocalTimelineManagerProvider = mLocalTimelineManagerProvider;
    assert mAppSharedPreferencesProvider != null;
    this.mAppSharedPreferencesProvider = mAppSharedPreferencesProvider;
    assert appearanceCursorProvider != null;
    this.appearanceCursorProvider = appearanceCursorProvider;
  }

  /**
   * Static factory that forwards all eleven providers unchanged to the constructor.
   */
  public static MembersInjector<TimeLineFragment> create(
      Provider<TimeLineAgregator> mAgregatorProvider,
      Provider<HoustonProvider> mHoustonProvider,
      Provider<AppConfigsProvider> configsProvider,
      Provider<HubSettingsReactiveDataset>
              mHubSettingsReactiveDatasetProvider,
      Provider<MyAttendeeDataset>
              mMyAttendeeDatasetAndMyAttendeeDatasetProvider,
      Provider<ProfileReactiveDataset>
              mProfileReactiveDatasetProvider,
      Provider<KeenHelper> mKeenHelperProvider,
      Provider<FlowUtils> mFlowUtilsProvider,
      Provider<LocalTimelineManager> mLocalTimelineManagerProvider,
      Provider<SharedPreferences> mAppSharedPreferencesProvider,
      Provider<Cursor<AppearanceSettings.State>>
              appearanceCursorProvider) {  
    return new TimeLineFragment_MembersInjector(
        mAgregatorProvider,
        mHoustonProvider,
        configsProvider,
        mHubSettingsReactiveDatasetProvider,
        mMyAttendeeDatasetAndMyAttendeeDatasetProvider,
        mProfileReactiveDatasetProvider,
        mKeenHelperProvider,
        mFlowUtilsProvider,
        mLocalTimelineManagerProvider,
        mAppSharedPreferencesProvider,
        appearanceCursorProvider);
  }

  @Override
  public void injectMembers(TimeLineFragment instance) {
    // Guards the whole sequence, so no field is written for a null instance.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in the order the providers are declared, except attendeeDataset, which is
    // filled near the end from the same provider as myAttendeeDataset.
    instance.agregator = mAgregatorProvider.get();
    instance.houstonProvider = mHoustonProvider.get();
    instance.configsProvider = configsProvider.get();
    instance.hubSettingsReactiveDataset = mHubSettingsReactiveDatasetProvider.get();
    // First of two get() calls on this provider; whether both fields end up holding the same
    // object depends on what the provider returns on each call.
    instance.myAttendeeDataset = mMyAttendeeDatasetAndMyAttendeeDatasetProvider.get();
    instance.profileReactiveDataset = mProfileReactiveDatasetProvider.get();
    instance.keenHelper = mKeenHelperProvider.get();
    instance.flowUtils = mFlowUtilsProvider.get();
    instance.localTimelineManager = mLocalTimelineManagerProvider.get();
    instance.appSharedPreferences = mAppSharedPreferencesProvider.get();
    // Second get() call on the attendee provider, this time for attendeeDataset.
    instance.attendeeDataset = mMyAttendeeDatasetAndMyAttendeeDatasetProvider.get();
    instance.appearanceCursor = appearanceCursorProvider.get();
  }

  /**
   * Each static inject method calls get() on the given provider and writes one field; none checks
   * instance for null, so a null instance throws on the field write.
   */
  public static void injectMAgregator(
      TimeLineFragment instance, Provider<TimeLineAgregator> mAgregatorProvider) {
    instance.agregator = mAgregatorProvider.get();
  }

  public static void injectMHoustonProvider(
      TimeLineFragment instance, Provider<HoustonProvider> mHoustonProvider) {
    instance.houstonProvider = mHoustonProvider.get();
  }

  public static void injectConfigsProvider(
      TimeLineFragment instance, Provider<AppConfigsProvider> configsProvider) {
    instance.configsProvider = configsProvider.get();
  }

  public static void injectMHubSettingsReactiveDataset(
      TimeLineFragment instance,
      Provider<HubSettingsReactiveDataset>
          mHubSettingsReactiveDatasetProvider) {
    instance.hubSettingsReactiveDataset = mHubSettingsReactiveDatasetProvider.get();
  }

  public static void injectMMyAttendeeDataset(
      TimeLineFragment instance,
      Provider<MyAttendeeDataset>
          mMyAttendeeDatasetAndMyAttendeeDatasetProvider) {
    // Sets only myAttendeeDataset; injectAttendeeDataset below sets attendeeDataset, so both
    // must be called to fill both fields.
    instance.myAttendeeDataset = mMyAttendeeDatasetAndMyAttendeeDatasetProvider.get();
  }

  public static void injectMProfileReactiveDataset(
      TimeLineFragment instance,
      Provider<ProfileReactiveDataset>
          mProfileReactiveDatasetProvider) {
    instance.profileReactiveDataset = mProfileReactiveDatasetProvider.get();
  }

  public static void injectMKeenHelper(
      TimeLineFragment instance, Provider<KeenHelper> mKeenHelperProvider) {
    instance.keenHelper = mKeenHelperProvider.get();
  }

  public static void injectMFlowUtils(
      TimeLineFragment instance, Provider<FlowUtils> mFlowUtilsProvider) {
    instance.flowUtils = mFlowUtilsProvider.get();
  }

  public static void injectMLocalTimelineManager(
      TimeLineFragment instance,
      Provider<LocalTimelineManager>
          mLocalTimelineManagerProvider) {
    instance.localTimelineManager = mLocalTimelineManagerProvider.get();
  }

  public static void injectMAppSharedPreferences(
      TimeLineFragment instance,
      Provider<SharedPreferences>
          mAppSharedPreferencesProvider) {
    instance.appSharedPreferences = mAppSharedPreferencesProvider.get();
  }

  /**
   * Counterpart of injectMMyAttendeeDataset for the attendeeDataset field, taking the same
   * provider type.
   */
  public static void injectAttendeeDataset(
      TimeLineFragment instance,
      Provider<MyAttendeeDataset>
          mMyAttendeeDatasetAndMyAttendeeDatasetProvider) {
    instance.attendeeDataset = mMyAttendeeDatasetAndMyAttendeeDatasetProvider.get();
  }

  /**
   * Sets appearanceCursor only; the caller chooses which provider to pass.
   */
  public static void injectAppearanceCursor(
      TimeLineFragment instance,
      Provider<Cursor<AppearanceSettings.State>>
          appearanceCursorProvider) {
    instance.appearanceCursor = appearanceCursorProvider.get();
  }
}
