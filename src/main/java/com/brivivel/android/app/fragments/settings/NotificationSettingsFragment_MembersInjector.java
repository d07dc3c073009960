/*
 * Sets three fields on a NotificationSettingsFragment from Providers captured at construction:
 * socialProvider, profileReactiveDataset and sharedPreferences. Each injectMembers call rejects a
 * null fragment, then runs the public static helpers in that order, each assigning one get()
 * result.
 */
package com.brivivel.android.app.fragments.settings;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;

import javax.inject.Provider;

public final class NotificationSettingsFragment_MembersInjector implements MembersInjector<NotificationSettingsFragment> {
  private final Provider<SocialProvider> mSocialProvider;

  private final Provider<ProfileReactiveDataset> profileReactiveDatasetProvider;

  private final Provider<SharedPreferences> mSharedPreferencesProvider;

  public NotificationSettingsFragment_MembersInjector(
      Provider<SocialProvider> mSocialProvider,
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    // The asserts check for null only with assertions enabled. Otherwise a null Provider is kept
    // and fails when get() is called.
    assert mSocialProvider != null;
    this.mSocialProvider = mSocialProvider;
    assert profileReactiveDatasetProvider != null;
    this.profileReactiveDatasetProvider = profileReactiveDatasetProvider;
    assert mSharedPreferencesProvider != null;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
  }

  public static MembersInjector<NotificationSettingsFragment> create(
      Provider<SocialProvider> mSocialProvider,
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider,
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    return new NotificationSettingsFragment_MembersInjector(
        mSocialProvider, profileReactiveDatasetProvider, mSharedPreferencesProvider);
  }

  /**
   * A null instance throws before any Provider is read, so no get() call happens for it.
   */
  @Override
  public void injectMembers(NotificationSettingsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    injectMSocialProvider(instance, mSocialProvider);
    injectProfileReactiveDataset(instance, profileReactiveDatasetProvider);
    injectMSharedPreferences(instance, mSharedPreferencesProvider);
  }

  public static void injectMSocialProvider(NotificationSettingsFragment instance,
      Provider<SocialProvider> mSocialProvider) {
    instance.socialProvider = mSocialProvider.get();
  }

  public static void injectProfileReactiveDataset(NotificationSettingsFragment instance,
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider) {
    instance.profileReactiveDataset = profileReactiveDatasetProvider.get();
  }

  /**
   * Assigns the preferences the fragment later writes SETTINGS_SOUND_ENABLED into.
   */
  public static void injectMSharedPreferences(NotificationSettingsFragment instance,
      Provider<SharedPreferences> mSharedPreferencesProvider) {
    instance.sharedPreferences = mSharedPreferencesProvider.get();
  }
}
