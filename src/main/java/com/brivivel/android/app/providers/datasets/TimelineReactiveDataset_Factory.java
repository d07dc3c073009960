/*
 * Supplies TimelineReactiveDataset objects to the injection graph. Each get() fetches one value
 * from every provider and calls the constructor with the social provider first, then preferences,
 * mapper and write handler, matching the constructor's order. It then runs the members injector on
 * the new object. create simply forwards its arguments to the constructor.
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

public final class TimelineReactiveDataset_Factory implements Factory<TimelineReactiveDataset> {
  /**
   * Applied to each new timeline dataset after construction, inside get().
   */
  private final MembersInjector<TimelineReactiveDataset> timelineReactiveDatasetMembersInjector;
  /**
   * Passed first to the constructor, which uses it to build the timeline streamer.
   */
  private final Provider<SocialProvider> socialProvider;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<ObjectMapper> mapperProvider;
  private final Provider<Handler> writeHandlerProvider;

  public TimelineReactiveDataset_Factory(
      MembersInjector<TimelineReactiveDataset> timelineReactiveDatasetMembersInjector,
      Provider<SocialProvider> socialProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<Handler> writeHandlerProvider) {
    // Null checks are Java asserts and run only when assertions are enabled; with them off, a null
    // provider is stored and get() fails with a NullPointerException.
    assert timelineReactiveDatasetMembersInjector != null;
    this.timelineReactiveDatasetMembersInjector = timelineReactiveDatasetMembersInjector;
    assert socialProvider != null;
    this.socialProvider = socialProvider;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert writeHandlerProvider != null;
    this.writeHandlerProvider = writeHandlerProvider;
  }

  @Override
  public TimelineReactiveDataset get() {
    // Every call builds a new dataset, and a new streamer with it, asking each provider once;
    // sharing of the underlying dependencies depends on the providers' scoping.
    return MembersInjectors.injectMembers(
        timelineReactiveDatasetMembersInjector,
        new TimelineReactiveDataset(
            socialProvider.get(),
            sharedPreferencesProvider.get(),
            mapperProvider.get(),
            writeHandlerProvider.get()));
  }

  public static Factory<TimelineReactiveDataset> create(
      MembersInjector<TimelineReactiveDataset> timelineReactiveDatasetMembersInjector,
      Provider<SocialProvider> socialProvider,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<Handler> writeHandlerProvider) {
    return new TimelineReactiveDataset_Factory(
        timelineReactiveDatasetMembersInjector,
        socialProvider,
        sharedPreferencesProvider,
        mapperProvider,
        writeHandlerProvider);
  }
}
