/*
 * Dagger factory for MyAttendeeDataset. Each get() builds a new dataset from the preferences,
 * object mapper and write handler providers, runs the members injector on it, and returns that
 * same instance. Only instances made this way have socialProvider filled, and fetchRemote
 * dereferences that field.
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
 * Creates MyAttendeeDataset instances for dependency injection.
 */
public final class MyAttendeeDataset_Factory implements Factory<MyAttendeeDataset> {
  /**
   * Must not be null, because every instance created by get() is passed through it.
   */
  private final MembersInjector<MyAttendeeDataset> myAttendeeDatasetMembersInjector;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  private final Provider<ObjectMapper> mapperProvider;

  /**
   * Supplies the Handler that becomes the dataset's last constructor argument.
   */
  private final Provider<Handler> writeHandlerProvider;

  /**
   * The asserts guard against null providers only when Java assertions are enabled.
   */
  public MyAttendeeDataset_Factory(MembersInjector<MyAttendeeDataset> myAttendeeDatasetMembersInjector, Provider<SharedPreferences> sharedPreferencesProvider, Provider<ObjectMapper> mapperProvider, Provider<Handler> writeHandlerProvider) {  
    assert myAttendeeDatasetMembersInjector != null;
    this.myAttendeeDatasetMembersInjector = myAttendeeDatasetMembersInjector;
    assert sharedPreferencesProvider != null;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
    assert mapperProvider != null;
    this.mapperProvider = mapperProvider;
    assert writeHandlerProvider != null;
    this.writeHandlerProvider = writeHandlerProvider;
  }

  @Override
  public MyAttendeeDataset get() {  
    // The injector runs on the newly built dataset so that socialProvider is set before
    // fetchRemote can use it.
    return MembersInjectors.injectMembers(myAttendeeDatasetMembersInjector, new MyAttendeeDataset(
        sharedPreferencesProvider.get(), mapperProvider.get(), writeHandlerProvider.get()));
  }

  /**
   * Static creator that takes the same four dependencies in constructor order.
   */
  public static Factory<MyAttendeeDataset> create(MembersInjector<MyAttendeeDataset> myAttendeeDatasetMembersInjector, Provider<SharedPreferences> sharedPreferencesProvider, Provider<ObjectMapper> mapperProvider, Provider<Handler> writeHandlerProvider) {  
    return new MyAttendeeDataset_Factory(myAttendeeDatasetMembersInjector, sharedPreferencesProvider, mapperProvider, writeHandlerProvider);
  }
}
