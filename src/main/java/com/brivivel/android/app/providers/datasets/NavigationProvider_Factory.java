package com.brivivel.android.app.providers.datasets;

import android.content.Context;

import b.a.d_2;

import com.brivivel.android.app.data.reductor.AppNavigation;
import com.f.a.e_2;
import com.f.a.g;

import javax.a.a_2;

/**
 * Creates NavigationProvider instances for dependency injection.
 */
public final class NavigationProvider_Factory implements d_2<NavigationProvider> {
  private final a_2<Context> contextProvider;

  private final a_2<g> dispatcherProvider;

  private final a_2<e_2<AppNavigation.State>> appNavigationCursorProvider;

  private final a_2<AppConfigsProvider> appConfigsProvider;

  private final a_2<AppSettingsProvider> appSettingsProvider;

  /**
   * All five providers must be non-null; the asserts check this only when assertions are enabled.
   */
  public NavigationProvider_Factory(a_2<Context> contextProvider, a_2<g> dispatcherProvider, a_2<e_2<AppNavigation.State>> appNavigationCursorProvider, a_2<AppConfigsProvider> appConfigsProvider, a_2<AppSettingsProvider> appSettingsProvider) {  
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
    // Each call builds a new NavigationProvider, and its constructor subscribes to nothing; it
    // only takes the settings and config streams.
    return new NavigationProvider(
        contextProvider.get(), dispatcherProvider.get(), appNavigationCursorProvider.get(), appConfigsProvider.get(), appSettingsProvider.get());
  }

  public static d_2<NavigationProvider> create(a_2<Context> contextProvider, a_2<g> dispatcherProvider, a_2<e_2<AppNavigation.State>> appNavigationCursorProvider, a_2<AppConfigsProvider> appConfigsProvider, a_2<AppSettingsProvider> appSettingsProvider) {  
    return new NavigationProvider_Factory(contextProvider, dispatcherProvider, appNavigationCursorProvider, appConfigsProvider, appSettingsProvider);
  }
}
