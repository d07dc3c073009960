/*
 * Sets the socialProvider field of an already constructed ProfileReactiveDataset from a Provider.
 * The factory calls injectMembers right after the constructor, so the field is not set while the
 * constructor runs.
 */
package com.brivivel.android.app.providers.datasets;

import dagger.MembersInjector;

import com.brivivel.android.app.providers.SocialProvider;

import javax.inject.Provider;

/**
 * A {@link MembersInjector} for {@link ProfileReactiveDataset}.
 *
 */
public final class ProfileReactiveDataset_MembersInjector
    implements MembersInjector<ProfileReactiveDataset> {
  private final Provider<SocialProvider> mSocialProvider;

  public ProfileReactiveDataset_MembersInjector(
      Provider<SocialProvider> mSocialProvider) {
    assert mSocialProvider != null;
    this.mSocialProvider = mSocialProvider;
  }

  public static MembersInjector<ProfileReactiveDataset> create(
      Provider<SocialProvider> mSocialProvider) {
      return new ProfileReactiveDataset_MembersInjector(mSocialProvider);
  }

  @Override
  public void injectMembers(ProfileReactiveDataset instance) {
    // A null instance fails fast with an explicit message rather than on the field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.socialProvider = mSocialProvider.get();
  }

  /**
   * A static variant that writes the same field without the null check, so a null instance throws
   * from the field access itself.
   */
  public static void injectMSocialProvider(
      ProfileReactiveDataset instance, Provider<SocialProvider> mSocialProvider) {
    instance.socialProvider = mSocialProvider.get();
  }
}
