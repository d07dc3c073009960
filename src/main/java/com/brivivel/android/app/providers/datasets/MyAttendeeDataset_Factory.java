package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import b.a.d_2;
import b.a.f_2;
import b.b_2;

import com.fasterxml.jackson.databind.ObjectMapper;

import javax.a.a_2;

/**
 * Creates MyAttendeeDataset instances for dependency injection.
 */
public final class MyAttendeeDataset_Factory implements d_2<MyAttendeeDataset> {
  private final b_2<MyAttendeeDataset> myAttendeeDatasetMembersInjector;

  private final a_2<SharedPreferences> sharedPreferencesProvider;

  private final a_2<ObjectMapper> mapperProvider;

  private final a_2<Handler> writeHandlerProvider;

  /**
   * The members injector and all three providers must be non-null; the asserts check this only
   * with assertions enabled.
   */
  public MyAttendeeDataset_Factory(b_2<MyAttendeeDataset> myAttendeeDatasetMembersInjector, a_2<SharedPreferences> sharedPreferencesProvider, a_2<ObjectMapper> mapperProvider, a_2<Handler> writeHandlerProvider) {  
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
    return f_2.a(myAttendeeDatasetMembersInjector, new MyAttendeeDataset(
        sharedPreferencesProvider.get(), mapperProvider.get(), writeHandlerProvider.get()));
  }

  public static d_2<MyAttendeeDataset> create(b_2<MyAttendeeDataset> myAttendeeDatasetMembersInjector, a_2<SharedPreferences> sharedPreferencesProvider, a_2<ObjectMapper> mapperProvider, a_2<Handler> writeHandlerProvider) {  
    return new MyAttendeeDataset_Factory(myAttendeeDatasetMembersInjector, sharedPreferencesProvider, mapperProvider, writeHandlerProvider);
  }
}
