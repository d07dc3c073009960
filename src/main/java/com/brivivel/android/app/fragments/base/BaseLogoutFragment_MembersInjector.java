/*
 * Sets BaseLogoutFragment's three injected fields from their Providers. Each injectMembers call
 * invokes get() once per field, and the static inject methods each set one field.
 */
package com.brivivel.android.app.fragments.base;

import dagger.MembersInjector;

import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;

import javax.inject.Provider;

public final class BaseLogoutFragment_MembersInjector implements MembersInjector<BaseLogoutFragment> {
  private final Provider<String> appIdProvider;
  private final Provider<SocialProvider> mSocialProvider;
  private final Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider;

  public BaseLogoutFragment_MembersInjector(
      Provider<String> appIdProvider,
      Provider<SocialProvider> mSocialProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider) {
    // These checks run only with assertions enabled; otherwise a null provider fails only when
    // injection runs.
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert mSocialProvider != null;
    this.mSocialProvider = mSocialProvider;
    assert mProfileReactiveDatasetProvider != null;
    this.mProfileReactiveDatasetProvider = mProfileReactiveDatasetProvider;
  }

  public static MembersInjector<BaseLogoutFragment> create(
      Provider<String> appIdProvider,
      Provider<SocialProvider> mSocialProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider) {
    return new BaseLogoutFragment_MembersInjector(
        appIdProvider, mSocialProvider, mProfileReactiveDatasetProvider);
  }

  @Override
  public void injectMembers(BaseLogoutFragment instance) {
    // The explicit check gives a clear message instead of failing at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The order is appId, socialProvider, profileDataset; a provider that throws leaves the later
    // fields unset.
    instance.appId = appIdProvider.get();
    instance.socialProvider = mSocialProvider.get();
    instance.profileDataset = mProfileReactiveDatasetProvider.get();
  }

  public static void injectAppId(BaseLogoutFragment instance, Provider<String> appIdProvider) {
    instance.appId = appIdProvider.get();
  }

  public static void injectMSocialProvider(BaseLogoutFragment instance,
      Provider<SocialProvider> mSocialProvider) {
    instance.socialProvider = mSocialProvider.get();
  }

  public static void injectMProfileReactiveDataset(BaseLogoutFragment instance,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider) {
    instance.profileDataset = mProfileReactiveDatasetProvider.get();
  }
}
