/*
 * Dagger factory for HubSettingsReactiveDataset that combines constructor injection with members
 * injection. Each get() pulls preferences, the object mapper, the write handler and the app
 * settings provider from their providers, builds a new dataset, and hands it to the members
 * injector before returning it. Instances should come from get() rather than the dataset
 * constructor, because only this path fills the socialProvider field.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import com.fasterxml.jackson.databind.ObjectMapper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * Creates HubSettingsReactiveDataset instances for dependency injection.
 */
public final class HubSettingsReactiveDataset_Factory implements Factory<HubSettingsReactiveDataset> {
  /**
   * Applied after construction to fill the dataset's non-constructor fields; it must not be null,
   * because get() passes every new instance through it.
   */
  private final MembersInjector<HubSettingsReactiveDataset> hubSettingsReactiveDatasetMembersInjector;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ObjectMapper> mapperProvider;

  /**
   * Supplies the Handler that becomes the dataset's last constructor argument.
   */
  private final Provider<Handler> writeHandlerProvider;

  private final Provider<AppSettingsProvider> appSettingsProvider;

  /**
   * Null providers are caught here only when Java assertions are enabled.
   */
  public HubSettingsReactiveDataset_Factory(MembersInjector<HubSettingsReactiveDataset> hubSettingsReactiveDatasetMembersInjector, Provider<SharedPreferences> sharedPreferencesProvider, Provider<ObjectMapper> mapperProvider, Provider<Handler> writeHandlerProvider, Provider<AppSettingsProvider> appSettingsProvider) {  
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
    // The instance is constructed first and then passed with the members injector to
    // MembersInjectors.injectMembers, so socialProvider is assigned only after the constructor
    // has finished.
    return MembersInjectors.injectMembers(hubSettingsReactiveDatasetMembersInjector, new HubSettingsReactiveDataset(
        sharedPreferencesProvider.get(), mapperProvider.get(), writeHandlerProvider.get(), appSettingsProvider.get()));
  }

  /**
   * Static creator that mirrors the constructor's argument order; if a dependency is added, keep
   * it, the constructor and get() in step.
   */
  public static Factory<HubSettingsReactiveDataset> create(MembersInjector<HubSettingsReactiveDataset> hubSettingsReactiveDatasetMembersInjector, Provider<SharedPreferences> sharedPreferencesProvider, Provider<ObjectMapper> mapperProvider, Provider<Handler> writeHandlerProvider, Provider<AppSettingsProvider> appSettingsProvider) {  
    return new HubSettingsReactiveDataset_Factory(hubSettingsReactiveDatasetMembersInjector, sharedPreferencesProvider, mapperProvider, writeHandlerProvider, appSettingsProvider);
  }
}
