/*
 * Copies injected values into the fields of a BaseAppActivity, one static method per field. Each
 * method calls get() once on the Provider it is handed and stores the result, so the Provider
 * decides whether the activity receives a shared object or a fresh one. The methods touch no
 * common state and may run in any order.
 */
package com.brivivel.android.app.activities.base;

import android.content.SharedPreferences;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

/**
 * Injects the fields of {@link BaseAppActivity}; the activities' injectors call these statics.
 */
public final class BaseAppActivity_MembersInjector {
  /**
   * Private and empty, so the class only groups static methods and cannot be instantiated from
   * outside.
   */
  private BaseAppActivity_MembersInjector() {
  }

  public static void injectMHoustonProvider(BaseAppActivity instance, Provider<HoustonProvider> mHoustonProvider) {
    instance.mHoustonProvider = mHoustonProvider.get();
  }

  public static void injectAppConfigsProvider(BaseAppActivity instance, Provider<AppConfigsProvider> appConfigsProvider) {
    instance.appConfigsProvider = appConfigsProvider.get();
  }

  public static void injectMBriefcaseHelper(BaseAppActivity instance, Provider<BriefcaseHelper> mBriefcaseHelperProvider) {
    instance.mBriefcaseHelper = mBriefcaseHelperProvider.get();
  }

  public static void injectAppColorsCursor(BaseAppActivity instance,
      Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider) {
    instance.appColorsCursor = appColorsCursorProvider.get();
  }

  public static void injectMKeenHelper(BaseAppActivity instance, Provider<KeenHelper> mKeenHelperProvider) {
    instance.mKeenHelper = mKeenHelperProvider.get();
  }

  /**
   * This method and injectMAppSharedPreferences take the same Provider<SharedPreferences> type, so
   * only the caller decides which preferences land in which field. Passing the providers the other
   * way round still compiles but swaps the two fields.
   */
  public static void injectMEventSharedPreferences(BaseAppActivity instance,
      Provider<SharedPreferences> mEventSharedPreferencesProvider) {
    instance.mEventSharedPreferences = mEventSharedPreferencesProvider.get();
  }

  public static void injectMAppSharedPreferences(BaseAppActivity instance,
      Provider<SharedPreferences> mAppSharedPreferencesProvider) {
    instance.mAppSharedPreferences = mAppSharedPreferencesProvider.get();
  }
}
