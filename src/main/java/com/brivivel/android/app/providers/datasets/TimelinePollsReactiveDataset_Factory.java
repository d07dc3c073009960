/*
 * Supplies TimelinePollsReactiveDataset objects to the injection graph. On each get() it reads one
 * value from every provider, passes them to the constructor as preferences, mapper, write handler
 * and social provider, and then lets the members injector run on the new object before returning
 * it. create only forwards its five arguments to the constructor.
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

public final class TimelinePollsReactiveDataset_Factory implements Factory<TimelinePollsReactiveDataset> {
  /**
   * Runs field injection on every dataset this factory builds, after the constructor.
   */
  private final MembersInjector<TimelinePollsReactiveDataset> timelinePollsReactiveDatasetMembersInjector;
  private final Provider<SharedPreferences> sharedPreferencesProvider;
  private final Provider<ObjectMapper> mapperProvider;
  private final Provider<Handler> writeHandlerProvider;
  /**
   * The social provider reaches the dataset through its constructor, where it is stored for
   * fetchRemote.
   */
  private final Provider<SocialProvider> socialProvider;

  public TimelinePollsReactiveDataset_Factory(
      MembersInjector<TimelinePollsReactiveDataset> timelinePollsReactiveDatasetMembersInjector,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<Handler> writeHandlerProvider,
      Provider<SocialProvider> socialProvider) {
    // The null checks here are Java asserts, active only when assertions are enabled; with them
    // off, a null provider is kept and fails with a NullPointerException when get() calls it.
    assert timelinePollsReactiveDatasetMembersInjector != null;
    this.timelinePollsReactiveDatasetMembersInjector = timelinePollsReactiveDatasetMembersInjector;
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
  public TimelinePollsReactiveDataset get() {
    // A new dataset is constructed on every call, and each provider is asked once per call; how
    // many dataset instances share one dependency depends on those providers' scoping.
    return MembersInjectors.injectMembers(
        timelinePollsReactiveDatasetMembersInjector,
        new TimelinePollsReactiveDataset(
            sharedPreferencesProvider.get(),
            mapperProvider.get(),
            writeHandlerProvider.get(),
            socialProvider.get()));
  }

  public static Factory<TimelinePollsReactiveDataset> create(
      MembersInjector<TimelinePollsReactiveDataset> timelinePollsReactiveDatasetMembersInjector,
      Provider<SharedPreferences> sharedPreferencesProvider,
      Provider<ObjectMapper> mapperProvider,
      Provider<Handler> writeHandlerProvider,
      Provider<SocialProvider> socialProvider) {
    return new TimelinePollsReactiveDataset_Factory(
        timelinePollsReactiveDatasetMembersInjector,
        sharedPreferencesProvider,
        mapperProvider,
        writeHandlerProvider,
        socialProvider);
  }
}
