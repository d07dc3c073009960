package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import b.a.d_2;
import b.a.f_2;
import b.b_2;

import com.fasterxml.jackson.databind.ObjectMapper;

import javax.a.a_2;

/**
 * Creates HubSettingsReactiveDataset instances for dependency injection.
 */
public final class HubSettingsReactiveDataset_Factory implements d_2<HubSettingsReactiveDataset> {
  private final b_2<HubSettingsReactiveDataset> hubSettingsReactiveDatasetMembersInjector;

  private final a_2<SharedPreferences> sharedPreferencesProvider;

  private final a_2<ObjectMapper> mapperProvider;

  private final a_2<Handler> writeHandlerProvider;

  private final a_2<AppSettingsProvider> appSettingsProvider;

  /**
   * All five providers must be non-null; the asserts check this only when assertions are enabled.
   */
  public HubSettingsReactiveDataset_Factory(b_2<HubSettingsReactiveDataset> hubSettingsReactiveDatasetMembersInjector, a_2<SharedPreferences> sharedPreferencesProvider, a_2<ObjectMapper> mapperProvider, a_2<Handler> writeHandlerProvider, a_2<AppSettingsProvider> appSettingsProvider) {  
    assert hubSettingsReactiveDatasetMembersInjector != null;
    this.hubSettingsReactiveDatasetMembersInjector = hubSettingsReactiveDatasetMembersInjector;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert writeHandlerProvider != null;
    this.writeHandlerProvider = writeHandlerProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public HubSettingsReactiveDataset get() {  
    // The instance is constructed first and then passed with the members injector to f_2.a, so
    // socialProvider is assigned only after the constructor has finished.
    return f_2.a(hubSettingsReactiveDatasetMembersInjector, new HubSettingsReactiveDataset(
        sharedPreferencesProvider.get(), mapperProvider.get(), writeHandlerProvider.get(), appSettingsProvider.get()));
  }

  public static d_2<HubSettingsReactiveDataset> create(b_2<HubSettingsReactiveDataset> hubSettingsReactiveDatasetMembersInjector, a_2<SharedPreferences> sharedPreferencesProvider, a_2<ObjectMapper> mapperProvider, a_2<Handler> writeHandlerProvider, a_2<AppSettingsProvider> appSettingsProvider) {  
    return new HubSettingsReactiveDataset_Factory(hubSettingsReactiveDatasetMembersInjector, sharedPreferencesProvider, mapperProvider, writeHandlerProvider, appSettingsProvider);
  }
}
