/*
 * Fills the three dependency fields of a SessionPollsFragment from providers held since
 * construction. A caller builds the injector with create or the constructor, then calls
 * injectMembers for each fragment. That call pulls one value from each provider in a fixed order:
 * social provider, keen helper, then hub settings dataset. The static inject methods set a single
 * field from a provider passed in, for callers that fill fields one at a time.
 */
package com.brivivel.android.app.fragments.schedule;

import dagger.MembersInjector;

import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;

import javax.inject.Provider;

public final class SessionPollsFragment_MembersInjector
    implements MembersInjector<SessionPollsFragment> {
  private final Provider<SocialProvider> mSocialProvider;

  private final Provider<KeenHelper> mKeenHelperProvider;

  private final Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider;

  public SessionPollsFragment_MembersInjector(
      Provider<SocialProvider> mSocialProvider,
      Provider<KeenHelper> mKeenHelperProvider,
      Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later at get().
    assert mSocialProvider != null;
    this.mSocialProvider = mSocialProvider;
    assert mKeenHelperProvider != null;
    this.mKeenHelperProvider = mKeenHelperProvider;
    assert mHubSettingsReactiveDatasetProvider != null;
    this.mHubSettingsReactiveDatasetProvider = mHubSettingsReactiveDatasetProvider;
  }

  public static MembersInjector<SessionPollsFragment> create(
      Provider<SocialProvider> mSocialProvider,
      Provider<KeenHelper> mKeenHelperProvider,
      Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider) {
    return new SessionPollsFragment_MembersInjector(
        mSocialProvider, mKeenHelperProvider, mHubSettingsReactiveDatasetProvider);
  }

  @Override
  public void injectMembers(SessionPollsFragment instance) {
    // A null fragment is rejected before any provider is queried, so no provider's get() runs for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.socialProvider = mSocialProvider.get();
    instance.keenHelper = mKeenHelperProvider.get();
    instance.hubSettingsReactiveDataset = mHubSettingsReactiveDatasetProvider.get();
  }

  /**
   * These helpers make no null check on the fragment; a null instance throws NullPointerException
   * only after the provider's get() has already run.
   */
  public static void injectMSocialProvider(
      SessionPollsFragment instance, Provider<SocialProvider> mSocialProvider) {
    instance.socialProvider = mSocialProvider.get();
  }

  public static void injectMKeenHelper(
      SessionPollsFragment instance, Provider<KeenHelper> mKeenHelperProvider) {
    instance.keenHelper = mKeenHelperProvider.get();
  }

  public static void injectMHubSettingsReactiveDataset(
      SessionPollsFragment instance,
      Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider) {
    instance.hubSettingsReactiveDataset = mHubSettingsReactiveDatasetProvider.get();
  }
}
