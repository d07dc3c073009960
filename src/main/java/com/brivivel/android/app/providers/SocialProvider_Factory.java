/*
 * Builds SocialProvider instances for Dagger from six providers, reading each one only when get()
 * is called.
 */
package com.brivivel.android.app.providers;

import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.rpc.RpcApiClient;
import com.yheriatovych.reductor.Cursor;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class SocialProvider_Factory implements Factory<SocialProvider> {
  private final Provider<String> appIdProvider;

  private final Provider<String> eventIdProvider;

  private final Provider<Boolean> isSingleProvider;

  private final Provider<RpcApiClient> rpcApiClientProvider;

  private final Provider<Persister> persisterProvider;

  private final Provider<Cursor<AccessSettings.State>> appSettingsLazyCursorProvider;

  public SocialProvider_Factory(
      Provider<String> appIdProvider,
      Provider<String> eventIdProvider,
      Provider<Boolean> isSingleProvider,
      Provider<RpcApiClient> rpcApiClientProvider,
      Provider<Persister> persisterProvider,
      Provider<Cursor<AccessSettings.State>> appSettingsLazyCursorProvider) {
    // The asserts run only when assertions are enabled; otherwise a null provider fails later, in
    // get().
    assert appIdProvider != null;
    this.appIdProvider = appIdProvider;
    assert eventIdProvider != null;
    this.eventIdProvider = eventIdProvider;
    assert isSingleProvider != null;
    this.isSingleProvider = isSingleProvider;
    assert rpcApiClientProvider != null;
    this.rpcApiClientProvider = rpcApiClientProvider;
    assert persisterProvider != null;
    this.persisterProvider = persisterProvider;
    assert appSettingsLazyCursorProvider != null;
    this.appSettingsLazyCursorProvider = appSettingsLazyCursorProvider;
  }

  @Override
  public SocialProvider get() {
    // Each call reads every provider again and builds a new instance with its own session state
    // and errors subject.
    return new SocialProvider(
        appIdProvider.get(),
        eventIdProvider.get(),
        isSingleProvider.get(),
        rpcApiClientProvider.get(),
        persisterProvider.get(),
        DoubleCheck.lazy(appSettingsLazyCursorProvider));
  }

  /**
   * Static form of the constructor; it passes the six providers on unchanged.
   */
  public static Factory<SocialProvider> create(
      Provider<String> appIdProvider,
      Provider<String> eventIdProvider,
      Provider<Boolean> isSingleProvider,
      Provider<RpcApiClient> rpcApiClientProvider,
      Provider<Persister> persisterProvider,
      Provider<Cursor<AccessSettings.State>> appSettingsLazyCursorProvider) {
    return new SocialProvider_Factory(
        appIdProvider,
        eventIdProvider,
        isSingleProvider,
        rpcApiClientProvider,
        persisterProvider,
        appSettingsLazyCursorProvider);
  }
}
