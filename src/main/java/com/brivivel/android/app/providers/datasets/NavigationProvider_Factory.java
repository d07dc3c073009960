/*
 * Dagger factory that builds a NavigationProvider from five providers: context, dispatcher,
 * navigation cursor, app configs provider and app settings provider. Each get() pulls all five and
 * constructs a new instance. The NavigationProvider constructor looks up the settings and config
 * observables without subscribing to them, so those two providers are queried at get() time.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.Context;

import com.brivivel.android.app.data.reductor.AppNavigation;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Creates NavigationProvider instances for dependency injection.
 */
public final class NavigationProvider_Factory implements Factory<NavigationProvider> {
  private final Provider<Context> contextProvider;

  private final Provider<Dispatcher> dispatcherProvider;

  private final Provider<Cursor<AppNavigation.State>> appNavigationCursorProvider;

  private final Provider<AppConfigsProvider> appConfigsProvider;

  private final Provider<AppSettingsProvider> appSettingsProvider;

  /**
   * The asserts reject null providers only when Java assertions are enabled.
   */
  public NavigationProvider_Factory(Provider<Context> contextProvider, Provider<Dispatcher> dispatcherProvider, Provider<Cursor<AppNavigation.State>> appNavigationCursorProvider, Provider<AppConfigsProvider> appConfigsProvider, Provider<AppSettingsProvider> appSettingsProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert dispatcherProvider != null;
    this.dispatcherProvider = dispatcherProvider;
    assert appNavigationCursorProvider != null;
    this.appNavigationCursorProvider = appNavigationCursorProvider;
    assert appConfigsProvider != null;
    this.appConfigsProvider = appConfigsProvider;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
  }

  @Override
  public NavigationProvider get() {  
    // The argument order must match the NavigationProvider constructor: context, dispatcher,
    // cursor, configs provider, settings provider.
    return new NavigationProvider(
        contextProvider.get(), dispatcherProvider.get(), appNavigationCursorProvider.get(), appConfigsProvider.get(), appSettingsProvider.get());
  }

  /**
   * Static creator equivalent to the constructor; it does not cache the instance it produces.
   */
  public static Factory<NavigationProvider> create(Provider<Context> contextProvider, Provider<Dispatcher> dispatcherProvider, Provider<Cursor<AppNavigation.State>> appNavigationCursorProvider, Provider<AppConfigsProvider> appConfigsProvider, Provider<AppSettingsProvider> appSettingsProvider) {  
    return new NavigationProvider_Factory(contextProvider, dispatcherProvider, appNavigationCursorProvider, appConfigsProvider, appSettingsProvider);
  }
}
