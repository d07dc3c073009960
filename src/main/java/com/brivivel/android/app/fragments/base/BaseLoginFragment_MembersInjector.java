/*
 * Fills BaseLoginFragment's injectable fields from nine Providers, one per field. The constructor
 * and create only store the providers. Each injectMembers call asks every provider for a value, so
 * whether fragments share instances depends on how each provider is scoped. The static inject
 * methods each set a single field from a given provider.
 */
package com.brivivel.android.app.fragments.base;

import dagger.MembersInjector;

import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.FlowUtils;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import javax.inject.Provider;

/**
 * Holds nothing but the providers, so one instance can inject any number of fragments.
 */
public final class BaseLoginFragment_MembersInjector implements MembersInjector<BaseLoginFragment> {
  /**
   * Provider field names differ from the fields they fill: mSocialProvider fills socialProvider,
   * and mProfileReactiveDatasetProvider fills profileDataset.
   */
  private final Provider<SocialProvider> mSocialProvider;
  private final Provider<AppSettingsProvider> settingsProvider;
  private final Provider<Cursor<AccessSettings.State>> accessCursorProvider;
  private final Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider;
  private final Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider;
  private final Provider<AppMetadataHelper> mAppMetadataHelperProvider;
  private final Provider<String> appIdProvider;
  private final Provider<FlowUtils> flowUtilsProvider;
  private final Provider<Dispatcher> dispatcherProvider;

  public BaseLoginFragment_MembersInjector(
      Provider<SocialProvider> mSocialProvider,
      Provider<AppSettingsProvider> settingsProvider,
      Provider<Cursor<AccessSettings.State>> accessCursorProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<String> appIdProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<Dispatcher> dispatcherProvider) {
    // These checks run only when assertions are enabled; otherwise a null provider is stored and
    // throws a NullPointerException at the first injection.
    assert mSocialProvider != null;
    this.mSocialProvider = mSocialProvider;
    assert settingsProvider != null;
    this.settingsProvider = settingsProvider;
    assert accessCursorProvider != null;
    this.accessCursorProvider = accessCursorProvider;
    assert mProfileReactiveDatasetProvider != null;
    this.mProfileReactiveDatasetProvider = mProfileReactiveDatasetProvider;
    assert mMyAttendeeDatasetProvider != null;
    this.mMyAttendeeDatasetProvider = mMyAttendeeDatasetProvider;
    assert mAppMetadataHelperProvider != null;
    this.mAppMetadataHelperProvider = mAppMetadataHelperProvider;
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert flowUtilsProvider != null;
    this.flowUtilsProvider = flowUtilsProvider;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
  }

  /**
   * Static factory with the same parameters and effect as the constructor.
   */
  public static MembersInjector<BaseLoginFragment> create(
      Provider<SocialProvider> mSocialProvider,
      Provider<AppSettingsProvider> settingsProvider,
      Provider<Cursor<AccessSettings.State>> accessCursorProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<String> appIdProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<Dispatcher> dispatcherProvider) {
    return new BaseLoginFragment_MembersInjector(
        mSocialProvider,
        settingsProvider,
        accessCursorProvider,
        mProfileReactiveDatasetProvider,
        mMyAttendeeDatasetProvider,
        mAppMetadataHelperProvider,
        appIdProvider,
        flowUtilsProvider,
        dispatcherProvider);
  }

  @Override
  public void injectMembers(BaseLoginFragment instance) {
    // The explicit check gives a clear message instead of failing at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in this order, so a provider that throws leaves the later fields unset.
    instance.socialProvider = mSocialProvider.get();
    instance.settingsProvider = settingsProvider.get();
    instance.accessCursor = accessCursorProvider.get();
    // profileDataset, myAttendeeDataset, appMetadataHelper, appId, flowUtils and dispatcher are
    // package-private, so these writes depend on this class being in the fragment's package.
    instance.profileDataset = mProfileReactiveDatasetProvider.get();
    instance.myAttendeeDataset = mMyAttendeeDatasetProvider.get();
    instance.appMetadataHelper = mAppMetadataHelperProvider.get();
    instance.appId = appIdProvider.get();
    instance.flowUtils = flowUtilsProvider.get();
    instance.dispatcher = dispatcherProvider.get();
  }

  /**
   * Sets only socialProvider. Each static method below sets one field the same way and leaves the
   * others unchanged.
   */
  public static void injectMSocialProvider(BaseLoginFragment instance,
      Provider<SocialProvider> mSocialProvider) {
    instance.socialProvider = mSocialProvider.get();
  }

  public static void injectSettingsProvider(BaseLoginFragment instance,
      Provider<AppSettingsProvider> settingsProvider) {
    instance.settingsProvider = settingsProvider.get();
  }

  public static void injectAccessCursor(BaseLoginFragment instance,
      Provider<Cursor<AccessSettings.State>> accessCursorProvider) {
    instance.accessCursor = accessCursorProvider.get();
  }

  public static void injectMProfileReactiveDataset(BaseLoginFragment instance,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider) {
    instance.profileDataset = mProfileReactiveDatasetProvider.get();
  }

  public static void injectMMyAttendeeDataset(BaseLoginFragment instance,
      Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider) {
    instance.myAttendeeDataset = mMyAttendeeDatasetProvider.get();
  }

  public static void injectMAppMetadataHelper(BaseLoginFragment instance,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider) {
    instance.appMetadataHelper = mAppMetadataHelperProvider.get();
  }

  public static void injectAppId(BaseLoginFragment instance, Provider<String> appIdProvider) {
    instance.appId = appIdProvider.get();
  }

  public static void injectFlowUtils(BaseLoginFragment instance,
      Provider<FlowUtils> flowUtilsProvider) {
    instance.flowUtils = flowUtilsProvider.get();
  }

  public static void injectDispatcher(BaseLoginFragment instance, Provider<Dispatcher> dispatcherProvider) {
    instance.dispatcher = dispatcherProvider.get();
  }
}
