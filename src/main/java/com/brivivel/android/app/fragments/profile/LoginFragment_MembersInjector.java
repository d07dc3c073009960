/*
 * Fills a LoginFragment's injected fields from ten providers held since construction. Nine of them
 * go into fields declared by BaseLoginFragment through that class's static helpers, which receive
 * the Provider itself. The tenth is resolved here with get() into appColorsCursor. create only
 * forwards to the constructor and returns the instance as a MembersInjector.
 */
package com.brivivel.android.app.fragments.profile;

import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseLoginFragment_MembersInjector;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.FlowUtils;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<SocialProvider> mSocialProvider;

  private final Provider<AppSettingsProvider> settingsProvider;

  private final Provider<Cursor<AccessSettings.State>> accessCursorProvider;

  private final Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider;

  private final Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider;

  private final Provider<AppMetadataHelper> mAppMetadataHelperProvider;

  private final Provider<String> appIdProvider;

  private final Provider<FlowUtils> flowUtilsProvider;

  private final Provider<Dispatcher> dispatcherProvider;

  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;

  /**
   * Each assert takes effect only when assertions are enabled at runtime; the argument order is
   * the same as in create.
   */
  public LoginFragment_MembersInjector(
      Provider<SocialProvider> mSocialProvider,
      Provider<AppSettingsProvider> settingsProvider,
      Provider<Cursor<AccessSettings.State>> accessCursorProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<String> appIdProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {  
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
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
  }

  /**
   * Callers get the MembersInjector interface, so they depend only on injectMembers and not on
   * this class's fields.
   */
  public static MembersInjector<LoginFragment> create(
      Provider<SocialProvider> mSocialProvider,
      Provider<AppSettingsProvider> settingsProvider,
      Provider<Cursor<AccessSettings.State>> accessCursorProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<String> appIdProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {  
    return new LoginFragment_MembersInjector(
        mSocialProvider,
        settingsProvider,
        accessCursorProvider,
        mProfileReactiveDatasetProvider,
        mMyAttendeeDatasetProvider,
        mAppMetadataHelperProvider,
        appIdProvider,
        flowUtilsProvider,
        dispatcherProvider,
        appColorsCursorProvider);
  }

  @Override
  public void injectMembers(LoginFragment instance) {
    // A null instance fails at once, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled first, in the same order as the constructor arguments.
    BaseLoginFragment_MembersInjector.injectMSocialProvider(instance, mSocialProvider);
    BaseLoginFragment_MembersInjector.injectSettingsProvider(instance, settingsProvider);
    BaseLoginFragment_MembersInjector.injectAccessCursor(instance, accessCursorProvider);
    BaseLoginFragment_MembersInjector.injectMProfileReactiveDataset(
        instance, mProfileReactiveDatasetProvider);
    BaseLoginFragment_MembersInjector.injectMMyAttendeeDataset(
        instance, mMyAttendeeDatasetProvider);
    BaseLoginFragment_MembersInjector.injectMAppMetadataHelper(
        instance, mAppMetadataHelperProvider);
    BaseLoginFragment_MembersInjector.injectAppId(instance, appIdProvider);
    BaseLoginFragment_MembersInjector.injectFlowUtils(instance, flowUtilsProvider);
    BaseLoginFragment_MembersInjector.injectDispatcher(instance, dispatcherProvider);
    // The fragment's own field comes last; onViewCreated reads this cursor's state, so injection
    // has to happen before the view is created.
    instance.appColorsCursor = appColorsCursorProvider.get();
  }

  /**
   * Sets only this one field, with one get() per call, just as the last step of injectMembers
   * does.
   */
  public static void injectAppColorsCursor(
      LoginFragment instance, Provider<Cursor<AppearanceSettings.Colors>> appColorsCursor) {
    instance.appColorsCursor = appColorsCursor.get();
  }
}
