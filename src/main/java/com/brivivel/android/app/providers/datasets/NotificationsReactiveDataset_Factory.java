package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import b.a.d_2;
import b.a.f_2;
import b.b_2;

import com.brivivel.android.app.providers.SocialProvider;
import com.fasterxml.jackson.databind.ObjectMapper;

import javax.a.a_2;

/**
 * Creates NotificationsReactiveDataset instances for dependency injection.
 */
public final class NotificationsReactiveDataset_Factory implements d_2<NotificationsReactiveDataset> {
  private final b_2<NotificationsReactiveDataset> notificationsReactiveDatasetMembersInjector;

  private final a_2<SharedPreferences> sharedPreferencesProvider;

  private final a_2<ObjectMapper> mapperProvider;

  private final a_2<Handler> writeHandlerProvider;

  private final a_2<SocialProvider> socialProvider;

  /**
   * The members injector and all four providers must be non-null; the asserts check this only when
   * assertions are enabled.
   */
  public NotificationsReactiveDataset_Factory(b_2<NotificationsReactiveDataset> notificationsReactiveDatasetMembersInjector, a_2<SharedPreferences> sharedPreferencesProvider, a_2<ObjectMapper> mapperProvider, a_2<Handler> writeHandlerProvider, a_2<SocialProvider> socialProvider) {  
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
    // The injector runs after construction; this dataset gets SocialProvider through its
    // constructor and holds no injected fields of its own.
    return f_2.a(notificationsReactiveDatasetMembersInjector, new NotificationsReactiveDataset(
        sharedPreferencesProvider.get(), mapperProvider.get(), writeHandlerProvider.get(), socialProvider.get()));
  }

  public static d_2<NotificationsReactiveDataset> create(b_2<NotificationsReactiveDataset> notificationsReactiveDatasetMembersInjector, a_2<SharedPreferences> sharedPreferencesProvider, a_2<ObjectMapper> mapperProvider, a_2<Handler> writeHandlerProvider, a_2<SocialProvider> socialProvider) {  
    return new NotificationsReactiveDataset_Factory(notificationsReactiveDatasetMembersInjector, sharedPreferencesProvider, mapperProvider, writeHandlerProvider, socialProvider);
  }
}
