/*
 * Assigns the socialProvider field of an already constructed HubSettingsReactiveDataset, taking a
 * new value from the SocialProvider provider on every injection.
 */
package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.providers.SocialProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HubSettingsReactiveDataset_MembersInjector implements MembersInjector<HubSettingsReactiveDataset> {
  private final Provider<SocialProvider> mSocialProvider;

  public HubSettingsReactiveDataset_MembersInjector(Provider<SocialProvider> mSocialProvider) {  
    assert mSocialProvider != null;
    this.mSocialProvider = mSocialProvider;
  }

  public static MembersInjector<HubSettingsReactiveDataset> create(Provider<SocialProvider> mSocialProvider) {  
    return new HubSettingsReactiveDataset_MembersInjector(mSocialProvider);
  }

  /**
   * A null instance raises NullPointerException before the provider is queried; the static helper
   * below makes the same assignment with a caller-supplied provider and has no such check.
   */
  @Override
  public void injectMembers(HubSettingsReactiveDataset instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.socialProvider = mSocialProvider.get();
  }

  /**
   * Lets a caller inject with a provider other than the one held here.
   */
  public static void injectMSocialProvider(HubSettingsReactiveDataset instance, Provider<SocialProvider> mSocialProviderProvider) {  
    instance.socialProvider = mSocialProviderProvider.get();
  }
}
