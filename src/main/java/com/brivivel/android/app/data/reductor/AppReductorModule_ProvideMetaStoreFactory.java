/*
 * Dagger factory for the global store. Each get() fetches the epic set and the Persister from
 * their providers and calls provideMetaStore, which builds a new store and dispatches rehydration.
 * The factory itself keeps no instance between calls.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.data.reductor.meta.GlobalAppEpic;
import com.brivivel.android.app.data.reductor.meta.GlobalAppState;
import com.brivivel.android.app.persistance.Persister;
import com.yheriatovych.reductor.Store;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.Set;

import javax.inject.Provider;

public final class AppReductorModule_ProvideMetaStoreFactory implements Factory<Store<GlobalAppState>> {
  private final AppReductorModule module;

  private final Provider<Set<GlobalAppEpic>> globalAppEpicsProvider;

  private final Provider<Persister> persisterProvider;

  public AppReductorModule_ProvideMetaStoreFactory(
      AppReductorModule module,
      Provider<Set<GlobalAppEpic>> globalAppEpicsProvider,
      Provider<Persister> persisterProvider) {  
    // Checked only when JVM assertions are enabled; a null here otherwise surfaces as a
    // NullPointerException in get().
    assert module != null;
    this.module = module;
    assert globalAppEpicsProvider != null;
    this.globalAppEpicsProvider = globalAppEpicsProvider;
    assert persisterProvider != null;
    this.persisterProvider = persisterProvider;
  }

  @Override
  public Store<GlobalAppState> get() {  
    // Both providers are read on every call, so each store gets the epic set and Persister current
    // at that moment; a null store is rejected with this message.
    return Preconditions.checkNotNull(
        module.provideMetaStore(globalAppEpicsProvider.get(), persisterProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Store<GlobalAppState>> create(
      AppReductorModule module,
      Provider<Set<GlobalAppEpic>> globalAppEpicsProvider,
      Provider<Persister> persisterProvider) {  
    // Static entry point that only wraps the three arguments in a new factory; nothing is built
    // until get() is called.
    return new AppReductorModule_ProvideMetaStoreFactory(
        module, globalAppEpicsProvider, persisterProvider);
  }
}
