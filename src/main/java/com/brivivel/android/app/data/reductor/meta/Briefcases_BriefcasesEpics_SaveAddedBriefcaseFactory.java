package com.brivivel.android.app.data.reductor.meta;

import b.a.d_2;

import com.brivivel.android.app.providers.retroapi.RpcApi;

/**
 * Provides the saveAddedBriefcase epic, building it from the module with an RpcApi taken from its
 * provider, and refuses to return a null epic.
 */
public final class Briefcases_BriefcasesEpics_SaveAddedBriefcaseFactory implements d_2<GlobalAppEpic> {
  private final Briefcases.BriefcasesEpics module;
  private final javax.a.a_2<RpcApi> rpcApiProvider;

  public Briefcases_BriefcasesEpics_SaveAddedBriefcaseFactory(Briefcases.BriefcasesEpics module, javax.a.a_2<RpcApi> rpcApiProvider) {
    assert module != null;
    this.module = module;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
  }

  @Override
  public GlobalAppEpic get() {
    return b.a.g.a(
        module.saveAddedBriefcase(rpcApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static d_2<GlobalAppEpic> create(Briefcases.BriefcasesEpics module, javax.a.a_2<RpcApi> rpcApiProvider) {
    return new Briefcases_BriefcasesEpics_SaveAddedBriefcaseFactory(module, rpcApiProvider);
  }
}
