/*
 * Tracks whether the app may be used, and an access hash, as one slice of a Reductor store. The
 * reducer seeds its state from a persisted AccessCache and falls back to granted access when
 * nothing is stored. Its helper methods return copies that either store a new hash and raise
 * checkAccess, or set access and clear checkAccess. Two epics watch wrapped app-stage config
 * actions. A successful or not-modified config load while access is false persists access=true and
 * emits accessGranted, while a reload error carrying SecurityApiException persists access=false
 * and emits accessDenied. Each epic writes the cache before emitting, so the stored value already
 * matches the action that follows.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.providers.SecurityApiException;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Reducer;
import com.yheriatovych.reductor.annotations.ActionCreator;
import com.yheriatovych.reductor.observable.Epics;

import rx.Observable;
import rx.schedulers.Schedulers;
import timber.log.Timber;

public interface AccessSettings {


    /**
     * Action creators built once from the annotated interface; the epics below use this shared
     * instance to produce the actions they emit.
     */
    SettingsActions actions = Actions.from(SettingsActions.class);

    abstract class AccessSettingsReducer implements Reducer<State> {

        private final Persister persister;

        protected AccessSettingsReducer(Persister persister) {
            this.persister = persister;
        }

        /**
         * Returns the concrete reducer, which maps the SettingsActions types onto the helper
         * methods below.
         */
        public static AccessSettingsReducer create(Persister persister) {
            return new AccessSettingsReducerImpl(persister);
        }

        /**
         * Reads the persisted cache synchronously on the calling thread, so the first state
         * already reflects the last grant or denial saved by the epics.
         */
        State initialState() {
            AccessCache cache = persister.load(StorageKeys.ACCESS_CACHE);
            // no cache yet: fall back to the default, which grants access
            if (cache == null) {
                cache = AccessCache.empty();
            }

            return State.builder()
                    .access(cache.access2())
                    .accessHash(cache.accessHash2())
                    .viewState(ViewState.empty())
                    .build();
        }

        /**
         * Replaces the hash and raises checkAccess, leaving access itself unchanged until a grant
         * or denial arrives.
         */
        State withAccessHash(State state, String accessHash) {
            return state.toBuilder()
                    .accessHash(accessHash)
                    .viewState(state.viewState().withCheckAccess(true))
                    .build();
        }

        /**
         * Both this and grantAccess clear checkAccess, so a check raised by withAccessHash ends
         * whichever way access is resolved.
         */
        State denyAccess(State state) {
            return state.toBuilder()
                    .access(false)
                    .viewState(state.viewState().withCheckAccess(false))
                    .build();
        }

        State grantAccess(State state) {
            return state.toBuilder()
                    .access(true)
                    .viewState(state.viewState().withCheckAccess(false))
                    .build();
        }

    }


    /**
     * Immutable snapshot of the slice; a changed copy is made only through toBuilder(), and fresh
     * instances come from builder().
     */
    abstract class State {
        public abstract boolean access();
        public abstract String accessHash();
        public abstract ViewState viewState();

        public static Builder builder() {
            return new AccessStateImpl.Builder();
        }

        abstract Builder toBuilder();

        public abstract static class Builder {
            public abstract Builder access(boolean state);
            public abstract Builder accessHash(String hash);
            public abstract Builder viewState(ViewState viewState);
            public abstract State build();

        }
    }

    // return access and hash from this
    abstract class AccessCache {

        /**
         * Jackson factory whose property names fix the stored JSON form; renaming them would stop
         * older cached entries from mapping onto these parameters.
         */
        @JsonCreator
        public static AccessCache create(
                @JsonProperty("access") boolean access,
                @JsonProperty("accessHash") String hash) {
            return new AccessCacheImpl(hash, access);
        }

        /**
         * Access true with a null hash, so a fresh install starts with access granted and no hash
         * known.
         */
        public static AccessCache empty() {
            return create(true, null);
        }

        abstract boolean access2();
        abstract String accessHash2();

    }

    /**
     * View-only flags kept apart from the access data; empty() starts with no pending check.
     */
    abstract class ViewState {

        public static ViewState empty() {
            return builder()
                    .checkAccess(false)
                    .build();
        }

        public static Builder builder() {
            return new ViewStateImpl.Builder();
        }

        public abstract boolean checkAccess();

        abstract ViewState withCheckAccess(boolean check);

        public abstract static class Builder {
            public abstract Builder checkAccess(boolean check);

            public abstract ViewState build();
        }

    }

    @ActionCreator
    interface SettingsActions {
        String SET_ACCESS_HASH = "APP_SETTINGS_SET_ACCESS_HASH";
        String ACCESS_DENIED = "APP_SETTINGS_ACCESS_DENIED";
        String ACCESS_GRANTED = "APP_SETTINGS_ACCESS_GRANTED";

        @ActionCreator.Action(SET_ACCESS_HASH)
        Action setAccessHash(String hash);

        @ActionCreator.Action(ACCESS_DENIED)
        Action accessDenied();

        @ActionCreator.Action(ACCESS_GRANTED)
        Action accessGranted();
    }

    class EpicsModule {

        /**
         * Builds an epic that restores access once a config load succeeds after an earlier denial.
         */
        GlobalAppEpic accessGrantedEpic(@ForApplication Persister persister) {
            return (st, getter) -> st
                    // Config results come from the app stage's epics, wrapped for their stage.
                    .filter(Epics.ofType("META_ACTION_DISPATCH_TO_APPSTAGE"))
                    .map(action -> (Action) action.getValue(2))
                    .filter(action -> {
                        // Either result counts as a successful config load, so a not-modified
                        // response also lifts a denial.
                        return "APP_CONFIG_UPDATED".equals(action.type) || "APP_CONFIG_NOT_MODIFIED".equals(action.type);
                    })
                    .observeOn(Schedulers.io())
                    .switchMap(action -> {
                        // State is read when the action arrives. If access is already true,
                        // nothing is saved or emitted, so repeated config loads do not rewrite the
                        // cache.
                        if (!getter.getState().accessSettings().access()) {
                            // if access was denied before
                            String hash = getter.getState().accessSettings().accessHash();
                            // Keeps the current hash next to the new flag; this write runs on the
                            // io scheduler selected by observeOn above.
                            persister.save(StorageKeys.ACCESS_CACHE, AccessCache.create(/*access*/true, hash));
                            Timber.d("App access granted and cached");
                            return Observable.just(actions.accessGranted());
                        }
                        // don't cache if it is already granted
                        return Observable.empty();
                    });
        }

        /**
         * Builds an epic that revokes access when a config reload fails with a security error.
         */
        GlobalAppEpic accessDeniedEpic(@ForApplication Persister persister) {
            return (st, getter) -> st
                    // Config results come from the app stage's epics, wrapped for their stage.
                    .filter(Epics.ofType("META_ACTION_DISPATCH_TO_APPSTAGE"))
                    .map(action -> (Action) action.getValue(2))
                    .filter(Epics.ofType("APP_CONFIG_RELOAD_ERROR"))
                    .observeOn(Schedulers.io())
                    .switchMap(action -> {
                        // Only a SecurityApiException in the first action value denies access; any
                        // other reload error yields no action and leaves the stored flag as it
                        // was.
                        if (action.getValue(/*error*/0) instanceof SecurityApiException) {
                            Timber.d("App access denied");
                            String hash = getter.getState().accessSettings().accessHash();
                            persister.save(StorageKeys.ACCESS_CACHE, AccessCache.create(/*access*/false, hash));
                            return Observable.just(actions.accessDenied());
                        }
                        return Observable.empty();
                    });
        }

    }
}
