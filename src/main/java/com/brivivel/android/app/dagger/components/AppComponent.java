/*
 * Declares the application-wide graph, scoped with AppScope and built from AppModule and
 * AppReductorModule.
 */
package com.brivivel.android.app.dagger.components;

import com.brivivel.android.app.dagger.AppScope;
import com.brivivel.android.app.dagger.modules.AppModule;
import com.brivivel.android.app.dagger.modules.AppStageModule;
import com.brivivel.android.app.data.reductor.AppReductorModule;
import com.brivivel.android.app.data.reductor.meta.GlobalAppState;
import com.yheriatovych.reductor.Store;

import dagger.Component;

/**
 * The application's graph: the global store and what every app stage shares.
 */
@AppScope
@Component(modules = {AppModule.class, AppReductorModule.class})
public interface AppComponent {

    // Each call builds a new stage graph from the given module, and that graph can also use every
    // binding of this one.
    AppStageComponent plus(AppStageModule module);

    Store<GlobalAppState> metaStore();
}
