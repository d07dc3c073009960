package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.f.a.l;

/**
 * Settings slice of each app stage state: the hub settings, null until they are loaded.
 */
public interface AppSettings {

    @com.f.a.a.a_2
    interface SettingsActions {
        String RELOAD = "HUB_SETTINGS_RELOAD";
        String UPDATED = "HUB_SETTINGS_UPDATED";

        @com.f.a.a.a_2.a_3(a = RELOAD)
        com.f.a.a_2 reload();

        @com.f.a.a.a_2.a_3(a = UPDATED)
        com.f.a.a_2 updated(HubSettings settings);
    }

    SettingsActions actions = com.f.a.b_2.a(SettingsActions.class);

    final class State {
        private final HubSettings settings;

        private State(HubSettings settings) {
            this.settings = settings;
        }

        public HubSettings settings() {
            return settings;
        }
    }

    class AppSettingsReducer implements l<State> {
        private AppSettingsReducer() {
        }

        public static AppSettingsReducer create() {
            return new AppSettingsReducer();
        }

        @Override
        public State reduce(State state, com.f.a.a_2 action) {
            if (SettingsActions.UPDATED.equals(action.a)) {
                return new State(action.a(0));
            }
            return state != null ? state : new State(null);
        }
    }

    class EpicsModule {
        /**
         * Each RELOAD fetches the hub settings; a failed fetch keeps the settings there are.
         */
        public AppStageEpic reloadEpic(RpcApi api) {
            return (actionStream, stateStore) -> actionStream
                    .e(com.f.a.b.e_2.a(SettingsActions.RELOAD))
                    .n(action -> api.hubSettings()
                            .a()
                            .k(error -> {
                                f.a.a_2.b(error, "failed to fetch hub settings");
                                return rx.f_2.d();
                            })
                            .j(SettingsUpdateCall.create(actions)));
        }
    }
}
