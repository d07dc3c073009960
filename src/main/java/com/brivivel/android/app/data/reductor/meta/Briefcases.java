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
import com.f.a.b.e_2;
import com.f.a.b_2;
import com.f.a.l;
import com.f.a.n;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.f_2;

/**
 * Briefcase slice of the global state: the briefcase list plus a view state holding only the sync
 * flag.
 */
public interface Briefcases {

    abstract class State {

        public abstract List<Briefcase> briefcases();

        public abstract ViewState viewState();

        public static Builder builder() {
            return new AutoValue_Briefcases_State.Builder();
        }

        abstract Builder toBuilder();

        abstract static class Builder {

            public abstract Builder setViewState(ViewState viewState);

            public abstract Builder setBriefcases(List<Briefcase> briefcases);

            public abstract State build();
        }
    }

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

    @com.f.a.a.a_2
    interface BriefcasesActions {
        String BRIEFCASES_SYNC = "BRIEFCASES_SYNC";
        String BRIEFCASES_SYNC_FAIL = "BRIEFCASES_SYNC_FAIL";
        String BRIEFCASES_UPDATED = "BRIEFCASES_UPDATED";
        String BRIEFCASES_ADD = "BRIEFCASES_ADD";
        String BRIEFCASES_UPDATE_REV = "BRIEFCASES_UPDATE_REV";

        @com.f.a.a.a_2.a_3(a = BRIEFCASES_SYNC)
        com.f.a.a_2 sync();

        @com.f.a.a.a_2.a_3(a = BRIEFCASES_SYNC_FAIL)
        com.f.a.a_2 syncFail();

        @com.f.a.a.a_2.a_3(a = BRIEFCASES_UPDATED)
        com.f.a.a_2 update(List<Briefcase> briefcases);

        @com.f.a.a.a_2.a_3(a = BRIEFCASES_ADD)
        com.f.a.a_2 add(Briefcase briefcase);

        @com.f.a.a.a_2.a_3(a = BRIEFCASES_UPDATE_REV)
        com.f.a.a_2 updateBriefcaseRevision(String briefcaseId, String newRev);
    }

    /**
     * Pure state transitions for the briefcase slice; each returns a new State built with
     * toBuilder, and the generated implementation picks which one runs for each action.
     */
    abstract class BriefcasesReducer implements l<State> {

        State initialState() {
            return State.builder()
                    .setBriefcases(Collections.<Briefcase>emptyList())
                    .setViewState(ViewState.empty())
                    .build();
        }

        /**
         * A null load from the persister is treated as no stored briefcases, so the state never
         * holds a null list; the view state is left as it was.
         */
        State restoreFromStorage(State state, Persister persister) {
            State updatedState;
            List<Briefcase> briefcases = persister.load(StorageKeys.BRIEFCASES);
            if (briefcases == null) {
                briefcases = Collections.emptyList();
            }
            updatedState = state.toBuilder()
                    .setBriefcases(briefcases)
                    .build();
            return updatedState;
        }

        State markSyncing(State state) {
            return state.toBuilder()
                    .setViewState(ViewState.builder()
                            .sync(true)
                            .build())
                    .build();
        }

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
            // Works on a copy so the list held by the previous state is not changed.
            List<Briefcase> updatedBriefcases = new ArrayList<>(state.briefcases());

            int i = -1;
            for (int j = 0; j < updatedBriefcases.size(); j++) {
                if (updatedBriefcases.get(j).id.equals(briefcase.id)) {
                    i = j;
                    break;
                }
            }

            // Only the first briefcase with a matching id is removed, and the new one goes to the
            // end, so a replaced briefcase moves from its old position to last.
            if (i != -1) {
                updatedBriefcases.remove(i);
            }

            updatedBriefcases.add(briefcase);

            return state.toBuilder()
                    .setBriefcases(updatedBriefcases)
                    .build();
        }

        /**
         * When no briefcase has the given id the same state instance is returned, letting the
         * parent reducer see no change.
         */
        State updateRevision(State state, String briefcaseId, String rev) {
            List<Briefcase> newBriefcases = new ArrayList<>(state.briefcases());
            int i = -1;
            for (int j = 0; j < newBriefcases.size(); j++) {
                Briefcase b = newBriefcases.get(j);
                if (b.id.equals(briefcaseId)) {
                    i = j;
                    break;
                }
            }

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

        BriefcasesActions actions = b_2.a(BriefcasesActions.class);

        public GlobalAppEpic saveAddedBriefcase(@ForApplication final RpcApi rpcApi) {
            // Each added briefcase is saved on its own request with a 10 second timeout and two
            // retries; errors are swallowed by switching to an empty stream, so a failed save
            // emits nothing and the briefcase keeps no revision.
            return (events, e) -> events.e(e_2.a(BriefcasesActions.BRIEFCASES_ADD))
                    .j(action -> (Briefcase) action.a(0))
                    .g(random ->
                            rpcApi.briefcaseSave(random)
                                    .a(10L, TimeUnit.SECONDS)
                                    .a(2L)
                                    .a()
                                    .h(f_2.<IdAndRev>d())
                                    .j(idAndRev -> actions.updateBriefcaseRevision(idAndRev.id, idAndRev.rev))
                    );
        }

        public GlobalAppEpic sync(@ForApplication final RpcApi rpcApi) {
            return new GlobalAppEpic() {

                private f_2<Briefcase> loadBriefcases(final RpcApi rpcApi, String latestRev) {
                    // Pages forward from latestRev, using each briefcase's rev as the cursor; null
                    // items in a response are dropped before paging continues.
                    return RxUtils.loadAllfromLastRev(
                            latestRev,
                            revision ->
                                    rpcApi.briefcaseSync(revision)
                                            .c(response -> Utils.filterNotNull(response.items))
                                            .a(),
                            briefcase -> briefcase.rev
                    );
                }

                // Saves briefcases that have no revision yet and reports their new revisions
                private f_2<com.f.a.a_2> uploadUnsynced(List<Briefcase> briefcaseList, final RpcApi rpcApi) {
                    List<Briefcase> unsyncedBriefcases = new ArrayList<>();
                    for (Briefcase briefcase : briefcaseList) {
                        if (Utils.isEmpty(briefcase.rev)) {
                            unsyncedBriefcases.add(briefcase);
                        }
                    }

                    // With no unsynced briefcases an empty stream is returned, so the sync emits
                    // only the update action.
                    return unsyncedBriefcases.isEmpty() ? f_2.<com.f.a.a_2>d() :
                            f_2.b(unsyncedBriefcases)
                                    .g(briefcase -> rpcApi.briefcaseSave(briefcase)
                                            .c(idAndRev -> actions.updateBriefcaseRevision(idAndRev.id, idAndRev.rev)).a()
                                    );
                }

                @Override
                public f_2<Object> a(f_2<com.f.a.a_2> events, n<GlobalAppState> state) {
                    // Each BRIEFCASES_SYNC loads everything newer than the cached revisions,
                    // merges it with the cache, publishes the merged list and then uploads
                    // briefcases that still lack a revision; any error becomes a single syncFail
                    // action.
                    return events.e(e_2.a(BriefcasesActions.BRIEFCASES_SYNC))
                            .a((rx.c.h<com.f.a.a_2, f_2<? extends Object>>) event -> {
                                // The newest rev is found with plain string comparison, so
                                // revisions must sort as text; a briefcase without a rev sorts
                                // first.
                                List<Briefcase> cachedBriefcases = state.a().briefcases().briefcases();
                                // newest revision among the cached briefcases
                                String latestRev = cachedBriefcases == null || cachedBriefcases.size() == 0 ? null :
                                        Collections.max(cachedBriefcases, (briefcase, t1) ->
                                                (briefcase.rev == null ? "" : briefcase.rev).compareTo(t1.rev == null ? "" : t1.rev)).rev;

                                return loadBriefcases(rpcApi, latestRev)
                                        .y()
                                        .j(newBriefcases -> BriefcaseHelper.merge(newBriefcases, cachedBriefcases))
                                        .g(
                                                briefcases -> f_2.b(
                                                        f_2.b(actions.update(briefcases)),
                                                        uploadUnsynced(briefcases, rpcApi)
                                                )
                                        )
                                        .k(error -> {
                                            f.a.a_2.b(error, "failed to sync briefcases");
                                            return f_2.b(actions.syncFail());
                                        });
                            });
                }
            };
        }

        public GlobalAppEpic cacheBriefcases(@ForApplication final Persister persister) {
            // State is read after a 200 ms debounce on the main thread and only changes of the
            // briefcase slice get through, so a burst of actions causes one save; the write itself
            // runs on the IO scheduler.
            return (events, appState) -> f_2.a((rx.c.g<f_2<GlobalAppState>>) () -> com.f.a.c.a_2.a(appState))
                    .d(200L, TimeUnit.MILLISECONDS, rx.a.b.a_2.a())
                    .j(GlobalAppState::briefcases)
                    .j()
                    .n(state -> rx.b_2.a(() -> persister.save(StorageKeys.BRIEFCASES, state.briefcases()))
                            .b(rx.g.a_2.c())
                            .a()
                            .c());
        }
    }
}
