/*
 * Fills the four dependency fields of a SocialPanelFragment from javax.inject providers. The
 * constructor, reached directly or through create, stores one provider per dependency;
 * injectMembers later pulls a value from each and writes it straight into the fragment's
 * package-visible fields, so those fields must stay non-private and in this package. The static
 * inject methods do the same for a single field, so a caller can set one dependency without
 * building an injector.
 */
package com.brivivel.android.app.fragments.settings;

import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SocialPanelFragment_MembersInjector implements MembersInjector<SocialPanelFragment> {
  private final Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider;

  private final Provider<HubSettingsReactiveDataset> mSettingsReactiveDatasetProvider;

  private final Provider<ObjectMapper> mMapperProvider;

  private final Provider<SocialProvider> mSocialProvider;

  public SocialPanelFragment_MembersInjector(
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider, 
      Provider<HubSettingsReactiveDataset> mSettingsReactiveDatasetProvider, 
      Provider<ObjectMapper> mMapperProvider, 
      Provider<SocialProvider> mSocialProvider) {
    // These null checks are Java assert statements, so they run only when assertions are enabled;
    // otherwise a null provider is stored and fails with a NullPointerException at its first
    // get().
    assert mProfileReactiveDatasetProvider != null;
    this.mProfileReactiveDatasetProvider = mProfileReactiveDatasetProvider;
    assert mSettingsReactiveDatasetProvider != null;
    this.mSettingsReactiveDatasetProvider = mSettingsReactiveDatasetProvider;
    assert mMapperProvider != null;
    this.mMapperProvider = mMapperProvider;
    assert mSocialProvider != null;
    this.mSocialProvider = mSocialProvider;
  }

  public static MembersInjector<SocialPanelFragment> create(
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider, 
      Provider<HubSettingsReactiveDataset> mSettingsReactiveDatasetProvider, 
      Provider<ObjectMapper> mMapperProvider, 
      Provider<SocialProvider> mSocialProvider) {
    return new SocialPanelFragment_MembersInjector(
        mProfileReactiveDatasetProvider, 
        mSettingsReactiveDatasetProvider, 
        mMapperProvider, 
        mSocialProvider);
  }

  @Override
  public void injectMembers(SocialPanelFragment instance) {
    // Rejects a null fragment up front, before any provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each get() asks the provider again, so whether the fragment shares an instance with other
    // objects depends on how that provider is scoped. Provider fields map to differently named
    // fragment fields, e.g. mSettingsReactiveDatasetProvider fills hubSettingsReactiveDataset.
    instance.profileReactiveDataset = mProfileReactiveDatasetProvider.get();
    instance.hubSettingsReactiveDataset = mSettingsReactiveDatasetProvider.get();
    instance.mapper = mMapperProvider.get();
    instance.socialProvider = mSocialProvider.get();
  }

  public static void injectMProfileReactiveDataset(
      SocialPanelFragment instance, Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider) {
    instance.profileReactiveDataset = mProfileReactiveDatasetProvider.get();
  }

  public static void injectMSettingsReactiveDataset(
      SocialPanelFragment instance, Provider<HubSettingsReactiveDataset> mSettingsReactiveDatasetProvider) {
    instance.hubSettingsReactiveDataset = mSettingsReactiveDatasetProvider.get();
  }

  public static void injectMMapper(
      SocialPanelFragment instance, Provider<ObjectMapper> mMapperProvider) {
    instance.mapper = mMapperProvider.get();
  }

  public static void injectMSocialProvider(
      SocialPanelFragment instance, Provider<SocialProvider> mSocialProvider) {
    instance.socialProvider = mSocialProvider.get();
  }
}
