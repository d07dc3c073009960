/*
 * Dagger members injector for RatingFragment. It keeps one Provider per injected field, and in
 * injectMembers it calls get() on each one and writes the result straight into the fragment's
 * package-visible fields. The static inject methods each set a single field from a given Provider
 * without needing an injector instance. The constructor's null checks are Java assert statements,
 * so they run only when assertions are enabled.
 */
package com.brivivel.android.app.fragments;

import dagger.MembersInjector;

import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.SocialProvider;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class RatingFragment_MembersInjector
    implements MembersInjector<RatingFragment> {
  /**
   * Provider names differ from the fields they fill: this one feeds socialProvider, and
   * mHoustonProvider feeds houstonProvider.
   */
  private final Provider<SocialProvider> mSocialProvider;

  private final Provider<HoustonProvider> mHoustonProvider;

  private final Provider<Cursor<HubSettings>>
      hubSettingsCursorProvider;

  private final Provider<String> mBriefcaseEventIdProvider;

  public RatingFragment_MembersInjector(
      Provider<SocialProvider> mSocialProvider,
      Provider<HoustonProvider> mHoustonProvider,
      Provider<Cursor<HubSettings>>
          hubSettingsCursorProvider,
      Provider<String> mBriefcaseEventIdProvider) {  
    assert mSocialProvider != null;
    this.mSocialProvider = mSocialProvider;
    assert mHoustonProvider != null;
    this.mHoustonProvider = mHoustonProvider;
    assert hubSettingsCursorProvider != null;
    this.hubSettingsCursorProvider = hubSettingsCursorProvider;
    assert mBriefcaseEventIdProvider != null;
    this.mBriefcaseEventIdProvider = mBriefcaseEventIdProvider;
  }

  /**
   * Factory that takes the same four providers, in the same order, as the constructor.
   */
  public static MembersInjector<RatingFragment> create(
      Provider<SocialProvider> mSocialProvider,
      Provider<HoustonProvider> mHoustonProvider,
      Provider<Cursor<HubSettings>>
              hubSettingsCursorProvider,
      Provider<String> mBriefcaseEventIdProvider) {  
    return new RatingFragment_MembersInjector(
        mSocialProvider, mHoustonProvider, hubSettingsCursorProvider, mBriefcaseEventIdProvider);
  }

  @Override
  public void injectMembers(RatingFragment instance) {
    // A null fragment fails fast here with a clear message, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection calls get() once per field, so injecting the same fragment again replaces
    // every field with whatever the providers return at that time.
    instance.socialProvider = mSocialProvider.get();
    instance.houstonProvider = mHoustonProvider.get();
    instance.hubSettingsCursor = hubSettingsCursorProvider.get();
    instance.briefcaseEventId = mBriefcaseEventIdProvider.get();
  }

  public static void injectMSocialProvider(
      RatingFragment instance, Provider<SocialProvider> mSocialProvider) {
    instance.socialProvider = mSocialProvider.get();
  }

  public static void injectMHoustonProvider(
      RatingFragment instance, Provider<HoustonProvider> mHoustonProvider) {
    instance.houstonProvider = mHoustonProvider.get();
  }

  public static void injectHubSettingsCursor(
      RatingFragment instance,
      Provider<Cursor<
      HubSettings
      >>
              hubSettingsCursorProvider) {
    instance.hubSettingsCursor = hubSettingsCursorProvider.get();
  }

  public static void injectMBriefcaseEventId(
      RatingFragment instance, Provider<String> mBriefcaseEventIdProvider) {
    instance.briefcaseEventId = mBriefcaseEventIdProvider.get();
  }
}
