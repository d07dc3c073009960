/*
 * Dagger factory for NotificationsReactiveDataset. Each get() pulls preferences, the object
 * mapper, the write handler and SocialProvider from their providers and constructs a new dataset
 * with all four as constructor arguments. It then passes the dataset through the members injector
 * and returns that same instance.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import com.brivivel.android.app.providers.SocialProvider;
import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Creates NotificationsReactiveDataset instances for dependency injection.
 */
public final class NotificationsReactiveDataset_Factory implements Factory<NotificationsReactiveDataset> {
  /**
   * Applied to every new instance in get(), so it must not be null.
   */
  private final MembersInjector<NotificationsReactiveDataset> notificationsReactiveDatasetMembersInjector;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ObjectMapper> mapperProvider;

  private final Provider<Handler> writeHandlerProvider;

  /**
   * Passed into the dataset's constructor, where the notification streamer's fetch function
   * captures it. The dataset keeps the SocialProvider it got at construction for as long as it
   * lives.
   */
  private final Provider<SocialProvider> socialProvider;

  /**
   * Null providers are rejected here only when Java assertions are enabled.
   */
  public NotificationsReactiveDataset_Factory(MembersInjector<NotificationsReactiveDataset> notificationsReactiveDatasetMembersInjector, Provider<SharedPreferences> sharedPreferencesProvider, Provider<ObjectMapper> mapperProvider, Provider<Handler> writeHandlerProvider, Provider<SocialProvider> socialProvider) {  
    assert notificationsReactiveDatasetMembersInjector != null;
    this.notificationsReactiveDatasetMembersInjector = notificationsReactiveDatasetMembersInjector;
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
  public NotificationsReactiveDataset get() {  
    // Construction happens before members injection, so anything the constructor needs has to
    // arrive as a constructor argument.
    return MembersInjectors.injectMembers(notificationsReactiveDatasetMembersInjector, new NotificationsReactiveDataset(
        sharedPreferencesProvider.get(), mapperProvider.get(), writeHandlerProvider.get(), socialProvider.get()));
  }

  /**
   * Static creator with the same argument order as the constructor.
   */
  public static Factory<NotificationsReactiveDataset> create(MembersInjector<NotificationsReactiveDataset> notificationsReactiveDatasetMembersInjector, Provider<SharedPreferences> sharedPreferencesProvider, Provider<ObjectMapper> mapperProvider, Provider<Handler> writeHandlerProvider, Provider<SocialProvider> socialProvider) {  
    return new NotificationsReactiveDataset_Factory(notificationsReactiveDatasetMembersInjector, sharedPreferencesProvider, mapperProvider, writeHandlerProvider, socialProvider);
  }
}
