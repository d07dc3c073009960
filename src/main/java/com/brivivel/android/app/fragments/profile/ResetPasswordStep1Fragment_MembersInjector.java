/*
 * Injects the RpcApi dependency into ResetPasswordStep1Fragment, calling the stored provider's get
 * once per injected fragment.
 */
package com.brivivel.android.app.fragments.profile;

import dagger.MembersInjector;

import com.brivivel.android.app.providers.retroapi.RpcApi;

import javax.inject.Provider;

public final class ResetPasswordStep1Fragment_MembersInjector implements MembersInjector<ResetPasswordStep1Fragment> {
  private final Provider<RpcApi> rpcApiProvider;

  public ResetPasswordStep1Fragment_MembersInjector(Provider<RpcApi> rpcApiProvider) {  
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
  }

  public static MembersInjector<ResetPasswordStep1Fragment> create(Provider<RpcApi> rpcApiProvider) {  
      return new ResetPasswordStep1Fragment_MembersInjector(rpcApiProvider);
  }

  /**
   * A null fragment is rejected with a NullPointerException before the provider is asked for
   * anything.
   */
  @Override
  public void injectMembers(ResetPasswordStep1Fragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    } 
    instance.rpcApi = rpcApiProvider.get();
  }

  /**
   * Static form of the same assignment, usable without an injector instance. It has no null check,
   * so a null fragment fails on the field write.
   */
  public static void injectRpcApi(ResetPasswordStep1Fragment instance, Provider<RpcApi> rpcApiProvider) {  
    instance.rpcApi = rpcApiProvider.get();
  }
}
