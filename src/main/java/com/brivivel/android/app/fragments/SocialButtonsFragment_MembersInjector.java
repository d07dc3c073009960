/*
 * Dagger members injector for SocialButtonsFragment with a single dependency. injectMembers writes
 * one HubSettingsReactiveDataset from its Provider into settingsReactiveDataset, and the static
 * method does the same for a Provider it is given. The constructor's assert runs only when
 * assertions are enabled.
 */
package com.brivivel.android.app.fragments;

import dagger.MembersInjector;

import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;

import javax.inject.Provider;

public final class SocialButtonsFragment_MembersInjector
    implements MembersInjector<SocialButtonsFragment> {
  /**
   * The m-prefixed name belongs to the Provider; the field it fills is settingsReactiveDataset.
   */
  private final Provider<HubSettingsReactiveDataset>
      mSettingsReactiveDatasetProvider;

  public SocialButtonsFragment_MembersInjector(
      Provider<HubSettingsReactiveDataset>
          mSettingsReactiveDatasetProvider) {  
    assert mSettingsReactiveDatasetProvider != null;
    this.mSettingsReactiveDatasetProvider = mSettingsReactiveDatasetProvider;
  }

  public static MembersInjector<SocialButtonsFragment> create(
      Provider<HubSettingsReactiveDataset>
              mSettingsReactiveDatasetProvider) {  
    return new SocialButtonsFragment_MembersInjector(mSettingsReactiveDatasetProvider);
  }

  @Override
  public void injectMembers(SocialButtonsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called at every injection, so the field holds whatever the provider returns at that
    // moment.
    instance.settingsReactiveDataset = mSettingsReactiveDatasetProvider.get();
  }

  public static void injectMSettingsReactiveDataset(
      SocialButtonsFragment instance,
      Provider<HubSettingsReactiveDataset>
          mSettingsReactiveDatasetProvider) {
    instance.settingsReactiveDataset = mSettingsReactiveDatasetProvider.get();
  }
}
