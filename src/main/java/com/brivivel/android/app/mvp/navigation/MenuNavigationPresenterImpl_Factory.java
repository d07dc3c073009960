/*
 * Builds MenuNavigationPresenterImpl instances for Dagger. It holds one provider per constructor
 * argument plus a members injector. Each get() call pulls a value from every provider, constructs
 * the presenter, then passes it to the injector to fill its injected fields. The static create
 * method wires the five dependencies together, and the factory keeps no other state.
 */
package com.brivivel.android.app.mvp.navigation;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.NavigationProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;

import javax.inject.Provider;

public final class MenuNavigationPresenterImpl_Factory implements Factory<MenuNavigationPresenterImpl> {
  /**
   * Runs after construction, so the fields it sets are still unset while the presenter's
   * constructor runs.
   */
  private final MembersInjector<MenuNavigationPresenterImpl> menuNavigationPresenterImplMembersInjector;
  private final Provider<AppSettingsProvider> appSettingsProvider;
  private final Provider<AppMetadataHelper> appMetadataHelperProvider;
  private final Provider<ProfileReactiveDataset> profileReactiveDatasetProvider;
  private final Provider<NavigationProvider> navigationProvider;

  public MenuNavigationPresenterImpl_Factory(
      MembersInjector<MenuNavigationPresenterImpl> menuNavigationPresenterImplMembersInjector,
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<AppMetadataHelper> appMetadataHelperProvider,
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider,
      Provider<NavigationProvider> navigationProvider) {
    // The assert checks run only when assertions are enabled. Otherwise a null provider is stored,
    // and the failure shows up later as a NullPointerException in get().
    assert menuNavigationPresenterImplMembersInjector != null;
    this.menuNavigationPresenterImplMembersInjector = menuNavigationPresenterImplMembersInjector;
    assert appSettingsProvider != null;
    this.appSettingsProvider = appSettingsProvider;
    assert appMetadataHelperProvider != null;
    this.appMetadataHelperProvider = appMetadataHelperProvider;
    assert profileReactiveDatasetProvider != null;
    this.profileReactiveDatasetProvider = profileReactiveDatasetProvider;
    assert navigationProvider != null;
    this.navigationProvider = navigationProvider;
  }

  @Override
  public MenuNavigationPresenterImpl get() {
    // Each call builds a new presenter. The four provider get() calls run in argument order before
    // the constructor, and injectMembers returns that same instance once its fields are set.
    return MembersInjectors.injectMembers(
        menuNavigationPresenterImplMembersInjector,
        new MenuNavigationPresenterImpl(
            appSettingsProvider.get(),
            appMetadataHelperProvider.get(),
            profileReactiveDatasetProvider.get(),
            navigationProvider.get()));
  }

  /**
   * Argument order matches the constructor, and every parameter has a distinct type, so a swap
   * fails to compile.
   */
  public static Factory<MenuNavigationPresenterImpl> create(
      MembersInjector<MenuNavigationPresenterImpl> menuNavigationPresenterImplMembersInjector,
      Provider<AppSettingsProvider> appSettingsProvider,
      Provider<AppMetadataHelper> appMetadataHelperProvider,
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider,
      Provider<NavigationProvider> navigationProvider) {
    return new MenuNavigationPresenterImpl_Factory(
        menuNavigationPresenterImplMembersInjector,
        appSettingsProvider,
        appMetadataHelperProvider,
        profileReactiveDatasetProvider,
        navigationProvider);
  }
}
