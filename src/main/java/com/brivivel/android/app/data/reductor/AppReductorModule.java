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
import com.f.a.b.e_2;
import com.f.a.g;
import com.f.a.k;
import com.f.a.l;
import com.f.a.n;
import com.github.a.a.a.j;

import java.util.Set;

import rx.Observable;
import timber.log.Timber;

/**
 * Builds the global store: reducers for each slice, the middleware chain and the epics that are
 * combined into one.
 */
public class AppReductorModule {
    public abstract static class Bindings {

    }

    /**
     * Wraps the action stream before it reaches the epic so that bursts of actions are buffered
     * rather than failing the stream.
     */
    private static GlobalAppEpic bufferOnBackpressure(GlobalAppEpic epic) {
        return (m, s) -> epic.a(m.p(), s);
    }

    private static boolean equals(Object a, Object b) {
        return (a == b) || (a != null && a.equals(b));
    }

    /**
     * Reducer for the map of app stage states, where each entry uses a reducer made of the
     * per-slice reducers.
     */
    private l<j<String, AppStageState>> createMetaReducer() {
        return AppStageMapReducer.create(
                AppStageStateReducer.builder()
                        .attendeesReducer(Attendees.AtendeesReducer.create())
                        .settingsReducer(AppSettings.AppSettingsReducer.create())
                        .configsReducer(AppConfigs.ConfigReducer.create())
                        .leaderboardReducer(Leaderboard.LeaderboardReducer.create())
                        .navigationReducer(AppNavigation.NavigationReducer.create())
                        .build()
        );
    }

    private k<GlobalAppState> createLogMiddleware() {
        // Passes every action through unchanged.
        return (store, next) -> action -> {
            next.a(action);
        };
    }

    @AppScope
    public n<GlobalAppState> provideMetaStore(
            Set<GlobalAppEpic> globalAppEpics,
            @ForApplication Persister persister
    ) {
        // One reducer for the global state, with a sub-reducer for each slice; the app stage map
        // uses createMetaReducer.
        final GlobalAppStateReducer globalReducer = GlobalAppStateReducer.builder()
                .accessSettingsReducer(AccessSettings.AccessSettingsReducer.create(persister))
                .appStatesReducer(createMetaReducer())
                .briefcasesReducer(Briefcases.BriefcasesReducer.create())
                .appearanceSettingsReducer(AppearanceSettings.AppearanceReducer.create())
                .eventsReducer(Events.EventsReducer.create())
                .build();

        final com.f.a.b.b_2<GlobalAppState> epicMiddleware =
                com.f.a.b.b_2.a(bufferOnBackpressure(combine(globalAppEpics)));

        // Middleware runs in the order listed, so the epic middleware sees an action only after
        // the main-thread and app stage middleware.
        final n<GlobalAppState> store = n.a(
                globalReducer,
                createLogMiddleware(),
                MainThreadMiddleware.create(),

                GlobalAppStageMiddleware.create(),
                epicMiddleware
        );
        // Rehydrates from the persister as the first dispatch, before the store is handed out.
        store.a(com.f.a.b_2.a(GlobalAppActions.class).rehydrate(persister));

        return store;
    }

    // Runs each app stage epic on the actions addressed to its app and event
    // and wraps the actions it emits for dispatch to that app stage.
    GlobalAppEpic runAppStageEpics() {
        // Groups run requests by app and event key, so each epic only gets its own app stage's
        // dispatched actions and state.
        return (m, s) -> {
            return m
                    .e(e_2.a("META_ACTION_RUN_APP_STAGE_EPICS"))
                    .i(a -> Utils.extractAppEventKey((String) a.a(0), (String) a.a(1)))
                    .g(group -> {
                        return group.n(t -> {
                            String appId = (String) t.a(0), eventId = (String) t.a(1);
                            String key = Utils.extractAppEventKey(appId, eventId);

                            return ((AppStageEpic) t.a(2))
                                    .run(
                                            m
                                                    .e(a -> a.a.equals("META_ACTION_DISPATCH_TO_APPSTAGE") &&
                                                            key.equals(Utils.extractAppEventKey((String) a.a(0), (String) a.a(1)))
                                                    )
                                                    .j(a -> (com.f.a.a_2) a.a(2)),
                                            com.f.a.f_2.a(s, state -> state.getAppStageState(appId, eventId))
                                    )
                                    .j(result -> {
                                        // Actions the epic emits are wrapped for its own app
                                        // stage; any other value passes through unchanged.
                                        if (result instanceof com.f.a.a_2) {
                                            com.f.a.a_2 a = (com.f.a.a_2) result;
                                            return com.f.a.b_2.a(GlobalAppActions.class)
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
     * Merges the output of every epic in the set; with an empty set nothing is emitted.
     */
    private GlobalAppEpic combine(Set<GlobalAppEpic> globalAppEpics) {
        return (m, s) -> {
            return rx.f_2.b(globalAppEpics)
                    .g(epic -> epic.a(m, s));
        };
    }

    private static void logAndDispatch(g next, Object action) {
        Timber.d("Action dispatch %s", action);
        next.a(action);
    }

    /**
     * Cursor over the access settings part of the global state.
     */
    com.f.a.e_2<AccessSettings.State> accessSettingsCursor(com.f.a.e_2<GlobalAppState> meta) {
        return com.f.a.f_2.a(meta, GlobalAppState::accessSettings);
    }

    /**
     * Cursor over the events part of the global state.
     */
    com.f.a.e_2<Events.State> eventsStateCursor(com.f.a.e_2<GlobalAppState> meta) {
        return com.f.a.f_2.a(meta, GlobalAppState::events);
    }

}
