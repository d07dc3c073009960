/*
 * Fills the seven injected fields of ProfileSettingsFragment from javax.inject Providers, one
 * Provider per field. The constructor or the static create factory receives the Providers.
 * injectMembers then sets every field from its Provider in one pass, while each static inject
 * method sets a single field from a Provider passed in. The fragment's fields are package-private,
 * which is what lets this same-package class assign them directly.
 */
package com.brivivel.android.app.fragments.settings;

import android.content.SharedPreferences;

import dagger.MembersInjector;

import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.fasterxml.jackson.databind.ObjectMapper;

import javax.inject.Provider;

public final class ProfileSettingsFragment_MembersInjector implements MembersInjector<ProfileSettingsFragment> {
  /**
   * Field names here differ from the fragment's: mMapperProvider feeds mapper, mSocialProvider
   * feeds socialProvider, and so on. The annotated eventId string comes from eventIdProvider.
   */
  private final Provider<String> eventIdProvider;
  private final Provider<ObjectMapper> mMapperProvider;
  private final Provider<SocialProvider> mSocialProvider;
  private final Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider;
  private final Provider<ProfileReactiveDataset> profileReactiveDatasetProvider;
  private final Provider<SharedPreferences> mSharedPreferencesProvider;
  private final Provider<HoustonProvider> houstonProvider;

  public ProfileSettingsFragment_MembersInjector(Provider<String> eventIdProvider, Provider<ObjectMapper> mMapperProvider, Provider<SocialProvider> mSocialProvider, Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider, Provider<ProfileReactiveDataset> profileReactiveDatasetProvider, Provider<SharedPreferences> mSharedPreferencesProvider, Provider<HoustonProvider> houstonProvider) {  
    // Java assert statements only run when assertions are enabled; otherwise a null Provider is
    // stored and fails later, at injectMembers.
    assert eventIdProvider != null;
    this.eventIdProvider = eventIdProvider;
    assert mMapperProvider != null;
    this.mMapperProvider = mMapperProvider;
    assert mSocialProvider != null;
    this.mSocialProvider = mSocialProvider;
    assert mMyAttendeeDatasetProvider != null;
    this.mMyAttendeeDatasetProvider = mMyAttendeeDatasetProvider;
    assert profileReactiveDatasetProvider != null;
    this.profileReactiveDatasetProvider = profileReactiveDatasetProvider;
    assert mSharedPreferencesProvider != null;
    this.mSharedPreferencesProvider = mSharedPreferencesProvider;
    assert houstonProvider != null;
    this.houstonProvider = houstonProvider;
  }

  public static MembersInjector<ProfileSettingsFragment> create(Provider<String> eventIdProvider, Provider<ObjectMapper> mMapperProvider, Provider<SocialProvider> mSocialProvider, Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider, Provider<ProfileReactiveDataset> profileReactiveDatasetProvider, Provider<SharedPreferences> mSharedPreferencesProvider, Provider<HoustonProvider> houstonProvider) {  
    return new ProfileSettingsFragment_MembersInjector(eventIdProvider, mMapperProvider, mSocialProvider, mMyAttendeeDatasetProvider, profileReactiveDatasetProvider, mSharedPreferencesProvider, houstonProvider);
  }

  /**
   * Calls get() on each Provider once per injection, so whether the fragment shares instances with
   * other objects depends entirely on how each Provider is bound.
   */
  @Override
  public void injectMembers(ProfileSettingsFragment instance) {
    // A null target fails fast, before any Provider is queried.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.eventId = eventIdProvider.get();
    instance.mapper = mMapperProvider.get();
    instance.socialProvider = mSocialProvider.get();
    instance.myAttendeeDataset = mMyAttendeeDatasetProvider.get();
    instance.profileReactiveDataset = profileReactiveDatasetProvider.get();
    instance.sharedPreferences = mSharedPreferencesProvider.get();
    instance.houstonProvider = houstonProvider.get();
  }

  /**
   * Each static inject method sets one field and skips the null check that injectMembers makes.
   */
  public static void injectEventId(ProfileSettingsFragment instance, Provider<String> eventIdProvider) {
    instance.eventId = eventIdProvider.get();
  }

  public static void injectMMapper(ProfileSettingsFragment instance, Provider<ObjectMapper> mMapperProvider) {
    instance.mapper = mMapperProvider.get();
  }

  public static void injectMSocialProvider(ProfileSettingsFragment instance, Provider<SocialProvider> mSocialProvider) {
    instance.socialProvider = mSocialProvider.get();
  }

  public static void injectMMyAttendeeDataset(ProfileSettingsFragment instance, Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider) {
    instance.myAttendeeDataset = mMyAttendeeDatasetProvider.get();
  }

  public static void injectProfileReactiveDataset(ProfileSettingsFragment instance, Provider<ProfileReactiveDataset> profileReactiveDatasetProvider) {
    instance.profileReactiveDataset = profileReactiveDatasetProvider.get();
  }

  public static void injectMSharedPreferences(ProfileSettingsFragment instance, Provider<SharedPreferences> mSharedPreferencesProvider) {
    instance.sharedPreferences = mSharedPreferencesProvider.get();
  }

  public static void injectHoustonProvider(ProfileSettingsFragment instance, Provider<HoustonProvider> houstonProvider) {
    instance.houstonProvider = houstonProvider.get();
  }
}
