/*
 * Supplies the briefcase cache epic for injection: get() asks persisterProvider for a Persister on
 * every call and passes it to BriefcasesEpics.cacheBriefcases, so each call builds a new epic.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.persistance.Persister;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class Briefcases_BriefcasesEpics_CacheBriefcasesFactory implements Factory<GlobalAppEpic> {
  private final Briefcases.BriefcasesEpics module;
  private final Provider<Persister> persisterProvider;

  public Briefcases_BriefcasesEpics_CacheBriefcasesFactory(Briefcases.BriefcasesEpics module, Provider<Persister> persisterProvider) {
    // These asserts run only when assertions are enabled; otherwise a null argument is stored and
    // fails later in get().
    assert module != null;
    this.module = module;
    assert persisterProvider != null;
    this.persisterProvider = persisterProvider;
  }

  @Override
  public GlobalAppEpic get() {
    // checkNotNull throws a NullPointerException with this message if cacheBriefcases returns
    // null.
    return Preconditions.checkNotNull(
        module.cacheBriefcases(persisterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GlobalAppEpic> create(Briefcases.BriefcasesEpics module, Provider<Persister> persisterProvider) {
    return new Briefcases_BriefcasesEpics_CacheBriefcasesFactory(module, persisterProvider);
  }
}
