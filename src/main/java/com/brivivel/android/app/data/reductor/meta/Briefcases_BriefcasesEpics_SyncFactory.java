/*
 * Supplies the briefcase sync epic: every get() fetches an RpcApi from rpcApiProvider and hands it
 * to BriefcasesEpics.sync, so each call yields a fresh epic.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.providers.retroapi.RpcApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Briefcases_BriefcasesEpics_SyncFactory implements Factory<GlobalAppEpic> {
  private final Briefcases.BriefcasesEpics module;
  private final Provider<RpcApi> rpcApiProvider;

  public Briefcases_BriefcasesEpics_SyncFactory(Briefcases.BriefcasesEpics module, Provider<RpcApi> rpcApiProvider) {
    // The asserts are skipped unless assertions are enabled, so null arguments are otherwise only
    // noticed in get().
    assert module != null;
    this.module = module;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
  }

  @Override
  public GlobalAppEpic get() {
    // A null result from sync fails here with a NullPointerException and this message.
    return Preconditions.checkNotNull(
        module.sync(rpcApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GlobalAppEpic> create(Briefcases.BriefcasesEpics module, Provider<RpcApi> rpcApiProvider) {
    return new Briefcases_BriefcasesEpics_SyncFactory(module, rpcApiProvider);
  }
}
