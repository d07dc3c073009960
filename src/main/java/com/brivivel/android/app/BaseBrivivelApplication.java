/*
 * Keeps the app-wide dependency graph built in onCreate and caches one stage graph per app and
 * event key, built the first time that stage is asked for. Building a stage graph also dispatches
 * two actions to the meta store: one starts the stage's epics and one rehydrates its persisted
 * state. These run only when a graph is newly built, so resetGraphs, by emptying the cache, makes
 * the next request build and start the stage again. The photo graph is built lazily and then
 * reused.
 */
package com.brivivel.android.app;

import android.app.Application;
import android.content.Context;

import com.brivivel.android.app.dagger.components.AppComponent;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.dagger.components.DaggerAppComponent;
import com.brivivel.android.app.dagger.components.DaggerPhotoComponent;
import com.brivivel.android.app.dagger.components.PhotoComponent;
import com.brivivel.android.app.dagger.modules.AppModule;
import com.brivivel.android.app.dagger.modules.AppStageModule;
import com.brivivel.android.app.data.reductor.meta.GlobalAppActions;
import com.brivivel.android.app.utils.Utils;
import com.yheriatovych.reductor.Actions;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * Holds the application's graph and one graph per app stage. Making a stage's graph starts the
 * stage: its epics run and its state is restored.
 */
public class BaseBrivivelApplication extends Application {
    /**
     * Keyed by Utils.extractAppEventKey(appId, eventId) and touched only inside the synchronized
     * methods.
     */
    private final Map<String, AppStageComponent> appStageComponents = new HashMap<>();
    private AppComponent appComponent;
    private PhotoComponent photoComponent;

    public static BaseBrivivelApplication getApp(Context context) {
        return (BaseBrivivelApplication) context.getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Plants a debug tree only when the forest is empty, so a second onCreate in the same
        // process does not log every line twice.
        if (Timber.forest().isEmpty()) {
            Timber.plant(new Timber.DebugTree());
        }
        appComponent = new DaggerAppComponent(new AppModule(this));
        // Starts with no stage graphs, so each stage is built as a subcomponent of the new app
        // graph.
        appStageComponents.clear();
    }

    /**
     * Synchronized so two callers asking for the same stage at once cannot both build it and
     * dispatch its start actions twice.
     */
    public synchronized AppStageComponent getAppStageComponent(String appId, String eventId) {
        String key = Utils.extractAppEventKey(appId, eventId);
        AppStageComponent component = appStageComponents.get(key);
        if (component == null) {
            component = appComponent.plus(new AppStageModule(appId, eventId));
            appStageComponents.put(key, component);
            GlobalAppActions actions = Actions.from(GlobalAppActions.class);
            // The epics start before the rehydrate action is sent, and that action is wrapped so
            // it reaches only this app and event's stage.
            appComponent.metaStore().dispatch(actions.runAppStageEpics(appId, eventId, component.appStageEpic()));
            appComponent.metaStore().dispatch(actions.dispatchToAppStage(appId, eventId,
                    actions.rehydrate(component.persister())));
        }
        return component;
    }

    /** Drops the app stages' graphs; the next use of a stage makes it again. */
    public synchronized void resetGraphs() {
        appStageComponents.clear();
    }

    /**
     * Built on the first call and returned as is afterwards.
     */
    public PhotoComponent getPhotoComponent() {
        if (photoComponent == null) {
            photoComponent = new DaggerPhotoComponent(this);
        }
        return photoComponent;
    }
}
