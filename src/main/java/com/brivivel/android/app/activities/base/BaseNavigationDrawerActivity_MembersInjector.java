/*
 * Stores the values of three providers into the fields of a BaseNavigationDrawerActivity, one
 * static method per field, calling get() once for each.
 */
package com.brivivel.android.app.activities.base;

import com.brivivel.android.app.utils.AppMetadataHelper;

import javax.inject.Provider;

/**
 * Injects the fields of {@link BaseNavigationDrawerActivity}; the activities' injectors call these
 * statics.
 */
public final class BaseNavigationDrawerActivity_MembersInjector {
  private BaseNavigationDrawerActivity_MembersInjector() {
  }

  public static void injectMAppMetadataHelper(BaseNavigationDrawerActivity instance,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider) {
    instance.mAppMetadataHelper = mAppMetadataHelperProvider.get();
  }

  /**
   * eventId and appId both come from a Provider<String>, so only the caller keeps them apart.
   * Swapped providers still compile.
   */
  public static void injectEventId(BaseNavigationDrawerActivity instance, Provider<String> eventIdProvider) {
    instance.eventId = eventIdProvider.get();
  }

  public static void injectAppId(BaseNavigationDrawerActivity instance, Provider<String> appIdProvider) {
    instance.appId = appIdProvider.get();
  }
}
