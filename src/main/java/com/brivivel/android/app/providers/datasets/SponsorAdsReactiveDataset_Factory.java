/*
 * Supplies SponsorAdsReactiveDataset objects to the injection graph. Every get() asks each of the
 * four value providers for an object and calls the constructor with them in the order preferences,
 * mapper, write handler, social provider. It then runs the members injector on the result before
 * returning it. create is a static shortcut to the constructor with the same five arguments.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.brivivel.android.app.providers.SocialProvider;
import com.fasterxml.jackson.databind.ObjectMapper;

import javax.inject.Provider;

public final class SponsorAdsReactiveDataset_Factory implements Factory<SponsorAdsReactiveDataset> {
  /**
   * Applied to each new dataset after construction, inside get().
   */
  private final MembersInjector<SponsorAdsReactiveDataset> sponsorAdsReactiveDatasetMembersInjector;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<ObjectMapper> mapperProvider;
  private final Provider<Handler> writeHandlerProvider;
  /**
   * The social provider goes to the constructor here, not through the members injector.
   */
  private final Provider<SocialProvider> socialProvider;

  public SponsorAdsReactiveDataset_Factory(
      MembersInjector<SponsorAdsReactiveDataset> sponsorAdsReactiveDatasetMembersInjector,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<Handler> writeHandlerProvider,
      Provider<SocialProvider> socialProvider) {
    // These asserts reject null only when the JVM runs with assertions enabled; otherwise a null
    // provider is stored and get() throws a NullPointerException on first use.
    assert sponsorAdsReactiveDatasetMembersInjector != null;
    this.sponsorAdsReactiveDatasetMembersInjector = sponsorAdsReactiveDatasetMembersInjector;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert writeHandlerProvider != null;
    this.writeHandlerProvider = writeHandlerProvider;
    assert socialProvider != null;
    this.socialProvider = socialProvider;
  }

  @Override
  public SponsorAdsReactiveDataset get() {
    // Each provider's get() is called once per invocation and a new dataset is built every time;
    // whether its dependencies are shared depends on how those providers are scoped.
    return MembersInjectors.injectMembers(
        sponsorAdsReactiveDatasetMembersInjector,
        new SponsorAdsReactiveDataset(
            sharedPreferencesProvider.get(),
            mapperProvider.get(),
            writeHandlerProvider.get(),
            socialProvider.get()));
  }

  public static Factory<SponsorAdsReactiveDataset> create(
      MembersInjector<SponsorAdsReactiveDataset> sponsorAdsReactiveDatasetMembersInjector,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<Handler> writeHandlerProvider,
      Provider<SocialProvider> socialProvider) {
    return new SponsorAdsReactiveDataset_Factory(
        sponsorAdsReactiveDatasetMembersInjector,
        sharedPreferencesProvider,
        mapperProvider,
        writeHandlerProvider,
        socialProvider);
  }
}
