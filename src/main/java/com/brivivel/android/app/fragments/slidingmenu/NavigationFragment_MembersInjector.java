/*
 * Supplies a NavigationFragment with its four presenters. Providers are handed in through the
 * constructor or create and kept in final fields; injectMembers then takes one value from each
 * provider and assigns it directly to the fragment's package-visible fields, in the order
 * navigation, navigation events, header, notifications. The static inject methods set a single
 * presenter from a given provider and skip the null check on the fragment, so a null fragment
 * fails with a plain NullPointerException on the field write.
 */
package com.brivivel.android.app.fragments.slidingmenu;

import com.brivivel.android.app.mvp.navigation.MenuHeaderPresenter;
import com.brivivel.android.app.mvp.navigation.MenuNavigationEventsPresenter;
import com.brivivel.android.app.mvp.navigation.MenuNavigationPresenter;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigationFragment_MembersInjector implements MembersInjector<NavigationFragment> {
  /**
   * Each provider field is final and set once in the constructor; the injector holds no other
   * state, so one instance can inject any number of fragments.
   */
  private final Provider<MenuNavigationPresenter> navigationPresenterProvider;

  private final Provider<MenuNavigationEventsPresenter> navigationEventsPresenterProvider;

  private final Provider<MenuHeaderPresenter> headerPresenterProvider;

  private final Provider<NotificationsPresenter> notificationsPresenterProvider;

  public NavigationFragment_MembersInjector(
      Provider<MenuNavigationPresenter> navigationPresenterProvider, 
      Provider<MenuNavigationEventsPresenter> navigationEventsPresenterProvider, 
      Provider<MenuHeaderPresenter> headerPresenterProvider, 
      Provider<NotificationsPresenter> notificationsPresenterProvider) {
    // Java asserts: skipped entirely unless assertions are enabled, in which case a null provider
    // raises AssertionError here instead of failing later at get().
    assert navigationPresenterProvider != null;
    this.navigationPresenterProvider = navigationPresenterProvider;
    assert navigationEventsPresenterProvider != null;
    this.navigationEventsPresenterProvider = navigationEventsPresenterProvider;
    assert headerPresenterProvider != null;
    this.headerPresenterProvider = headerPresenterProvider;
    assert notificationsPresenterProvider != null;
    this.notificationsPresenterProvider = notificationsPresenterProvider;
  }

  public static MembersInjector<NavigationFragment> create(
      Provider<MenuNavigationPresenter> navigationPresenterProvider, 
      Provider<MenuNavigationEventsPresenter> navigationEventsPresenterProvider, 
      Provider<MenuHeaderPresenter> headerPresenterProvider, 
      Provider<NotificationsPresenter> notificationsPresenterProvider) {
    return new NavigationFragment_MembersInjector(
        navigationPresenterProvider, 
        navigationEventsPresenterProvider, 
        headerPresenterProvider, 
        notificationsPresenterProvider);
  }

  @Override
  public void injectMembers(NavigationFragment instance) {
    // Checking before the first get() means no provider is consulted for a null fragment.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Every call to injectMembers calls get() again, so injecting the same fragment twice replaces
    // all four presenters with whatever the providers return at that time.
    instance.navigationPresenter = navigationPresenterProvider.get();
    instance.navigationEventsPresenter = navigationEventsPresenterProvider.get();
    instance.headerPresenter = headerPresenterProvider.get();
    instance.notificationsPresenter = notificationsPresenterProvider.get();
  }

  public static void injectNavigationPresenter(
      NavigationFragment instance, Provider<MenuNavigationPresenter> navigationPresenterProvider) {
    instance.navigationPresenter = navigationPresenterProvider.get();
  }

  public static void injectNavigationEventsPresenter(
      NavigationFragment instance, Provider<MenuNavigationEventsPresenter> navigationEventsPresenterProvider) {
    instance.navigationEventsPresenter = navigationEventsPresenterProvider.get();
  }

  public static void injectHeaderPresenter(
      NavigationFragment instance, Provider<MenuHeaderPresenter> headerPresenterProvider) {
    instance.headerPresenter = headerPresenterProvider.get();
  }

  public static void injectNotificationsPresenter(
      NavigationFragment instance, Provider<NotificationsPresenter> notificationsPresenterProvider) {
    instance.notificationsPresenter = notificationsPresenterProvider.get();
  }
}
