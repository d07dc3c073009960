/*
 * Fills the five dependency fields of a PhotoDetailsFragment from javax.inject Providers, as a
 * Dagger MembersInjector. The providers are captured once, through the constructor or the static
 * create factory. injectMembers then pulls a value from each provider into the matching fragment
 * field. The static inject methods each set a single field from a provider passed in by the
 * caller.
 */
package com.brivivel.android.app.fragments;

import dagger.MembersInjector;

import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class PhotoDetailsFragment_MembersInjector implements MembersInjector<PhotoDetailsFragment> {
  /**
   * Providers are stored rather than values, so every injectMembers call asks each provider again;
   * whether the same object comes back depends on how that binding is scoped.
   */
  private final Provider<KeenHelper> mKeenHelperProvider;
  private final Provider<SocialProvider> mSocialProvider;
  private final Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider;
  private final Provider<Cursor<AppSettings.State>> appSettingsCursorProvider;
  private final Provider<LocalTimelineManager> mLocalTimelineManagerProvider;

  public PhotoDetailsFragment_MembersInjector(
      Provider<KeenHelper> mKeenHelperProvider,
      Provider<SocialProvider> mSocialProvider,
      Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider,
      Provider<Cursor<AppSettings.State>> appSettingsCursorProvider,
      Provider<LocalTimelineManager> mLocalTimelineManagerProvider) {
    // These asserts only run when assertions are enabled; otherwise a null provider is stored and
    // only fails, with a NullPointerException, when injectMembers calls get on it.
    assert mKeenHelperProvider != null;
    this.mKeenHelperProvider = mKeenHelperProvider;
    assert mSocialProvider != null;
    this.mSocialProvider = mSocialProvider;
    assert mMyAttendeeDatasetProvider != null;
    this.mMyAttendeeDatasetProvider = mMyAttendeeDatasetProvider;
    assert appSettingsCursorProvider != null;
    this.appSettingsCursorProvider = appSettingsCursorProvider;
    assert mLocalTimelineManagerProvider != null;
    this.mLocalTimelineManagerProvider = mLocalTimelineManagerProvider;
  }

  public static MembersInjector<PhotoDetailsFragment> create(
      Provider<KeenHelper> mKeenHelperProvider,
      Provider<SocialProvider> mSocialProvider,
      Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider,
      Provider<Cursor<AppSettings.State>> appSettingsCursorProvider,
      Provider<LocalTimelineManager> mLocalTimelineManagerProvider) {
    // Forwards the providers to the constructor in the same order.
    return new PhotoDetailsFragment_MembersInjector(
        mKeenHelperProvider, mSocialProvider, mMyAttendeeDatasetProvider, appSettingsCursorProvider, mLocalTimelineManagerProvider);
  }

  @Override
  public void injectMembers(PhotoDetailsFragment instance) {
    // Rejects a null fragment before any provider is called, so no provider work is wasted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Providers are asked in this order; if one get throws, the fields assigned before it stay set
    // and the later ones stay untouched.
    instance.keenHelper = mKeenHelperProvider.get();
    instance.socialProvider = mSocialProvider.get();
    instance.myAttendeeDataset = mMyAttendeeDatasetProvider.get();
    instance.appSettingsCursor = appSettingsCursorProvider.get();
    instance.localTimelineManager = mLocalTimelineManagerProvider.get();
  }

  /**
   * Unlike injectMembers, the static helpers have no null check; a null instance still triggers
   * the provider's get, then throws NullPointerException at the field write.
   */
  public static void injectMKeenHelper(PhotoDetailsFragment instance, Provider<KeenHelper> mKeenHelperProvider) {
    instance.keenHelper = mKeenHelperProvider.get();
  }

  public static void injectMSocialProvider(PhotoDetailsFragment instance, Provider<SocialProvider> mSocialProvider) {
    instance.socialProvider = mSocialProvider.get();
  }

  public static void injectMMyAttendeeDataset(PhotoDetailsFragment instance, Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider) {
    instance.myAttendeeDataset = mMyAttendeeDatasetProvider.get();
  }

  public static void injectAppSettingsCursor(PhotoDetailsFragment instance, Provider<Cursor<AppSettings.State>> appSettingsCursorProvider) {
    instance.appSettingsCursor = appSettingsCursorProvider.get();
  }

  public static void injectMLocalTimelineManager(PhotoDetailsFragment instance, Provider<LocalTimelineManager> mLocalTimelineManagerProvider) {
    instance.localTimelineManager = mLocalTimelineManagerProvider.get();
  }
}
