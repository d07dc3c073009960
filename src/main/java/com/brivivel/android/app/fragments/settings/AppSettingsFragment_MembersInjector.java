/*
 * Fills an AppSettingsFragment's injected fields by forwarding three providers to
 * BaseLogoutFragment_MembersInjector's static helpers. create or the constructor captures the
 * providers. injectMembers then applies them to each fragment in turn: app id, then social
 * provider, then profile dataset.
 */
package com.brivivel.android.app.fragments.settings;

import dagger.MembersInjector;

import com.brivivel.android.app.fragments.base.BaseLogoutFragment_MembersInjector;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;

import javax.inject.Provider;

public final class AppSettingsFragment_MembersInjector
    implements MembersInjector<AppSettingsFragment> {
  private final Provider<String> appIdProvider;

  private final Provider<SocialProvider> mSocialProvider;

  private final Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider;

  public AppSettingsFragment_MembersInjector(
      Provider<String> appIdProvider,
      Provider<SocialProvider> mSocialProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider) {
    // The asserts apply only when assertions are enabled; without them a null provider is kept as
    // is.
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert mSocialProvider != null;
    this.mSocialProvider = mSocialProvider;
    assert mProfileReactiveDatasetProvider != null;
    this.mProfileReactiveDatasetProvider = mProfileReactiveDatasetProvider;
  }

  public static MembersInjector<AppSettingsFragment> create(
      Provider<String> appIdProvider,
      Provider<SocialProvider> mSocialProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider) {
    return new AppSettingsFragment_MembersInjector(
        appIdProvider, mSocialProvider, mProfileReactiveDatasetProvider);
  }

  @Override
  public void injectMembers(AppSettingsFragment instance) {
    // Rejects a null fragment before any provider is passed on, so no provider is handed over for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every value set here goes through the base class's helpers rather than through fields of
    // AppSettingsFragment itself.
    BaseLogoutFragment_MembersInjector.injectAppId(instance, appIdProvider);
    BaseLogoutFragment_MembersInjector.injectMSocialProvider(instance, mSocialProvider);
    BaseLogoutFragment_MembersInjector.injectMProfileReactiveDataset(
        instance, mProfileReactiveDatasetProvider);
  }
}
