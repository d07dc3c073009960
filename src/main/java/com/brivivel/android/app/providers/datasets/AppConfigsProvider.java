/*
 * Reads the hub snapshot from the store as a stream. A new one is asked for only by dispatching a
 * reload action that carries the API host given at construction.
 */
package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;
import com.yheriatovych.reductor.rx.RxStore;

import rx.Observable;

/**
 * The app stage's hub snapshot.
 */
public class AppConfigsProvider {
    private final Dispatcher dispatcher;
    private final Cursor<AppConfigs.State> appConfigCursor;
    private final String apiHost;

    public AppConfigsProvider(Dispatcher dispatcher, Cursor<AppConfigs.State> appConfigCursor, String apiHost) {
        this.dispatcher = dispatcher;
        this.appConfigCursor = appConfigCursor;
        this.apiHost = apiHost;
    }

    /** The snapshot once there is one, and each new one. */
    public Observable<AppStageConfig> appStageConfigUpdates() {
        // Null snapshots are dropped and equal ones in a row are emitted once, so subscribers see
        // only present, changed configs, and nothing at all until the first one is stored.
        return RxStore.asObservable(appConfigCursor).map(AppConfigs.State::appConfig).filter(RxUtils.notNull).distinctUntilChanged();
    }

    /** Fetches the snapshot for the host again. */
    public void reload() {
        dispatcher.dispatch(AppConfigs.actions.reload(apiHost));
    }
}
