/*
 * Supplies a ProfileVerificationFragment with its dependencies through Dagger's MembersInjector
 * contract. The nine providers come in once, through create or the constructor, and are kept in
 * final fields. Each call to injectMembers passes every provider, paired with the fragment, to the
 * matching static inject method of BaseLoginFragment_MembersInjector. All nine targets are handled
 * by the base login fragment's injector, so no member declared by the verification fragment itself
 * is set here.
 */
package com.brivivel.android.app.fragments.profile;

import dagger.MembersInjector;

import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.fragments.base.BaseLoginFragment_MembersInjector;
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
 * Holds only providers and nothing per fragment, so one instance can inject any number of
 * fragments in turn.
 */
public final class ProfileVerificationFragment_MembersInjector implements MembersInjector<ProfileVerificationFragment> {
  private final Provider<SocialProvider> mSocialProvider;

  private final Provider<AppSettingsProvider> settingsProvider;

  private final Provider<Cursor<AccessSettings.State>> accessCursorProvider;

  private final Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider;

  private final Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider;

  private final Provider<AppMetadataHelper> mAppMetadataHelperProvider;

  /**
   * A bare String provider, so which String it yields is fixed by the binding Dagger matches to
   * it, not by anything in this class.
   */
  private final Provider<String> appIdProvider;

  private final Provider<FlowUtils> flowUtilsProvider;

  private final Provider<Dispatcher> dispatcherProvider;

  /**
   * The asserts reject a null provider only when the JVM runs with assertions enabled. Otherwise a
   * null is stored unchecked and passed on as is by injectMembers.
   */
  public ProfileVerificationFragment_MembersInjector(Provider<SocialProvider> mSocialProvider, Provider<AppSettingsProvider> settingsProvider, Provider<Cursor<AccessSettings.State>> accessCursorProvider, Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider, Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider, Provider<AppMetadataHelper> mAppMetadataHelperProvider, Provider<String> appIdProvider, Provider<FlowUtils> flowUtilsProvider, Provider<Dispatcher> dispatcherProvider) {  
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
   * Static factory with the same parameter order as the constructor. It adds no checks of its own
   * and returns a fresh injector on each call.
   */
  public static MembersInjector<ProfileVerificationFragment> create(Provider<SocialProvider> mSocialProvider, Provider<AppSettingsProvider> settingsProvider, Provider<Cursor<AccessSettings.State>> accessCursorProvider, Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider, Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider, Provider<AppMetadataHelper> mAppMetadataHelperProvider, Provider<String> appIdProvider, Provider<FlowUtils> flowUtilsProvider, Provider<Dispatcher> dispatcherProvider) {  
      return new ProfileVerificationFragment_MembersInjector(mSocialProvider, settingsProvider, accessCursorProvider, mProfileReactiveDatasetProvider, mMyAttendeeDatasetProvider, mAppMetadataHelperProvider, appIdProvider, flowUtilsProvider, dispatcherProvider);
  }

  /**
   * Rejects a null fragment with a NullPointerException before touching any provider. It then runs
   * the nine base-class injections in a fixed order: social provider, settings, access cursor,
   * profile dataset, attendee dataset, metadata helper, app id, flow utils and dispatcher. Each
   * call hands over the Provider object rather than a value, so the base injector decides when
   * each value is obtained.
   */
  @Override
  public void injectMembers(ProfileVerificationFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } 
    BaseLoginFragment_MembersInjector.injectMSocialProvider(instance, mSocialProvider);
    BaseLoginFragment_MembersInjector.injectSettingsProvider(instance, settingsProvider);
    BaseLoginFragment_MembersInjector.injectAccessCursor(instance, accessCursorProvider);
    BaseLoginFragment_MembersInjector.injectMProfileReactiveDataset(instance, mProfileReactiveDatasetProvider);
    BaseLoginFragment_MembersInjector.injectMMyAttendeeDataset(instance, mMyAttendeeDatasetProvider);
    BaseLoginFragment_MembersInjector.injectMAppMetadataHelper(instance, mAppMetadataHelperProvider);
    BaseLoginFragment_MembersInjector.injectAppId(instance, appIdProvider);
    BaseLoginFragment_MembersInjector.injectFlowUtils(instance, flowUtilsProvider);
    BaseLoginFragment_MembersInjector.injectDispatcher(instance, dispatcherProvider);
  }
}
