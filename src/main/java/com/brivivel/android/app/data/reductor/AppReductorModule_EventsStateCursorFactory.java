/*
 * Dagger factory for the events-state cursor. Each get() passes the global state cursor from its
 * provider to the module and returns the events projection.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.data.reductor.meta.GlobalAppState;
import com.yheriatovych.reductor.Cursor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppReductorModule_EventsStateCursorFactory implements Factory<Cursor<Events.State>> {
  private final AppReductorModule module;

  private final Provider<Cursor<GlobalAppState>> metaStateCursorProvider;

  public AppReductorModule_EventsStateCursorFactory(
      AppReductorModule module, Provider<Cursor<GlobalAppState>> metaStateCursorProvider) {  
    // Enforced only when JVM assertions are on; a null argument is otherwise stored and fails
    // later when get() dereferences it.
    assert module != null;
    this.module = module;
    assert metaStateCursorProvider != null;
    this.metaStateCursorProvider = metaStateCursorProvider;
  }

  @Override
  public Cursor<Events.State> get() {  
    // A null cursor from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.eventsStateCursor(metaStateCursorProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Cursor<Events.State>> create(
      AppReductorModule module, Provider<Cursor<GlobalAppState>> metaStateCursorProvider) {  
    return new AppReductorModule_EventsStateCursorFactory(module, metaStateCursorProvider);
  }

  /** Proxies {@link AppReductorModule#eventsStateCursor(Cursor)}. */
  public static Cursor<Events.State> proxyEventsStateCursor(
      AppReductorModule instance, Cursor<GlobalAppState> meta) {
    // Direct module call that bypasses the provider lookup and the null check.
    return instance.eventsStateCursor(meta);
  }
}
