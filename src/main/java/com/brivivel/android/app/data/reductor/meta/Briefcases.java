/*
 * Holds the briefcase list part of the app store: immutable State and ViewState values, the action
 * creators that describe changes, a reducer with one pure method per kind of change, and epics
 * that turn actions into server calls and storage writes. A BRIEFCASES_SYNC action drives the sync
 * epic, which reads the cached list from the store and loads remote changes. It answers with an
 * update action, followed by one revision update for each briefcase it had to upload. An added
 * briefcase is saved on its own by saveAddedBriefcase, whose result comes back as a revision
 * update, and cacheBriefcases writes the list to storage whenever it changes.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.model.IdAndRev;
import com.brivivel.android.app.model.briefcase.Briefcase;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Reducer;
import com.yheriatovych.reductor.Store;
import com.yheriatovych.reductor.annotations.ActionCreator;
import com.yheriatovych.reductor.observable.Epics;
import com.yheriatovych.reductor.rx.RxStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Completable;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

public interface Briefcases {

    /**
     * Reducer steps never change a State in place; they derive a new one through toBuilder, so the
     * previous value stays as it was.
     */
    abstract class State {

        /**
         * The reducer methods copy this list before editing it, and initialState and
         * restoreFromStorage never leave it null.
         */
        public abstract List<Briefcase> briefcases();

        public abstract ViewState viewState();

        public static Builder builder() {
            return new AutoValue_Briefcases_State.Builder();
        }

        /**
         * Package-private, so only code in this package derives modified copies.
         */
        abstract Builder toBuilder();

        abstract static class Builder {

            public abstract Builder setViewState(ViewState viewState);

            public abstract Builder setBriefcases(List<Briefcase> briefcases);

            public abstract State build();
        }
    }

    /**
     * Its only flag is sync, which is true while a sync is in flight; empty() is the idle value.
     */
    abstract class ViewState {

        public abstract boolean sync();

        public static ViewState empty() {
            return builder().sync(false).build();
        }

        public static Builder builder() {
            return new AutoValue_Briefcases_ViewState.Builder();
        }

        public abstract static class Builder {

            public abstract Builder sync(boolean sync);

            public abstract ViewState build();
        }
    }

    /**
     * Actions.from turns each method's arguments into the action's values in parameter order. So
     * update's list, add's briefcase and updateBriefcaseRevision's id are value 0, and the rev is
     * value 1; saveAddedBriefcase reads add's briefcase by that index.
     */
    @ActionCreator
    interface BriefcasesActions {
        String BRIEFCASES_SYNC = "BRIEFCASES_SYNC";
        String BRIEFCASES_SYNC_FAIL = "BRIEFCASES_SYNC_FAIL";
        String BRIEFCASES_UPDATED = "BRIEFCASES_UPDATED";
        String BRIEFCASES_ADD = "BRIEFCASES_ADD";
        String BRIEFCASES_UPDATE_REV = "BRIEFCASES_UPDATE_REV";

        @ActionCreator.Action(BRIEFCASES_SYNC)
        Action sync();

        @ActionCreator.Action(BRIEFCASES_SYNC_FAIL)
        Action syncFail();

        @ActionCreator.Action(BRIEFCASES_UPDATED)
        Action update(List<Briefcase> briefcases);

        @ActionCreator.Action(BRIEFCASES_ADD)
        Action add(Briefcase briefcase);

        @ActionCreator.Action(BRIEFCASES_UPDATE_REV)
        Action updateBriefcaseRevision(String briefcaseId, String newRev);
    }

    abstract class BriefcasesReducer implements Reducer<State> {

        /**
         * Starts with an empty list and the idle view state, so nothing reads a null list before
         * storage is restored.
         */
        State initialState() {
            return State.builder()
                    .setBriefcases(Collections.<Briefcase>emptyList())
                    .setViewState(ViewState.empty())
                    .build();
        }

        /**
         * A null load result becomes an empty list, so briefcases() is never null; the view state
         * is carried over unchanged.
         */
        State restoreFromStorage(State state, Persister persister) {
            List<Briefcase> briefcases = persister.load(StorageKeys.BRIEFCASES);
            if (briefcases == null) {
                briefcases = Collections.emptyList();
            }
            return state.toBuilder()
                    .setBriefcases(briefcases)
                    .build();
        }

        /**
         * Only the syncing flag is set, and the list is untouched, so cached briefcases stay
         * visible while the sync runs.
         */
        State markSyncing(State state) {
            return state.toBuilder()
                    .setViewState(ViewState.builder()
                            .sync(true)
                            .build())
                    .build();
        }

        /**
         * Clears the syncing flag and keeps the list as it was.
         */
        State markIdle(State state) {
            return state.toBuilder()
                    .setViewState(ViewState.empty())
                    .build();
        }

        /**
         * Replacing the list also clears the sync flag, so one BRIEFCASES_UPDATED both stores the
         * result and ends the syncing view state. The list is merged with the one held now, so a
         * briefcase added while the sync ran is kept.
         */
        State replaceBriefcases(State state, List<Briefcase> briefcases) {
            return state.toBuilder()
                    .setBriefcases(BriefcaseHelper.merge(briefcases, state.briefcases()))
                    .setViewState(ViewState.builder().sync(false).build())
                    .build();
        }

        // Replaces the briefcase with the same id, or appends it if there is none
        State addOrReplaceBriefcase(State state, Briefcase briefcase) {
            // The copy keeps the list held by the current state unchanged.
            List<Briefcase> updatedBriefcases = new ArrayList<>(state.briefcases());

            // i stays -1 when no briefcase has the same id.
            int i = -1;
            for (int j = 0; j < updatedBriefcases.size(); j++) {
                if (updatedBriefcases.get(j).id.equals(briefcase.id)) {
                    i = j;
                    break;
                }
            }

            // Only the first match is removed and the new briefcase is appended, so a replaced one
            // moves to the end: with [a, b, c] and a new b2 sharing b's id, the result is [a, c,
            // b2].
            if (i != -1) {
                updatedBriefcases.remove(i);
            }

            updatedBriefcases.add(briefcase);

            return state.toBuilder()
                    .setBriefcases(updatedBriefcases)
                    .build();
        }

        State updateRevision(State state, String briefcaseId, String rev) {
            // Same lookup as addOrReplaceBriefcase, but a match keeps its position.
            List<Briefcase> newBriefcases = new ArrayList<>(state.briefcases());
            int i = -1;
            for (int j = 0; j < newBriefcases.size(); j++) {
                if (newBriefcases.get(j).id.equals(briefcaseId)) {
                    i = j;
                    break;
                }
            }

            // When no briefcase has the id, the state passed in is returned as it is, which the
            // identity check in GlobalAppStateReducer treats as no change.
            if (i != -1) {
                // The briefcase is copied too, so the previous state keeps its old rev.
                newBriefcases.set(i, newBriefcases.get(i).withRev(rev));
                state = state.toBuilder().setBriefcases(newBriefcases).build();
            }
            return state;
        }

        public static BriefcasesReducer create() {
            return new BriefcasesReducerImpl();
        }
    }

    class BriefcasesEpics {

        /**
         * Builds the actions that the epics emit back into the store.
         */
        BriefcasesActions actions = Actions.from(BriefcasesActions.class);

        public GlobalAppEpic saveAddedBriefcase(@ForApplication final RpcApi rpcApi) {
            // For each BRIEFCASES_ADD, the briefcase is saved. A call that takes over 10 seconds
            // fails, and a failed call is resubscribed up to twice before its error is turned into
            // an empty result, so a failed save emits no action. A success emits
            // updateBriefcaseRevision with the id and rev from the response. Because flatMap is
            // used, saves for several adds can run at once and finish in any order.
            return (events, state) -> events.filter(Epics.ofType(BriefcasesActions.BRIEFCASES_ADD))
                    .map(action -> (Briefcase) action.getValue(0))
                    .flatMap(briefcase ->
                            rpcApi.briefcaseSave(briefcase)
                                    .timeout(10L, TimeUnit.SECONDS)
                                    .retry(2L)
                                    .toObservable()
                                    .onErrorResumeNext(Observable.<IdAndRev>empty())
                                    .map(idAndRev -> actions.updateBriefcaseRevision(idAndRev.id, idAndRev.rev))
                    );
        }

        public GlobalAppEpic sync(@ForApplication final RpcApi rpcApi) {
            return new GlobalAppEpic() {

                private Observable<Briefcase> loadBriefcases(final RpcApi rpcApi, String latestRev) {
                    // Passes three things to RxUtils.loadAllfromLastRev: the starting revision, a
                    // fetch that returns one response's non-null items for a given revision, and
                    // how to read an item's rev.
                    return RxUtils.loadAllfromLastRev(
                            latestRev,
                            revision ->
                                    rpcApi.briefcaseSync(revision)
                                            .map(response -> Utils.filterNotNull(response.items))
                                            .toObservable(),
                            briefcase -> briefcase.rev
                    );
                }

                // Saves briefcases that have no revision yet and reports their new revisions
                private Observable<Action> uploadUnsynced(List<Briefcase> briefcaseList, final RpcApi rpcApi) {
                    // Only briefcases whose rev Utils.isEmpty reports as empty are uploaded.
                    List<Briefcase> unsyncedBriefcases = new ArrayList<>();
                    for (Briefcase briefcase : briefcaseList) {
                        if (Utils.isEmpty(briefcase.rev)) {
                            unsyncedBriefcases.add(briefcase);
                        }
                    }

                    // With nothing to upload, an empty stream is returned, so the concat in run
                    // completes right after the update action. Otherwise the saves run
                    // concurrently with no error handler here, so one failed save fails the whole
                    // stream and reaches the onErrorResumeNext in run.
                    return unsyncedBriefcases.isEmpty() ? Observable.<Action>empty() :
                            Observable.from(unsyncedBriefcases)
                                    .flatMap(briefcase -> rpcApi.briefcaseSave(briefcase)
                                            .map(idAndRev -> actions.updateBriefcaseRevision(idAndRev.id, idAndRev.rev)).toObservable()
                                    );
                }

                @Override
                public Observable<Object> run(Observable<Action> events, Store<GlobalAppState> state) {
                    // concatMap handles one BRIEFCASES_SYNC at a time; a sync requested while
                    // another runs starts after it ends, and it reads the store again at that
                    // point.
                    return events.filter(Epics.ofType(BriefcasesActions.BRIEFCASES_SYNC))
                            .concatMap(event -> {
                                // The newest rev is found with plain string comparison, so
                                // revisions must sort as text; a briefcase without a rev sorts
                                // first.
                                List<Briefcase> cachedBriefcases = state.getState().briefcases().briefcases();
                                // newest revision among the cached briefcases
                                String latestRev = cachedBriefcases == null || cachedBriefcases.size() == 0 ? null :
                                        Collections.max(cachedBriefcases, (briefcase, other) ->
                                                (briefcase.rev == null ? "" : briefcase.rev).compareTo(other.rev == null ? "" : other.rev)).rev;

                                // All loaded items are collected into one list and merged with the
                                // list cached at the start. The update action is emitted first,
                                // then one revision update per uploaded briefcase. An error from
                                // loading, merging or uploading is logged and becomes a single
                                // syncFail, which can follow an update that was already sent. The
                                // error stays inside this inner stream, so the epic keeps
                                // listening for later syncs.
                                return loadBriefcases(rpcApi, latestRev)
                                        .toList()
                                        .map(newBriefcases -> BriefcaseHelper.merge(newBriefcases, cachedBriefcases))
                                        .flatMap(
                                                briefcases -> Observable.concat(
                                                        Observable.just(actions.update(briefcases)),
                                                        uploadUnsynced(briefcases, rpcApi)
                                                )
                                        )
                                        .onErrorResumeNext(error -> {
                                            Timber.e(error, "failed to sync briefcases");
                                            return Observable.just(actions.syncFail());
                                        });
                            });
                }
            };
        }

        public GlobalAppEpic cacheBriefcases(@ForApplication final Persister persister) {
            // Ignores events and watches the store instead; defer makes the state stream start
            // only when the epic is subscribed. throttleWithTimeout passes a state on only after
            // 200 ms with no newer one, so a burst of changes gives one write, and
            // distinctUntilChanged skips a briefcases value equal to the last one. switchMap
            // unsubscribes from the previous save when a newer value arrives. Saves run on the io
            // scheduler, onErrorComplete swallows a failed save so the stream keeps running, and
            // the stream emits no items.
            return (events, appState) -> Observable.defer(() -> RxStore.asObservable(appState))
                    .throttleWithTimeout(200L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .map(GlobalAppState::briefcases)
                    .distinctUntilChanged()
                    .switchMap(state -> Completable.fromAction(() -> persister.save(StorageKeys.BRIEFCASES, state.briefcases()))
                            .subscribeOn(Schedulers.io())
                            .onErrorComplete()
                            .toObservable());
        }
    }
}
