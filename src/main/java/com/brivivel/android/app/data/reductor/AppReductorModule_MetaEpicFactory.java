/*
 * Dagger factory that returns the module's app-stage epic router; it needs no other dependency,
 * and each get() builds a new epic.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.data.reductor.meta.GlobalAppEpic;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class AppReductorModule_MetaEpicFactory implements Factory<GlobalAppEpic> {
  private final AppReductorModule module;

  public AppReductorModule_MetaEpicFactory(AppReductorModule module) {  
    // Active only when JVM assertions are enabled.
    assert module != null;
    this.module = module;
  }

  @Override
  public GlobalAppEpic get() {  
    // A null result from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.runAppStageEpics(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GlobalAppEpic> create(AppReductorModule module) {  
    return new AppReductorModule_MetaEpicFactory(module);
  }

  /** Proxies {@link AppReductorModule#runAppStageEpics()}. */
  public static GlobalAppEpic proxyMetaEpic(AppReductorModule instance) {
    // Calls the module directly without the null check.
    return instance.runAppStageEpics();
  }
}
