/*
 * Holds two slices of event data for the reductor library: a plain events list with hidden and
 * featured-order data, and a paginated list with a cursor. Action creators build typed Actions,
 * and the reducers turn each one into a new state through builders. Epics watch the action stream
 * and call the RpcApi or the Persister. A load flows as EVENTS_LOAD, then an epic's request, then
 * EVENTS_LOADED or EVENTS_LOAD_FAILED back to the reducer. Cache is the snapshot that saveEvents
 * writes and restoreFromCache reads under StorageKeys.EVENTS.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.data.reductor.meta.GlobalAppEpic;
import com.brivivel.android.app.model.StreamResponse;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.EventsComparator;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.github.andrewoma.dexx.collection.IndexedLists;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Reducer;
import com.yheriatovych.reductor.annotations.ActionCreator;
import com.yheriatovych.reductor.observable.Epics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.DateTime;

import rx.Observable;
import rx.schedulers.Schedulers;

public interface Events {

    /**
     * When serialized with Jackson, the three getters and the create parameters are matched by
     * property name. Changing a name on only one side would stop saved data from reading back.
     */
    abstract class Cache {
        @JsonProperty("events")
        abstract List<Event> getEvents();

        @JsonProperty("featuredOrder")
        abstract List<String> getFeaturedOrder();

        @JsonProperty("hasHidden")
        abstract boolean getHasHidden();

        /**
         * Used both by Jackson when reading and by saveEvents when writing. restoreFromCache later
         * copies the lists into indexed dexx lists.
         */
        @JsonCreator
        public static Cache create(@JsonProperty("events") List<Event> events,
                                   @JsonProperty("featuredOrder") List<String> featuredOrder,
                                   @JsonProperty("hasHidden") boolean hasHidden) {
            return new CacheImpl(events, featuredOrder, hasHidden);
        }
    }

    /**
     * Actions.from returns an implementation of the interface whose methods produce Actions with
     * the annotated type strings.
     */
    PaginatedEventsActions paginatedActions = Actions.from(PaginatedEventsActions.class);

    @ActionCreator
    interface PaginatedEventsActions extends PaginatedData.PaginatedDataAction<StreamResponse<Event>> {
        /**
         * Actions are routed by string equality, so these strings, the implementation's literals
         * and any Epics.ofType filter must stay identical.
         */
        String RELOAD = "PAGINATED_EVENTS_RELOAD";
        String LOAD_MORE = "PAGINATED_EVENTS_LOAD_MORE";
        String DATA_LOADED = "PAGINATED_EVENTS_LOADED";
        String LOAD_FAILED = "PAGINATED_EVENTS_LOAD_FAILED";
        String CLEAR = "PAGINATED_EVENTS_CLEAR";

        @Override
        @ActionCreator.Action(RELOAD)
        Action reload();

        @Override
        @ActionCreator.Action(LOAD_MORE)
        Action loadMore(String cursor);

        @ActionCreator.Action(DATA_LOADED)
        Action dataLoaded(StreamResponse<Event> response);

        @Override
        @ActionCreator.Action(LOAD_FAILED)
        Action dataLoadingFailed(Throwable error);

        @ActionCreator.Action(CLEAR)
        Action clear();
    }

    /**
     * The events gathered so far and the cursor for the next page, plus the loading and reloading
     * flags from PaginatedData.State.
     */
    abstract class PaginatedEventsState implements PaginatedData.State {
        public abstract com.github.andrewoma.dexx.collection.List<Event> events();

        public abstract String cursor();

        /**
         * Takes the reloading flag before the loading flag, so swapping the two booleans at a call
         * site goes unnoticed by the compiler.
         */
        public static PaginatedEventsState create(boolean isReloading, boolean isLoading, com.github.andrewoma.dexx.collection.List<Event> events, String cursor) {
            return builder()
                    .setReloading(isReloading)
                    .setLoading(isLoading)
                    .setEvents(events)
                    .setCursor(cursor)
                    .buildState();
        }

        /**
         * The isLoading and isReloading overrides let the shared PaginatedData reducer set the
         * flags through the generic builder interface, while the typed setters stay available for
         * event fields.
         */
        abstract static class PaginatedEventsStateBuilder implements PaginatedData.State.Builder {
            public abstract PaginatedEventsStateBuilder setEvents(com.github.andrewoma.dexx.collection.List<Event> events);

            public abstract PaginatedEventsStateBuilder setCursor(String cursor);

            public abstract PaginatedEventsStateBuilder setLoading(boolean isLoading);

            @Override
            public PaginatedData.State.Builder isLoading(boolean isLoading) {
                return setLoading(isLoading);
            }

            public abstract PaginatedEventsStateBuilder setReloading(boolean isReloading);

            @Override
            public PaginatedData.State.Builder isReloading(boolean isReloading) {
                return setReloading(isReloading);
            }

            abstract PaginatedEventsState buildState();
        }

        public static PaginatedEventsStateBuilder builder() {
            return new AutoPaginatedEventsState.AutoPaginatedEventsStateBuilder();
        }

        @Override
        public abstract PaginatedEventsStateBuilder toBuilder();
    }

    /**
     * Reducer for the paginated slice. create returns a PaginatedEventsActionReducer instance as
     * the concrete Reducer, and each helper below builds its result through a builder.
     */
    abstract class PaginatedEventsReducer implements Reducer<PaginatedEventsState> {

        /**
         * Shared logic for the loading, reloading and idle transitions. It is typed to this
         * slice's builder and state, so its builders chain into setEvents, setCursor and
         * buildState.
         */
        private final PaginatedData.PaginatedDataReducer<PaginatedEventsState.PaginatedEventsStateBuilder, PaginatedEventsState> paginatedDataReducer = new PaginatedData.PaginatedDataReducer<PaginatedEventsState.PaginatedEventsStateBuilder, PaginatedEventsState>() {};

        PaginatedEventsReducer() {}

        public static PaginatedEventsReducer create() {
            return new PaginatedEventsActionReducer();
        }

        static PaginatedEventsState initialState() {
            return PaginatedEventsState.builder()
                    .setEvents(IndexedLists.of())
                    .setLoading(false)
                    .setReloading(false)
                    .buildState();
        }

        /**
         * Used when a reload begins; dataLoaded later reads isReloading to choose between
         * replacing and appending.
         */
        PaginatedEventsState startReloading(PaginatedEventsState state) {
            return paginatedDataReducer.toReloadingBuilder(state)
                    .buildState();
        }

        /**
         * The reloading flag that this builder leaves behind decides, in dataLoaded, whether the
         * next page is appended.
         */
        PaginatedEventsState startLoading(PaginatedEventsState state) {
            return paginatedDataReducer.toLoadingBuilder(state)
                    .buildState();
        }

        /**
         * A reload's page replaces the events and a load-more page is appended to them; the
         * response cursor is stored for the next load.
         */
        PaginatedEventsState dataLoaded(PaginatedEventsState state, StreamResponse<Event> response) {
            // isReloading is read from the incoming state, before the idle builder runs. With 10
            // events held and a 5-item page, a reload leaves 5 events and a load-more leaves 15.
            List<Event> events = new ArrayList<>(state.isReloading() ? Collections.emptyList() : state.events().asList());
            events.addAll(response.items());
            return paginatedDataReducer.toIdleBuilder(state)
                    .setEvents(IndexedLists.copyOf(events))
                    .setCursor(response.cursor())
                    .buildState();
        }

        /**
         * A failure keeps the events and cursor already held and only passes through the idle
         * builder, so the list shown before the request stays.
         */
        PaginatedEventsState loadingFailed(PaginatedEventsState state, Throwable e) {
            return paginatedDataReducer.toIdleBuilder(state)
                    .buildState();
        }

        PaginatedEventsState clearState(PaginatedEventsState state) {
            return state
                    .toBuilder()
                    .setEvents(IndexedLists.of())
                    .setLoading(false)
                    .setReloading(false)
                    .buildState();
        }
    }

    /**
     * saveEvents reads the EVENTS_LOADED values by index in the same order as dataLoaded's
     * parameters, so reordering the parameters would break persistence.
     */
    @ActionCreator
    interface EventsActions {
        String LOAD = "EVENTS_LOAD";
        String EVENTS_LOADED = "EVENTS_LOADED";
        String LOAD_FAILED = "EVENTS_LOAD_FAILED";
        String CLEAR = "EVENTS_CLEAR";


        @ActionCreator.Action(LOAD)
        Action load();

        @ActionCreator.Action(EVENTS_LOADED)
        Action dataLoaded(com.github.andrewoma.dexx.collection.List<Event> events, boolean hasHidden, com.github.andrewoma.dexx.collection.List<String> featuredOrder);

        @ActionCreator.Action(LOAD_FAILED)
        Action dataLoadFailed(Throwable error);

        @ActionCreator.Action(CLEAR)
        Action clear();
    }

    EventsActions actions = Actions.from(EventsActions.class);

    abstract class ViewState {
        public abstract boolean loading();

        public static ViewState empty() {
            return Events.ViewState.builder()
                    .loading(false)
                    .build();
        }

        public static Builder builder() {
            return new AutoEventsViewState.AutoEventsViewStateBuilder();
        }

        public abstract static class Builder {
            public abstract Builder loading(boolean isLoading);

            public abstract ViewState build();
        }
    }

    abstract class State {
        public static Builder builder() {
            return new AutoEventsState.AutoEventsStateBuilder();
        }

        public abstract com.github.andrewoma.dexx.collection.List<Event> events();

        public abstract com.github.andrewoma.dexx.collection.List<String> featuredOrder();

        public abstract boolean hasHidden();

        public abstract Builder toBuilder();

        public abstract ViewState viewState();

        public abstract static class Builder {
            public abstract State build();

            public abstract Builder events(com.github.andrewoma.dexx.collection.List<Event> events);

            public abstract Builder featuredOrder(com.github.andrewoma.dexx.collection.List<String> featuredOrder);

            public abstract Builder hasHidden(boolean hasHidden);

            public abstract Builder viewState(ViewState viewState);
        }
    }

    /**
     * Reducer for the plain slice. create returns an EventsActionReducer instance, and the helpers
     * below build each next state from toBuilder or from a fresh builder.
     */
    abstract class EventsReducer implements Reducer<State> {

        public static EventsReducer create() {
            return new EventsActionReducer();
        }

        static State initialState() {
            return State.builder()
                    .events(IndexedLists.of())
                    .viewState(ViewState.empty())
                    .featuredOrder(IndexedLists.of())
                    .hasHidden(false)
                    .build();
        }

        /**
         * Replaces the view state with a new one whose loading flag is on; the events already held
         * stay in state during the request.
         */
        State startLoading(State state) {
            return state.toBuilder()
                    .viewState(ViewState.builder()
                            .loading(true)
                            .build())
                    .build();
        }


        /**
         * Replaces the events, hidden flag and featured order wholesale with the loaded values,
         * with no merging, and turns loading off.
         */
        State dataLoaded(State state, com.github.andrewoma.dexx.collection.List<Event> events, boolean hasHidden,
                         com.github.andrewoma.dexx.collection.List<String> featuredOrder) {
            return state.toBuilder()
                    .events(events)
                    .hasHidden(hasHidden)
                    .featuredOrder(featuredOrder)
                    .viewState(ViewState.builder()
                            .loading(false)
                            .build())
                    .build();
        }

        /**
         * A failure only clears the loading flag. The throwable is not kept in state, and the
         * previous events remain.
         */
        State loadingFailed(State state, Throwable e) {
            return state.toBuilder()
                    .viewState(ViewState.builder()
                            .loading(false)
                            .build())
                    .build();
        }

        State clearState(State state) {
            return state
                    .toBuilder()
                    .events(IndexedLists.of())
                    .viewState(ViewState.empty())
                    .featuredOrder(IndexedLists.of())
                    .hasHidden(false)
                    .build();

        }

        /**
         * Reads the snapshot under StorageKeys.EVENTS. When load yields null, the given state
         * comes back unchanged.
         */
        State restoreFromCache(State state, Persister persister) {
            Cache cache = persister.load(StorageKeys.EVENTS);
            // Builds from a fresh builder rather than toBuilder and resets the view state to
            // empty, so a loading flag set before the restore is dropped. The cache's java.util
            // lists are copied into indexed lists.
            return cache != null
                    ? State.builder()
                    .events(IndexedLists.copyOf(cache.getEvents()))
                    .featuredOrder(IndexedLists.copyOf(cache.getFeaturedOrder()))
                    .hasHidden(cache.getHasHidden())
                    .viewState(ViewState.empty())
                    .build()
                    : state;
        }

    }

    /**
     * Each method returns a function of the action and state streams. The three load epics all
     * react to EVENTS_LOAD, each with a different request.
     */
    class EventsEpics {

        public GlobalAppEpic saveEvents(@ForApplication Persister persister) {
            // Debounced by five seconds on the io scheduler, so only the last EVENTS_LOADED after
            // a quiet spell is written. For example, three loads one second apart give a single
            // save, five seconds after the third. The closing switchMap to an empty observable
            // means this epic emits no actions of its own.
            return (actions$, state$) -> actions$.filter(Epics.ofType("EVENTS_LOADED"))
                    .debounce(5L, TimeUnit.SECONDS, Schedulers.io())
                    .doOnNext(action -> {
                        // values are (events, hasHidden, featuredOrder), as passed to EventsActions.dataLoaded
                        com.github.andrewoma.dexx.collection.List<Event> events = action.getValue(0);
                        boolean hasHidden = action.getValue(1);
                        com.github.andrewoma.dexx.collection.List<String> featuredOrder = action.getValue(2);
                        Cache cache = Cache.create(events.asList(), featuredOrder.asList(),
                                hasHidden);
                        persister.save(StorageKeys.EVENTS, cache);
                    })
                    .switchMap(action -> Observable.empty());
        }

        public GlobalAppEpic clearEvents(@ForApplication Persister persister) {
            // Emits nothing. Each EVENTS_CLEAR overwrites the stored snapshot with null.
            return (actions$, state$) -> actions$.filter(Epics.ofType("EVENTS_CLEAR"))
                    .switchMap(action -> {
                        persister.save(StorageKeys.EVENTS, null);
                        return Observable.empty();
                    });
        }

        public static GlobalAppEpic loadEvents(@ForApplication RpcApi api) {
            // switchMap drops the request in flight when another EVENTS_LOAD arrives.
            // onErrorReturn on the inner stream turns a failed request into EVENTS_LOAD_FAILED, so
            // the outer action stream keeps running.
            return (actions$, state$) -> actions$.filter(Epics.ofType("EVENTS_LOAD"))
                    .switchMap(action -> api.eventsPersonalized()
                            .map(featuredEventsResponse -> Events.actions.dataLoaded(IndexedLists.copyOf(featuredEventsResponse.items),
                                    featuredEventsResponse.hasHidden, IndexedLists.copyOf(featuredEventsResponse.featuredOrder)))
                            .onErrorReturn(error -> Events.actions.dataLoadFailed(error))
                            .toObservable()
                    );
        }

        public static GlobalAppEpic loadBrivivelEvents(@ForApplication RpcApi api) {
            return (actions$, state$) -> actions$.filter(Epics.ofType("EVENTS_LOAD"))
                    .switchMap(action -> api.brivivelFetchHome()
                            .map(eventsHomeScreenResponse -> {
                                com.github.andrewoma.dexx.collection.List<Event> events = IndexedLists.copyOf(eventsHomeScreenResponse.joinedEvents().items);
                                // A false hidden flag and an empty featured order overwrite
                                // whatever an earlier load stored, since dataLoaded replaces all
                                // three fields.
                                return Events.actions.dataLoaded(events, false, IndexedLists.of());
                            })
                            .onErrorReturn(error -> Events.actions.dataLoadFailed(error))
                            .toObservable()
                    );
        }


        public static GlobalAppEpic loadYourEvents(@ForApplication RpcApi api) {
            // Keeps only the checked-in events from the personalized response, then sorts them.
            // flatMapObservable already yields an Observable, so no toObservable follows.
            return (actions$, state$) -> actions$.filter(Epics.ofType("EVENTS_LOAD"))
                    .switchMap(action -> api.eventsPersonalized().flatMapObservable(eventsListResponse -> Observable.from(eventsListResponse.items)
                            .filter(Event::checkedIn)
                            .toList())
                            .map(events -> {
                                // Sorts the toList result in place, with a comparator built from
                                // the current time. That time is taken when each response arrives,
                                // not when the action was sent.
                                Collections.sort(events, EventsComparator.forDate(DateTime.now()));
                                return Events.actions.dataLoaded(IndexedLists.copyOf(events), false, IndexedLists.of());
                            })
                            .onErrorReturn(DataLoadFailedFunc.fromActions(actions))
                    );
        }

    }
}
