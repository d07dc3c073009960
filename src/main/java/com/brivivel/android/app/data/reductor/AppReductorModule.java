/*
 * Assembles the application-wide Reductor store and the helpers around it. provideMetaStore builds
 * a GlobalAppStateReducer from global slice reducers plus a map reducer over per-app-stage states.
 * It chains the middlewares with the epic middleware last, then dispatches a rehydrate action
 * carrying the Persister before returning the store. The injected GlobalAppEpics are merged into
 * one epic whose input is buffered on backpressure. runAppStageEpics routes wrapped actions to
 * per-app-stage epics and wraps their output back, and the cursor methods project slices of
 * GlobalAppState.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.dagger.AppScope;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.data.reductor.meta.AppStageMapReducer;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.data.reductor.meta.Briefcases;
import com.brivivel.android.app.data.reductor.meta.GlobalAppActions;
import com.brivivel.android.app.data.reductor.meta.GlobalAppEpic;
import com.brivivel.android.app.data.reductor.meta.GlobalAppStageMiddleware;
import com.brivivel.android.app.data.reductor.meta.GlobalAppState;
import com.brivivel.android.app.data.reductor.meta.GlobalAppStateReducer;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.utils.Utils;
import com.github.andrewoma.dexx.collection.Map;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Cursors;
import com.yheriatovych.reductor.Dispatcher;
import com.yheriatovych.reductor.Middleware;
import com.yheriatovych.reductor.Reducer;
import com.yheriatovych.reductor.Store;
import com.yheriatovych.reductor.observable.EpicMiddleware;
import com.yheriatovych.reductor.observable.Epics;

import java.util.Set;

import rx.Observable;
import timber.log.Timber;

public class AppReductorModule {
    public abstract static class Bindings {

    }

    /**
     * Wraps an epic so its action input is buffered when the epic consumes more slowly than
     * actions arrive, instead of failing for lack of backpressure; the state argument passes
     * through unchanged.
     */
    private static GlobalAppEpic bufferOnBackpressure(GlobalAppEpic epic) {
        return (m, s) -> epic.run(m.onBackpressureBuffer(), s);
    }

    /**
     * Null-safe equality: two nulls or the same reference count as equal, and otherwise a non-null
     * a decides through its equals.
     */
    private static boolean equals(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }

    /**
     * One AppStageStateReducer combines the five slice reducers and is handed to
     * AppStageMapReducer, whose reducer works on a string-keyed map of app stage states.
     */
    private Reducer<Map<String, AppStageState>> createMetaReducer() {
        return AppStageMapReducer.create(
                AppStageStateReducer.builder()
                        .attendeesReducer(Attendees.AttendeesReducer.create())
                        .settingsReducer(AppSettings.AppSettingsReducer.create())
                        .configsReducer(AppConfigs.ConfigReducer.create())
                        .leaderboardReducer(Leaderboard.LeaderboardReducer.create())
                        .navigationReducer(AppNavigation.NavigationReducer.create())
                        .build()
        );
    }

    private Middleware<GlobalAppState> createLogMiddleware() {
        // Forwards each action unchanged to the next dispatcher.
        return (store, next) -> action -> {
            next.dispatch(action);
        };
    }

    @AppScope
    public Store<GlobalAppState> provideMetaStore(
            Set<GlobalAppEpic> globalAppEpics,
            @ForApplication Persister persister
    ) {
        // Only the access-settings reducer is given the Persister; the others are created without
        // it.
        final GlobalAppStateReducer globalReducer = GlobalAppStateReducer.builder()
                .accessSettingsReducer(AccessSettings.AccessSettingsReducer.create(persister))
                .appStatesReducer(createMetaReducer())
                .briefcasesReducer(Briefcases.BriefcasesReducer.create())
                .appearanceSettingsReducer(AppearanceSettings.AppearanceReducer.create())
                .eventsReducer(Events.EventsReducer.create())
                .build();

        // combine merges all injected epics and the result is buffered, so the epic middleware
        // runs a single epic.
        final EpicMiddleware<GlobalAppState> epicMiddleware =
                EpicMiddleware.create(bufferOnBackpressure(combine(globalAppEpics)));

        // Middlewares are passed in this order, with the epic middleware last; reordering them
        // changes the order in which they handle each action.
        final Store<GlobalAppState> store = Store.create(
                globalReducer,
                createLogMiddleware(),
                MainThreadMiddleware.create(),

                GlobalAppStageMiddleware.create(),
                epicMiddleware
        );
        // The rehydrate action carries the Persister and passes through the whole middleware chain
        // before the store is returned to any caller.
        store.dispatch(Actions.from(GlobalAppActions.class).rehydrate(persister));

        return store;
    }

    // Runs each app stage epic on the actions addressed to its app and event
    // and wraps the actions it emits for dispatch to that app stage.
    GlobalAppEpic runAppStageEpics() {
        // Run actions carry appId, eventId and the AppStageEpic as values 0 to 2. Grouping by the
        // app/event key, with switchMap inside each group, means a new run for the same pair
        // unsubscribes the earlier epic run while runs for other pairs continue: two runs for (a,
        // e) leave only the second live.
        return (m, s) -> {
            return m
                    .filter(Epics.ofType("META_ACTION_RUN_APP_STAGE_EPICS"))
                    .groupBy(a -> Utils.extractAppEventKey(a.getValue(0), a.getValue(1)))
                    .flatMap(group -> {
                        return group.switchMap(t -> {
                            String appId = t.getValue(0), eventId = t.getValue(1);
                            String key = Utils.extractAppEventKey(appId, eventId);

                            // The epic receives only DISPATCH_TO_APPSTAGE actions whose app/event
                            // key matches, unwrapped to the inner action at value 2, plus a cursor
                            // over its own app stage state looked up by appId and eventId.
                            return ((AppStageEpic) t.getValue(2))
                                    .run(
                                            m
                                                    .filter(a -> a.type.equals("META_ACTION_DISPATCH_TO_APPSTAGE") &&
                                                            key.equals(Utils.extractAppEventKey(a.getValue(0), a.getValue(1)))
                                                    )
                                                    .map(a -> (Action) a.getValue(2)),
                                            Cursors.map(s, state -> state.getAppStageState(appId, eventId))
                                    )
                                    .map(result -> {
                                        // Emitted Actions are rewrapped with dispatchToAppStage
                                        // for the same pair so they reach that app stage; any
                                        // other object is passed on as is.
                                        if (result instanceof Action) {
                                            Action a = (Action) result;
                                            return Actions.from(GlobalAppActions.class)
                                                    .dispatchToAppStage(appId, eventId, a);
                                        } else {
                                            return result;
                                        }
                                    });
                        });
                    });
        };
    }

    /**
     * Every epic runs on the same action stream and state, and flatMap merges their outputs; an
     * empty set gives an epic that completes at once without emitting.
     */
    private GlobalAppEpic combine(Set<GlobalAppEpic> globalAppEpics) {
        return (m, s) -> {
            return Observable.from(globalAppEpics)
                    .flatMap(epic -> epic.run(m, s));
        };
    }

    /**
     * Logs at debug level first, so the log line always precedes anything the dispatch triggers.
     */
    private static void logAndDispatch(Dispatcher next, Object action) {
        Timber.d("Action dispatch %s", action);
        next.dispatch(action);
    }

    /**
     * Projects the access-settings slice out of the global state cursor with Cursors.map.
     */
    Cursor<AccessSettings.State> accessSettingsCursor(Cursor<GlobalAppState> meta) {
        return Cursors.map(meta, GlobalAppState::accessSettings);
    }

    /**
     * The same projection for the events slice.
     */
    Cursor<Events.State> eventsStateCursor(Cursor<GlobalAppState> meta) {
        return Cursors.map(meta, GlobalAppState::events);
    }

}
