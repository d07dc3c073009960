/*
 * Defines the attendee slice of a stage: its action creators, state types, reducer and epics. A
 * RELOAD marks the state as loading and records the selection; the reload epic then fetches the
 * first page, and LOADED replaces the list. LOAD_MORE is accepted by the reducer only when a next
 * page exists and nothing is loading; the loadMore epic then fetches from the stored cursor, and
 * LOADED appends. Failed requests become LOAD_FAILED actions. Separately, the cache epic saves
 * settled lists through the persister, and after a stage rehydrate the restore epic dispatches
 * RESTORE with what was saved.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.adapters.attendee.AttendeeSorting;
import com.brivivel.android.app.model.StreamResponse;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.model.attendee.AttendeeFilter;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Reducer;
import com.yheriatovych.reductor.annotations.ActionCreator;
import com.yheriatovych.reductor.observable.Epics;
import com.yheriatovych.reductor.rx.RxStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

/**
 * Attendees slice of each app stage state: the attendee list as loaded page by page for one
 * selection (sorting and filter), and the filters the event offers.
 */
public interface Attendees {

    /**
     * Each creator packs its arguments into the action's values in declared order. The reducer and
     * epics read them back by index with getValue, so reordering parameters here breaks them.
     */
    @ActionCreator
    interface AttendeesActions {
        String RELOAD = "ATTENDEES_RELOAD";
        String LOAD_MORE = "ATTENDEES_LOAD_MORE";
        String LOADED = "ATTENDEES_LOADED";
        String LOAD_FAILED = "ATTENDEES_LOAD_FAILED";
        String RESTORE = "ATTENDEES_RESTORE";
        String RELOAD_AVAILABLE_FILTERS = "ATTENDEES_RELOAD_AVAILABLE_FILTERS";
        String AVAILABLE_FILTERS_LOADED = "ATTENDEES_AVAILABLE_FILTERS_LOADED";

        @ActionCreator.Action(RELOAD)
        Action reload(Selection selection);

        @ActionCreator.Action(LOAD_MORE)
        Action loadMore();

        /** A page for the selection; a page for another selection than the current one is dropped. */
        @ActionCreator.Action(LOADED)
        Action loaded(Selection selection, StreamResponse<Attendee> page, boolean firstPage);

        @ActionCreator.Action(LOAD_FAILED)
        Action loadFailed(Throwable error);

        @ActionCreator.Action(RESTORE)
        Action restore(Cache cache);

        @ActionCreator.Action(RELOAD_AVAILABLE_FILTERS)
        Action reloadAvailableFilters();

        @ActionCreator.Action(AVAILABLE_FILTERS_LOADED)
        Action availableFiltersLoaded(AttendeeAvailableFilters filters);
    }

    /**
     * Shared creator instance that the epics use to build the actions they emit.
     */
    AttendeesActions actions = Actions.from(AttendeesActions.class);

    /**
     * The sorting and filter a list is loaded for.
     */
    final class Selection {
        public final AttendeeSorting sorting;
        public final AttendeeFilter filter;

        @JsonCreator
        public Selection(@JsonProperty("sorting") AttendeeSorting sorting,
                         @JsonProperty("filter") AttendeeFilter filter) {
            this.sorting = sorting;
            this.filter = filter;
        }

        public static Selection initial() {
            return new Selection(AttendeeSorting.NAME, AttendeeFilter.empty());
        }

        @Override
        public boolean equals(Object o) {
            // Sorting is compared by identity and filter by its own equals, and hashCode hashes
            // the same two fields so equal selections hash alike. This equality is what the
            // reducer's LOADED check uses.
            return o instanceof Selection && sorting == ((Selection) o).sorting
                    && filter.equals(((Selection) o).filter);
        }

        @Override
        public int hashCode() {
            return Objects.hash(sorting, filter);
        }
    }

    final class State {
        /**
         * The list is stored as given; for LOADED the reducer always builds a new list rather than
         * adding to this one.
         */
        private final List<Attendee> items;
        /**
         * Cursor of the next page, as returned by the last loaded page. It is null before any
         * page, and the loadMore epic passes it back to the API.
         */
        private final String cursor;
        private final boolean hasNext;
        private final AttendeeAvailableFilters availableFilters;
        private final ViewState viewState;

        State(List<Attendee> items, String cursor, boolean hasNext,
              AttendeeAvailableFilters availableFilters, ViewState viewState) {
            this.items = items;
            this.cursor = cursor;
            this.hasNext = hasNext;
            this.availableFilters = availableFilters;
            this.viewState = viewState;
        }

        public List<Attendee> items() {
            return items;
        }

        public String cursor() {
            return cursor;
        }

        public boolean hasNext() {
            return hasNext;
        }

        /** Null until they are loaded. */
        public AttendeeAvailableFilters availableFilters() {
            return availableFilters;
        }

        public ViewState viewState() {
            return viewState;
        }
    }

    /**
     * Status of the list load. Instances are built only through Builder, and the reducer derives
     * each new one from the previous one via toBuilder, so fields it doesn't set carry over.
     */
    abstract class ViewState {
        public abstract boolean hasData();

        public abstract boolean loading();

        public abstract boolean loadingMore();

        /** When the last request failed, in milliseconds; 0 when none has. */
        public abstract long lastFailedRequest();

        public abstract Selection selection();

        public abstract Throwable error();

        abstract Builder toBuilder();

        public static Builder builder() {
            return new AutoAttendeesViewState.AutoAttendeesViewStateBuilder();
        }

        public abstract static class Builder {
            public abstract Builder hasData(boolean hasData);

            public abstract Builder loading(boolean loading);

            public abstract Builder loadingMore(boolean loadingMore);

            public abstract Builder lastFailedRequest(long lastFailedRequest);

            public abstract Builder selection(Selection selection);

            public abstract Builder error(Throwable error);

            public abstract ViewState build();
        }
    }

    /**
     * The list as it is kept between starts.
     */
    final class Cache {
        @JsonProperty("items")
        final List<Attendee> items;
        @JsonProperty("cursor")
        final String cursor;
        @JsonProperty("hasNext")
        final boolean hasNext;
        @JsonProperty("selection")
        final Selection selection;

        @JsonCreator
        Cache(@JsonProperty("items") List<Attendee> items, @JsonProperty("cursor") String cursor,
              @JsonProperty("hasNext") boolean hasNext, @JsonProperty("selection") Selection selection) {
            this.items = items;
            this.cursor = cursor;
            this.hasNext = hasNext;
            this.selection = selection;
        }
    }

    class AttendeesReducer implements Reducer<State> {
        private AttendeesReducer() {
        }

        public static AttendeesReducer create() {
            return new AttendeesReducer();
        }

        /**
         * Starts with an empty list, no cursor and no next page, so LOAD_MORE is ignored until a
         * page says there is one. hasData is false, which keeps the cache epic from saving this
         * state.
         */
        static State initialState() {
            return new State(Collections.emptyList(), null, false, null, ViewState.builder()
                    .hasData(false)
                    .loading(false)
                    .loadingMore(false)
                    .lastFailedRequest(0)
                    .selection(Selection.initial())
                    .build());
        }

        @Override
        public State reduce(State state, Action action) {
            State s = state == null ? initialState() : state;
            ViewState view = s.viewState();
            switch (action.type) {
                // The current items stay in place while the new selection loads, and hasData is
                // not changed, so a previously loaded list remains available until LOADED replaces
                // it.
                case AttendeesActions.RELOAD:
                    return new State(s.items(), s.cursor(), s.hasNext(), s.availableFilters(), view.toBuilder()
                            .loading(true)
                            .selection(action.getValue(0))
                            .error(null)
                            .build());
                case AttendeesActions.LOAD_MORE:
                    // Ignored when there is no next page or a load is already running; in that
                    // case the same instance is returned.
                    if (!s.hasNext() || view.loading() || view.loadingMore()) {
                        return s;
                    }
                    return new State(s.items(), s.cursor(), s.hasNext(), s.availableFilters(),
                            view.toBuilder().loadingMore(true).error(null).build());
                case AttendeesActions.LOADED: {
                    if (!view.selection().equals(action.getValue(0))) {
                        return s;
                    }
                    StreamResponse<Attendee> page = action.getValue(1);
                    boolean firstPage = action.getValue(2);
                    // With firstPage true the list starts empty, so a first page of 20 replaces 50
                    // old items with 20. A later page of 20 with firstPage false gives 40. Cursor
                    // and hasNext always come from the newest page.
                    List<Attendee> items = new ArrayList<>(firstPage ? Collections.emptyList() : s.items());
                    items.addAll(page.items());
                    return new State(items, page.cursor(), page.hasNext(), s.availableFilters(), view.toBuilder()
                            .hasData(true)
                            .loading(false)
                            .loadingMore(false)
                            .build());
                }
                case AttendeesActions.LOAD_FAILED:
                    // Items, cursor, hasNext and selection are kept. Both loading flags are
                    // cleared whichever request failed, and lastFailedRequest takes the wall-clock
                    // time from System.currentTimeMillis.
                    return new State(s.items(), s.cursor(), s.hasNext(), s.availableFilters(), view.toBuilder()
                            .loading(false)
                            .loadingMore(false)
                            .lastFailedRequest(System.currentTimeMillis())
                            .error(action.getValue(0))
                            .build());
                case AttendeesActions.RESTORE: {
                    // The cached list and selection replace the current ones. availableFilters,
                    // and the view's loading flags and error, carry over from the state being
                    // restored into.
                    Cache cache = action.getValue(0);
                    return new State(cache.items, cache.cursor, cache.hasNext, s.availableFilters(),
                            view.toBuilder().hasData(true).selection(cache.selection).build());
                }
                case "META_ACTION_REHYDRATE":
                    // the stage starts over from what its persister keeps, which restoreFromCache restores
                    return initialState();
                case AttendeesActions.AVAILABLE_FILTERS_LOADED:
                    // Only the offered filters change; the view state instance is reused as it is.
                    return new State(s.items(), s.cursor(), s.hasNext(), action.getValue(0), view);
                default:
                    return s;
            }
        }
    }

    class EpicsModule {

        /**
         * Each RELOAD loads the first page for its selection; a newer RELOAD drops the one before.
         */
        AppStageEpic reload(RpcApi api) {
            // Passing a null cursor is what makes load mark the result as the first page.
            return (actions$, state) -> actions$
                    .filter(Epics.ofType(AttendeesActions.RELOAD))
                    .switchMap(action -> {
                        Selection selection = action.getValue(0);
                        return load(api, selection, null);
                    });
        }

        /**
         * Each LOAD_MORE that the reducer took loads the page after the last one.
         */
        AppStageEpic loadMore(RpcApi api) {
            return (actions$, state) -> actions$
                    .filter(Epics.ofType(AttendeesActions.LOAD_MORE))
                    .filter(action -> state.getState().attendees().viewState().loadingMore())
                    .flatMap(action -> {
                        // The state is read when the action arrives, so the selection and cursor
                        // used are the ones stored at request time, not when the epic was set up.
                        State attendees = state.getState().attendees();
                        return load(api, attendees.viewState().selection(), attendees.cursor());
                    });
        }

        /**
         * A null cursor makes LOADED carry firstPage true and replace the list, while a cursor
         * from the last page makes it append. The selection passed in travels in LOADED so the
         * reducer can check it against the current one. A failed call becomes a LOAD_FAILED action
         * instead of an error. Otherwise the error would reach the outer switchMap or flatMap, end
         * the epic's stream and stop all later loads.
         */
        private static Observable<Object> load(RpcApi api, Selection selection, String cursor) {
            return api.attendeesList(selection.sorting.name(), selection.filter, cursor)
                    .map(page -> actions.loaded(selection, page, cursor == null))
                    .onErrorReturn(actions::loadFailed)
                    .toObservable()
                    .map(action -> (Object) action);
        }

        AppStageEpic reloadAvailableFilters(RpcApi api) {
            return (actions$, state) -> actions$
                    .filter(Epics.ofType(AttendeesActions.RELOAD_AVAILABLE_FILTERS))
                    .switchMap(action -> api.attendeesAvailableFilters()
                            .toObservable()
                            .map(actions::availableFiltersLoaded)
                            .onErrorResumeNext(error -> {
                                Timber.e(error, "failed to fetch attendee filters");
                                return Observable.empty();
                            }));
        }

        /**
         * Keeps the loaded list once it has settled for 200 ms. Timed on the main thread, as the
         * config's cache is: the stage's state is null until its rehydrate, which the main thread
         * dispatches right after the epics start.
         */
        AppStageEpic cache(Persister persister) {
            // distinctUntilChanged compares attendee State objects with equals, which State does
            // not override, so a save happens only when the reducer produced a new instance. The
            // hasData filter keeps the initial empty state from overwriting a saved list. The
            // final switchMap to empty makes the epic emit no actions; it exists only for the
            // save.
            return (actions$, state) -> RxStore.asObservable(state)
                    .debounce(200, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .map(AppStageState::attendees)
                    .filter(attendees -> attendees.viewState().hasData())
                    .distinctUntilChanged()
                    .doOnNext(attendees -> {
                        persister.save(StorageKeys.ATTENDEES, new Cache(attendees.items(),
                                attendees.cursor(), attendees.hasNext(), attendees.viewState().selection()));
                    })
                    .switchMap(attendees -> Observable.empty());
        }

        /**
         * On the stage's rehydrate the kept list, if any, is restored.
         */
        AppStageEpic restoreFromCache(Persister persister) {
            return (actions$, state) -> actions$
                    .filter(Epics.ofType("META_ACTION_REHYDRATE"))
                    .flatMap(action -> {
                        // A null from the persister means nothing was saved, and no action
                        // follows, which leaves the slice at the initial state the reducer resets
                        // it to on rehydrate.
                        Cache cache = persister.load(StorageKeys.ATTENDEES);
                        return cache == null ? Observable.empty() : Observable.just(actions.restore(cache));
                    });
        }
    }
}
