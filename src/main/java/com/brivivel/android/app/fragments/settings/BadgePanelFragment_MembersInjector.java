/*
 * Fills the dependency fields of a BadgePanelFragment from six Provider objects held by one
 * injector instance. The constructor, or the static create factory that forwards to it, captures
 * the providers once. After that, every injectMembers call asks each Provider for a value with
 * get(), so whether the fragment gets a shared or a fresh object depends on each Provider.
 * injectMembers rejects a null fragment, then writes the six fields in a fixed order through
 * public static helpers, and each helper can also be called alone to fill one field.
 */
package com.brivivel.android.app.fragments.settings;

import dagger.MembersInjector;

import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.BadgeTagsReactiveDataset;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

public final class BadgePanelFragment_MembersInjector implements MembersInjector<BadgePanelFragment> {
  /**
   * Source of the fragment's socialProvider field. It and the five Provider fields below are final
   * and are assigned only in the constructor.
   */
  private final Provider<SocialProvider> mSocialProvider;

  private final Provider<HoustonProvider> mHoustonProvider;

  private final Provider<OkHttpClient> mOkHttpClientProvider;

  private final Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider;

  private final Provider<BadgeTagsReactiveDataset> mBadgeTagsReactiveDatasetProvider;

  private final Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider;

  /**
   * The assert statements check for null only when the runtime has assertions enabled. With
   * assertions off, a null Provider is stored here and the failure surfaces later as a
   * NullPointerException, when injectMembers calls get() on it.
   */
  public BadgePanelFragment_MembersInjector(
      Provider<SocialProvider> mSocialProvider,
      Provider<HoustonProvider> mHoustonProvider,
      Provider<OkHttpClient> mOkHttpClientProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<BadgeTagsReactiveDataset> mBadgeTagsReactiveDatasetProvider,
      Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider) {
    assert mSocialProvider != null;
    this.mSocialProvider = mSocialProvider;
    assert mHoustonProvider != null;
    this.mHoustonProvider = mHoustonProvider;
    assert mOkHttpClientProvider != null;
    this.mOkHttpClientProvider = mOkHttpClientProvider;
    assert mProfileReactiveDatasetProvider != null;
    this.mProfileReactiveDatasetProvider = mProfileReactiveDatasetProvider;
    assert mBadgeTagsReactiveDatasetProvider != null;
    this.mBadgeTagsReactiveDatasetProvider = mBadgeTagsReactiveDatasetProvider;
    assert mHubSettingsReactiveDatasetProvider != null;
    this.mHubSettingsReactiveDatasetProvider = mHubSettingsReactiveDatasetProvider;
  }

  /**
   * Forwards the six providers to the constructor in the same order and returns the result typed
   * as the MembersInjector interface.
   */
  public static MembersInjector<BadgePanelFragment> create(
      Provider<SocialProvider> mSocialProvider,
      Provider<HoustonProvider> mHoustonProvider,
      Provider<OkHttpClient> mOkHttpClientProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<BadgeTagsReactiveDataset> mBadgeTagsReactiveDatasetProvider,
      Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider) {
    return new BadgePanelFragment_MembersInjector(
        mSocialProvider,
        mHoustonProvider,
        mOkHttpClientProvider,
        mProfileReactiveDatasetProvider,
        mBadgeTagsReactiveDatasetProvider,
        mHubSettingsReactiveDatasetProvider);
  }

  /**
   * The null check runs before any Provider is touched, so a null target causes no get() call. The
   * six calls below run in this order, which sets the order in which the Providers' get() methods
   * are invoked.
   */
  @Override
  public void injectMembers(BadgePanelFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    injectMSocialProvider(instance, mSocialProvider);
    injectMHoustonProvider(instance, mHoustonProvider);
    injectMOkHttpClient(instance, mOkHttpClientProvider);
    injectMProfileReactiveDataset(instance, mProfileReactiveDatasetProvider);
    injectMBadgeTagsReactiveDataset(instance, mBadgeTagsReactiveDatasetProvider);
    injectMHubSettingsReactiveDataset(instance, mHubSettingsReactiveDatasetProvider);
  }

  /**
   * Writes the fragment field directly, so socialProvider must stay visible to this package. Each
   * call triggers a new get() on the Provider.
   */
  public static void injectMSocialProvider(BadgePanelFragment instance,
      Provider<SocialProvider> mSocialProvider) {
    instance.socialProvider = mSocialProvider.get();
  }

  /**
   * Same pattern for houstonProvider: one get() per call, assigned straight to the field.
   */
  public static void injectMHoustonProvider(BadgePanelFragment instance,
      Provider<HoustonProvider> mHoustonProvider) {
    instance.houstonProvider = mHoustonProvider.get();
  }

  /**
   * The injected OkHttpClient lands in the fragment's httpClient field.
   */
  public static void injectMOkHttpClient(BadgePanelFragment instance,
      Provider<OkHttpClient> mOkHttpClientProvider) {
    instance.httpClient = mOkHttpClientProvider.get();
  }

  /**
   * Fills profileDataset. The other datasets use the same pattern below.
   */
  public static void injectMProfileReactiveDataset(BadgePanelFragment instance,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider) {
    instance.profileDataset = mProfileReactiveDatasetProvider.get();
  }

  public static void injectMBadgeTagsReactiveDataset(BadgePanelFragment instance,
      Provider<BadgeTagsReactiveDataset> mBadgeTagsReactiveDatasetProvider) {
    instance.badgeTagsDataset = mBadgeTagsReactiveDatasetProvider.get();
  }

  /**
   * The last helper run by injectMembers, so hubSettingsDataset is the final field assigned.
   */
  public static void injectMHubSettingsReactiveDataset(BadgePanelFragment instance,
      Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider) {
    instance.hubSettingsDataset = mHubSettingsReactiveDatasetProvider.get();
  }
}
