package com.brivivel.android.app.providers;

import b.a.c_2;
import b.a.d_2;

import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.rpc.RpcApiClient;
import com.f.a.e_2;

import javax.a.a_2;

/**
 * Creates a new SocialProvider on every get() call; any scoping comes from the component that uses
 * this factory.
 */
public final class SocialProvider_Factory implements d_2<SocialProvider> {
  private final a_2<String> appIdProvider;

  private final a_2<String> eventIdProvider;

  private final a_2<Boolean> isSingleProvider;

  private final a_2<RpcApiClient> rpcApiClientProvider;

  private final a_2<Persister> persisterProvider;

  private final a_2<e_2<AccessSettings.State>> appSettingsLazyCursorProvider;

  /**
   * The assert checks only run when assertions are enabled, so a null provider is not rejected in
   * normal builds.
   */
  public SocialProvider_Factory(
      a_2<String> appIdProvider,
      a_2<String> eventIdProvider,
      a_2<Boolean> isSingleProvider,
      a_2<RpcApiClient> rpcApiClientProvider,
      a_2<Persister> persisterProvider,
      a_2<e_2<AccessSettings.State>> appSettingsLazyCursorProvider) {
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
    // The settings cursor is wrapped lazily, so it is not resolved until the first call needs an
    // access hash.
    return new SocialProvider(
        appIdProvider.get(),
        eventIdProvider.get(),
        isSingleProvider.get(),
        rpcApiClientProvider.get(),
        persisterProvider.get(),
        c_2.b(appSettingsLazyCursorProvider));
  }

  public static d_2<SocialProvider> create(
      a_2<String> appIdProvider,
      a_2<String> eventIdProvider,
      a_2<Boolean> isSingleProvider,
      a_2<RpcApiClient> rpcApiClientProvider,
      a_2<Persister> persisterProvider,
      a_2<e_2<AccessSettings.State>> appSettingsLazyCursorProvider) {
    return new SocialProvider_Factory(
        appIdProvider,
        eventIdProvider,
        isSingleProvider,
        rpcApiClientProvider,
        persisterProvider,
        appSettingsLazyCursorProvider);
  }
}
