package com.brivivel.android.app.providers.datasets;

import b.b_2;

import com.brivivel.android.app.providers.SocialProvider;

import javax.a.a_2;

public final class MyAttendeeDataset_MembersInjector implements b_2<MyAttendeeDataset> {
  private final a_2<SocialProvider> mSocialProvider;

  public MyAttendeeDataset_MembersInjector(a_2<SocialProvider> mSocialProvider) {  
    assert mSocialProvider != null;
    this.mSocialProvider = mSocialProvider;
  }

  public static b_2<MyAttendeeDataset> create(a_2<SocialProvider> mSocialProvider) {  
    return new MyAttendeeDataset_MembersInjector(mSocialProvider);
  }

  @Override
  public void injectMembers(MyAttendeeDataset instance) {  
    // A null instance is rejected with an explicit message before the field is assigned.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.socialProvider = mSocialProvider.get();
  }

  /**
   * This static variant assigns the field with no null check on the instance.
   */
  public static void injectMSocialProvider(MyAttendeeDataset instance, a_2<SocialProvider> mSocialProviderProvider) {  
    instance.socialProvider = mSocialProviderProvider.get();
  }
}
