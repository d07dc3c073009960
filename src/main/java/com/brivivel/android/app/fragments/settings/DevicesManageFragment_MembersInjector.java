/*
 * Fills a DevicesManageFragment's dependency fields by passing three Providers to the static
 * helpers of BaseLogoutFragment_MembersInjector. The providers supply an app id string, a
 * SocialProvider and a ProfileReactiveDataset. They are captured at construction and handed over
 * on every injectMembers call, which rejects a null fragment first.
 */
package com.brivivel.android.app.fragments.settings;

import dagger.MembersInjector;

import com.brivivel.android.app.fragments.base.BaseLogoutFragment_MembersInjector;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;

import javax.inject.Provider;

public final class DevicesManageFragment_MembersInjector implements MembersInjector<DevicesManageFragment> {
  /**
   * Plain String Provider for the app id. Only the field name and the injectAppId call tell it
   * apart from any other string.
   */
  private final Provider<String> appIdProvider;

  private final Provider<SocialProvider> mSocialProvider;

  private final Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider;

  public DevicesManageFragment_MembersInjector(
      Provider<String> appIdProvider,
      Provider<SocialProvider> mSocialProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider) {
    // These asserts run only with assertions enabled. Otherwise a null Provider is stored and
    // fails later, when it is first used.
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert mSocialProvider != null;
    this.mSocialProvider = mSocialProvider;
    assert mProfileReactiveDatasetProvider != null;
    this.mProfileReactiveDatasetProvider = mProfileReactiveDatasetProvider;
  }

  public static MembersInjector<DevicesManageFragment> create(
      Provider<String> appIdProvider,
      Provider<SocialProvider> mSocialProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider) {
    return new DevicesManageFragment_MembersInjector(
        appIdProvider, mSocialProvider, mProfileReactiveDatasetProvider);
  }

  @Override
  public void injectMembers(DevicesManageFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The three helpers run in this order: app id, social provider, dataset. This class sets no
    // fields of its own.
    BaseLogoutFragment_MembersInjector.injectAppId(instance, appIdProvider);
    BaseLogoutFragment_MembersInjector.injectMSocialProvider(instance, mSocialProvider);
    BaseLogoutFragment_MembersInjector.injectMProfileReactiveDataset(
        instance, mProfileReactiveDatasetProvider);
  }
}
