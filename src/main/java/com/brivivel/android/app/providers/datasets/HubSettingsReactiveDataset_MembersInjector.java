package com.brivivel.android.app.providers.datasets;

import b.b_2;

import com.brivivel.android.app.providers.SocialProvider;

import javax.a.a_2;

/**
 * Assigns socialProvider on HubSettingsReactiveDataset after it has been constructed.
 */
public final class HubSettingsReactiveDataset_MembersInjector implements b_2<HubSettingsReactiveDataset> {
  private final a_2<SocialProvider> mSocialProvider;

  public HubSettingsReactiveDataset_MembersInjector(a_2<SocialProvider> mSocialProvider) {  
    assert mSocialProvider != null;
    this.mSocialProvider = mSocialProvider;
  }

  public static b_2<HubSettingsReactiveDataset> create(a_2<SocialProvider> mSocialProvider) {  
    return new HubSettingsReactiveDataset_MembersInjector(mSocialProvider);
  }

  @Override
  public void injectMembers(HubSettingsReactiveDataset instance) {  
    // A null instance is rejected with an explicit message instead of failing on the field
    // assignment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.socialProvider = mSocialProvider.get();
  }

  /**
   * Unlike injectMembers, this static variant does no null check on the instance.
   */
  public static void injectMSocialProvider(HubSettingsReactiveDataset instance, a_2<SocialProvider> mSocialProviderProvider) {  
    instance.socialProvider = mSocialProviderProvider.get();
  }
}
