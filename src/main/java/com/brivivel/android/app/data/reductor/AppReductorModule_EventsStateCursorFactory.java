package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.data.reductor.meta.GlobalAppState;
import com.f.a.e_2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger factory for the events state cursor, built from a cursor over the global state.
 */
public final class AppReductorModule_EventsStateCursorFactory implements Factory<e_2<Events.State>> {
  private final AppReductorModule module;

  private final Provider<e_2<GlobalAppState>> metaStateCursorProvider;

  public AppReductorModule_EventsStateCursorFactory(
      AppReductorModule module, Provider<e_2<GlobalAppState>> metaStateCursorProvider) {  
    assert module != null;
    this.module = module;
    assert metaStateCursorProvider != null;
    this.metaStateCursorProvider = metaStateCursorProvider;
  }

  @Override
  public e_2<Events.State> get() {  
    // Null from the module fails here rather than reaching the injection site.
    return Preconditions.checkNotNull(
        module.eventsStateCursor(metaStateCursorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<e_2<Events.State>> create(
      AppReductorModule module, Provider<e_2<GlobalAppState>> metaStateCursorProvider) {  
    // Static entry point used to wire this factory into the component.
    return new AppReductorModule_EventsStateCursorFactory(module, metaStateCursorProvider);
  }

  /** Proxies {@link AppReductorModule#eventsStateCursor(e_2)}. */
  public static e_2<Events.State> proxyEventsStateCursor(
      AppReductorModule instance, e_2<GlobalAppState> meta) {
    // Calls the module method directly, without the null check that get applies.
    return instance.eventsStateCursor(meta);
  }
}
