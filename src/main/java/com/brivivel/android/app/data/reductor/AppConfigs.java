/*
 * Holds one app stage's configuration slice. It defines the action types and creators, an
 * immutable State that pairs an AppStageConfig with a ViewState of flags, reducer methods that
 * each build a new State, and two epics. A RELOAD action goes to reloadEpic, which calls
 * RpcApi.hubSnapshot with the action's host and answers with an UPDATED, NOT_MODIFIED or
 * RELOAD_ERROR action. cacheConfigEpic ignores actions and watches the resulting state instead. It
 * writes each distinct non-null config to the Persister under APP_STAGE_CONFIG, the same key
 * restoreCachedConfig reads back.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Reducer;
import com.yheriatovych.reductor.annotations.ActionCreator;
import com.yheriatovych.reductor.observable.Epics;
import com.yheriatovych.reductor.rx.RxStore;

import java.util.concurrent.TimeUnit;

import rx.Completable;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

public interface AppConfigs {
    @ActionCreator
    interface ConfigActions {
        /**
         * Action type strings that reloadEpic matches through Epics.ofType, so renaming a value
         * changes which actions the epic reacts to.
         */
        String RELOAD = "APP_CONFIG_RELOAD";
        String RESTORE_CONFIG = "APP_CONFIG_RESTORE";
        String UPDATED = "APP_CONFIG_UPDATED";
        String NOT_MODIFIED = "APP_CONFIG_NOT_MODIFIED";
        String RELOAD_ERROR = "APP_CONFIG_RELOAD_ERROR";

        /**
         * The host string becomes value 0 of the action, and reloadEpic passes it unchanged to
         * RpcApi.hubSnapshot.
         */
        @ActionCreator.Action(RELOAD)
        Action reload(String apiHost);

        @ActionCreator.Action(RESTORE_CONFIG)
        Action restoreConfig(AppStageConfig config);

        @ActionCreator.Action(UPDATED)
        Action updated(AppStageConfig config);

        @ActionCreator.Action(NOT_MODIFIED)
        Action configNotModified();

        @ActionCreator.Action(RELOAD_ERROR)
        Action reloadError(Throwable throwable);
    }

    /**
     * A single action-creator instance built by Actions.from from the annotated interface;
     * reloadEpic builds every action it emits through it.
     */
    public static final ConfigActions actions = Actions.from(ConfigActions.class);

    abstract class State {
        static Builder builder() {
            return new AutoValue_AppConfigs_State.Builder();
        }

        public abstract ViewState viewState();

        public abstract AppStageConfig appConfig();

        public abstract Builder toBuilder();

        public static abstract class Builder {
            public abstract Builder appConfig(AppStageConfig config);

            public abstract Builder viewState(ViewState state);

            public abstract AppConfigs.State build();
        }
    }

    /**
     * Flags kept beside the config. hasData turns true once a config is applied, and none of the
     * ConfigReducer methods here set it back to false. loading marks a fetch in flight.
     * lastNotModifiedCheck holds the wall-clock milliseconds of the last not-modified answer, or 0
     * after a config is applied.
     */
    public abstract static class ViewState {
        public static ViewState empty() {
            return builder()
                    .hasData(false)
                    .loading(false)
                    .lastNotModifiedCheck(0)
                    .build();
        }

        public abstract boolean hasData();

        public abstract boolean loading();

        public abstract long lastNotModifiedCheck();

        public abstract ViewState withLoading(boolean jobRunning);

        public abstract Builder toBuilder();

        public static Builder builder() {
            return new AppConfigsViewStateValue.AppConfigsViewStateBuilder();
        }

        public abstract static class Builder {
            public abstract ViewState.Builder hasData(boolean v);

            public abstract ViewState.Builder lastNotModifiedCheck(long v);

            public abstract ViewState.Builder loading(boolean v);

            public abstract ViewState build();
        }
    }

    /**
     * create() returns the AppConfigsReducer implementation; each method below builds its result
     * through toBuilder and returns a new State rather than changing the one passed in.
     */
    public static abstract class ConfigReducer implements Reducer<AppConfigs.State> {
        static ConfigReducer create() {
            return new AppConfigsReducer();
        }

        /**
         * Starts from ViewState.empty(): no data, not loading, check time 0.
         */
        State initialState() {
            return State.builder()
                    .viewState(ViewState.empty())
                    .build();
        }

        /**
         * A stored config is validated and then applied with the same flags as a fresh update.
         * When the load returns null, the state comes back unchanged.
         */
        State restoreCachedConfig(
                State state,
                Persister persister
        ) {
            AppStageConfig config = persister.load(StorageKeys.APP_STAGE_CONFIG);

            if (config != null) {
                config.postParseValidate();

                return state.toBuilder()
                        .appConfig(config)
                        .viewState(state.viewState().toBuilder()
                                .hasData(true)
                                .loading(false)
                                .lastNotModifiedCheck(0)
                                .build()
                        )
                        .build();
            } else {
                return state;
            }
        }

        /**
         * Replaces the config and clears loading; lastNotModifiedCheck goes back to 0 so a time
         * from an earlier not-modified answer is not kept alongside a new config.
         */
        State applyUpdatedConfig(State state, AppStageConfig appConfig) {
            return state.toBuilder()
                    .appConfig(appConfig)
                    .viewState(state.viewState().toBuilder()
                            .hasData(true)
                            .loading(false)
                            .lastNotModifiedCheck(0)
                            .build()
                    )
                    .build();
        }

        /**
         * Only the loading flag changes; the current config and hasData stay, so the old data is
         * still held while a reload runs.
         */
        State startLoading(State state, String apiHost) {
            return state.toBuilder()
                    .viewState(state.viewState().withLoading(true))
                    .build();
        }

        /**
         * Keeps the config and hasData, clears loading and stamps the check with
         * System.currentTimeMillis() at the moment the reducer runs.
         */
        State markNotModified(State state) {
            return state.toBuilder()
                    .viewState(state.viewState().toBuilder()
                            .loading(false)
                            .lastNotModifiedCheck(System.currentTimeMillis())
                            .build()
                    )
                    .build();
        }

        /**
         * Clears loading but keeps the last config, hasData and check time, so a failed reload
         * falls back to whatever data was already held.
         */
        State finishWithError(State state, Throwable throwable) {
            return state.toBuilder()
                    .viewState(state.viewState().toBuilder()
                            .loading(false)
                            .build()
                    )
                    .build();
        }

        /**
         * Delegates to applyUpdatedConfig, so a restored config yields exactly the same state as
         * one fetched through hubSnapshot.
         */
        State restoreConfig(State state, AppStageConfig appConfig) {
            return applyUpdatedConfig(state, appConfig);
        }
    }

    public static class EpicsModule {
        AppStageEpic reloadEpic(RpcApi api) {
            // switchMap drops a pending snapshot request when a newer RELOAD arrives, so only the
            // latest request can produce result actions. Each snapshot item becomes one UPDATED
            // action, and any error becomes one NOT_MODIFIED or RELOAD_ERROR action.
            return (actionStream, stateStore) -> actionStream
                    .filter(Epics.ofType(AppConfigs.ConfigActions.RELOAD))
                    .switchMap(action -> api.hubSnapshot(action.getValue(0))
                            .flatMap(config -> {
                                // Validation runs before the config is wrapped in an action, and
                                // an exception thrown here ends up in onErrorResumeNext below,
                                // where it becomes a reloadError.
                                config.postParseValidate();

                                Timber.d("Hub snapshot updated");

                                return Observable.just(
                                        AppConfigs.actions.updated(config)
                                );
                            })
                            .onErrorResumeNext(error -> {
                                // Errors are turned into actions instead of propagating; an error
                                // escaping this inner stream would terminate the outer action
                                // stream and stop reactions to later RELOAD actions.
                                if (error instanceof JsonRpcException) {
                                    final JsonRpcException ex = (JsonRpcException) error;

                                    // An RPC error with code 304 is treated as the not-modified
                                    // answer and yields configNotModified. Any other RPC code, and
                                    // any other exception, falls through to reloadError.
                                    if (ex.mRpcError.code == 304) {
                                        Timber.d("Hub snapshot not modified");
                                        return Observable.just(
                                                AppConfigs.actions.configNotModified()
                                        );
                                    } else {
                                        Timber.e(error, "failed to fetch snapshot");
                                    }
                                } else {
                                    Timber.e(error, "failed to fetch snapshot");
                                }

                                return Observable.just(
                                        AppConfigs.actions.reloadError(error)
                                );
                            })
                    );
        }

        /**
         * The action stream is ignored, and defer postpones RxStore.asObservable until the epic is
         * subscribed. throttleWithTimeout passes a state only after 200 ms with no newer one:
         * changes at 0, 100 and 250 ms yield only the 250 ms state, at 450 ms.
         * distinctUntilChanged then skips a config equal to the previous one.
         */
        AppStageEpic cacheConfigEpic(Persister persister) {
            // Persists each new non-null config once the state settles
            return (actionStream, stateStore) -> Observable.defer(() -> RxStore.asObservable(stateStore))
                    .throttleWithTimeout(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .map(state -> state.configs().appConfig())
                    .filter(RxUtils.notNull)
                    .distinctUntilChanged()
                    .switchMap(config -> {
                        // Times only the synchronous save on the calling thread, for the debug
                        // log.
                        long time = System.currentTimeMillis();
                        persister.save(StorageKeys.APP_STAGE_CONFIG, config);
                        Timber.d("Hub snapshot cached (time: %d ms)",
                                System.currentTimeMillis() - time);

                        // The Completable emits no items, so the epic dispatches no actions.
                        // onErrorComplete turns a failed background save into plain completion
                        // instead of an error that would end the epic.
                        return Completable
                                .fromAction(() -> persister.save(StorageKeys.APP_STAGE_CONFIG, config))
                                .subscribeOn(Schedulers.io())
                                .onErrorComplete()
                                .toObservable();
                    });
        }
    }
}
