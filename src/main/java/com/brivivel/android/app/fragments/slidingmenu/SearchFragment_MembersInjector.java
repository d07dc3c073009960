/*
 * Fills a SearchFragment's three package-visible fields, the search presenter, keenHelper and the
 * hub settings cursor, from javax.inject providers. Providers are stored at construction, through
 * the constructor or create, and injectMembers reads each once per call and assigns the results in
 * that order; the static inject methods each set a single field from a given provider.
 */
package com.brivivel.android.app.fragments.slidingmenu;

import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.search.GlobalSearchPresenter;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SearchFragment_MembersInjector implements MembersInjector<SearchFragment> {
  /**
   * Final and assigned once; the injector keeps no state besides these three providers, so one
   * instance can serve many fragments.
   */
  private final Provider<GlobalSearchPresenter> globalSearchPresenterProvider;

  private final Provider<KeenHelper> keenHelperProvider;

  private final Provider<Cursor<HubSettings>> hubSettingsCursorProvider;

  public SearchFragment_MembersInjector(
      Provider<GlobalSearchPresenter> globalSearchPresenterProvider, 
      Provider<KeenHelper> keenHelperProvider, 
      Provider<Cursor<HubSettings>> hubSettingsCursorProvider) {
    // Asserts only take effect with assertions enabled; otherwise a null provider is stored and
    // the failure shows up at its first get().
    assert globalSearchPresenterProvider != null;
    this.globalSearchPresenterProvider = globalSearchPresenterProvider;
    assert keenHelperProvider != null;
    this.keenHelperProvider = keenHelperProvider;
    assert hubSettingsCursorProvider != null;
    this.hubSettingsCursorProvider = hubSettingsCursorProvider;
  }

  public static MembersInjector<SearchFragment> create(
      Provider<GlobalSearchPresenter> globalSearchPresenterProvider, 
      Provider<KeenHelper> keenHelperProvider, 
      Provider<Cursor<HubSettings>> hubSettingsCursorProvider) {
    return new SearchFragment_MembersInjector(
        globalSearchPresenterProvider, 
        keenHelperProvider, 
        hubSettingsCursorProvider);
  }

  /**
   * The cursor assigned here is what SearchFragment reads with getState() on every search result.
   */
  @Override
  public void injectMembers(SearchFragment instance) {
    // Thrown before any provider is consulted, so a null fragment never triggers a provider's
    // get().
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.searchPresenter = globalSearchPresenterProvider.get();
    instance.keenHelper = keenHelperProvider.get();
    instance.hubSettingsCursor = hubSettingsCursorProvider.get();
  }

  public static void injectGlobalSearchPresenter(
      SearchFragment instance, Provider<GlobalSearchPresenter> globalSearchPresenterProvider) {
    instance.searchPresenter = globalSearchPresenterProvider.get();
  }

  public static void injectKeenHelper(
      SearchFragment instance, Provider<KeenHelper> keenHelperProvider) {
    instance.keenHelper = keenHelperProvider.get();
  }

  /**
   * Sets only the cursor field; the other two keep their current values, which are null if nothing
   * has injected them yet.
   */
  public static void injectHubSettingsCursor(
      SearchFragment instance, Provider<Cursor<HubSettings>> hubSettingsCursorProvider) {
    instance.hubSettingsCursor = hubSettingsCursorProvider.get();
  }
}
