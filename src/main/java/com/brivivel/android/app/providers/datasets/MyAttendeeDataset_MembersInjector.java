/*
 * Fills the socialProvider field of a constructed MyAttendeeDataset, taking a new value from the
 * SocialProvider provider on each injection.
 */
package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.providers.SocialProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyAttendeeDataset_MembersInjector implements MembersInjector<MyAttendeeDataset> {
  private final Provider<SocialProvider> mSocialProvider;

  /**
   * The assert catches a null provider only when assertions are enabled.
   */
  public MyAttendeeDataset_MembersInjector(Provider<SocialProvider> mSocialProvider) {  
    assert mSocialProvider != null;
    this.mSocialProvider = mSocialProvider;
  }

  public static MembersInjector<MyAttendeeDataset> create(Provider<SocialProvider> mSocialProvider) {  
    return new MyAttendeeDataset_MembersInjector(mSocialProvider);
  }

  /**
   * Rejects a null instance with NullPointerException before the provider is queried.
   */
  @Override
  public void injectMembers(MyAttendeeDataset instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.socialProvider = mSocialProvider.get();
  }

  /**
   * Makes the same assignment with a caller-supplied provider and without the null check.
   */
  public static void injectMSocialProvider(MyAttendeeDataset instance, Provider<SocialProvider> mSocialProviderProvider) {  
    instance.socialProvider = mSocialProviderProvider.get();
  }
}
