package com.brivivel.android.app.data.reductor.meta;

import b.a.d_2;

import com.brivivel.android.app.persistance.Persister;

/**
 * Provides the cacheBriefcases epic from the module, getting a Persister from its provider each
 * time get is called; a null epic from the module is rejected with the message shown.
 */
public final class Briefcases_BriefcasesEpics_CacheBriefcasesFactory implements d_2<GlobalAppEpic> {
  private final Briefcases.BriefcasesEpics module;
  private final javax.a.a_2<Persister> persisterProvider;

  public Briefcases_BriefcasesEpics_CacheBriefcasesFactory(Briefcases.BriefcasesEpics module, javax.a.a_2<Persister> persisterProvider) {
    assert module != null;
    this.module = module;
    assert persisterProvider != null;
    this.persisterProvider = persisterProvider;
  }

  @Override
  public GlobalAppEpic get() {
    return b.a.g.a(
        module.cacheBriefcases(persisterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static d_2<GlobalAppEpic> create(Briefcases.BriefcasesEpics module, javax.a.a_2<Persister> persisterProvider) {
    return new Briefcases_BriefcasesEpics_CacheBriefcasesFactory(module, persisterProvider);
  }
}
