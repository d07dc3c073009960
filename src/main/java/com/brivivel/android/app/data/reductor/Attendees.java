package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.adapters.attendee.AttendeeSorting;
import com.brivivel.android.app.model.StreamResponse;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.model.attendee.AttendeeFilter;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.f.a.l;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

import rx.f_2;

/**
 * Attendees slice of each app stage state: the attendee list as loaded page by page for one
 * selection (sorting and filter), and the filters the event offers.
 */
public interface Attendees {

    @com.f.a.a.a_2
    interface AttendeesActions {
        String RELOAD = "ATTENDEES_RELOAD";
        String LOAD_MORE = "ATTENDEES_LOAD_MORE";
        String LOADED = "ATTENDEES_LOADED";
        String LOAD_FAILED = "ATTENDEES_LOAD_FAILED";
        String RESTORE = "ATTENDEES_RESTORE";
        String RELOAD_AVAILABLE_FILTERS = "ATTENDEES_RELOAD_AVAILABLE_FILTERS";
        String AVAILABLE_FILTERS_LOADED = "ATTENDEES_AVAILABLE_FILTERS_LOADED";

        @com.f.a.a.a_2.a_3(a = RELOAD)
        com.f.a.a_2 reload(Selection selection);

        @com.f.a.a.a_2.a_3(a = LOAD_MORE)
        com.f.a.a_2 loadMore();

        /** A page for the selection; a page for another selection than the current one is dropped. */
        @com.f.a.a.a_2.a_3(a = LOADED)
        com.f.a.a_2 loaded(Selection selection, StreamResponse<Attendee> page, boolean firstPage);

        @com.f.a.a.a_2.a_3(a = LOAD_FAILED)
        com.f.a.a_2 loadFailed(Throwable error);

        @com.f.a.a.a_2.a_3(a = RESTORE)
        com.f.a.a_2 restore(Cache cache);

        @com.f.a.a.a_2.a_3(a = RELOAD_AVAILABLE_FILTERS)
        com.f.a.a_2 reloadAvailableFilters();

        @com.f.a.a.a_2.a_3(a = AVAILABLE_FILTERS_LOADED)
        com.f.a.a_2 availableFiltersLoaded(AttendeeAvailableFilters filters);
    }

    AttendeesActions actions = com.f.a.b_2.a(AttendeesActions.class);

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
            return o instanceof Selection && sorting == ((Selection) o).sorting
                    && filter.equals(((Selection) o).filter);
        }

        @Override
        public int hashCode() {
            return Objects.hash(sorting, filter);
        }
    }

    final class State {
        private final List<Attendee> items;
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

    class AtendeesReducer implements l<State> {
        private AtendeesReducer() {
        }

        public static AtendeesReducer create() {
            return new AtendeesReducer();
        }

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
        public State reduce(State state, com.f.a.a_2 action) {
            State s = state == null ? initialState() : state;
            ViewState view = s.viewState();
            switch (action.a) {
                case AttendeesActions.RELOAD:
                    return new State(s.items(), s.cursor(), s.hasNext(), s.availableFilters(), view.toBuilder()
                            .loading(true)
                            .selection(action.a(0))
                            .error(null)
                            .build());
                case AttendeesActions.LOAD_MORE:
                    if (!s.hasNext() || view.loading() || view.loadingMore()) {
                        return s;
                    }
                    return new State(s.items(), s.cursor(), s.hasNext(), s.availableFilters(),
                            view.toBuilder().loadingMore(true).error(null).build());
                case AttendeesActions.LOADED: {
                    if (!view.selection().equals(action.a(0))) {
                        return s;
                    }
                    StreamResponse<Attendee> page = action.a(1);
                    boolean firstPage = action.a(2);
                    List<Attendee> items = new ArrayList<>(firstPage ? Collections.emptyList() : s.items());
                    items.addAll(page.items());
                    return new State(items, page.cursor(), page.hasNext(), s.availableFilters(), view.toBuilder()
                            .hasData(true)
                            .loading(false)
                            .loadingMore(false)
                            .build());
                }
                case AttendeesActions.LOAD_FAILED:
                    return new State(s.items(), s.cursor(), s.hasNext(), s.availableFilters(), view.toBuilder()
                            .loading(false)
                            .loadingMore(false)
                            .lastFailedRequest(System.currentTimeMillis())
                            .error(action.a(0))
                            .build());
                case AttendeesActions.RESTORE: {
                    Cache cache = action.a(0);
                    return new State(cache.items, cache.cursor, cache.hasNext, s.availableFilters(),
                            view.toBuilder().hasData(true).selection(cache.selection).build());
                }
                case "META_ACTION_REHYDRATE":
                    // the stage starts over from what its persister keeps, which restoreFromCache restores
                    return initialState();
                case AttendeesActions.AVAILABLE_FILTERS_LOADED:
                    return new State(s.items(), s.cursor(), s.hasNext(), action.a(0), view);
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
            return (actions$, state) -> actions$
                    .e(com.f.a.b.e_2.a(AttendeesActions.RELOAD))
                    .n(action -> {
                        Selection selection = action.a(0);
                        return load(api, selection, null);
                    });
        }

        /**
         * Each LOAD_MORE that the reducer took loads the page after the last one.
         */
        AppStageEpic loadMore(RpcApi api) {
            return (actions$, state) -> actions$
                    .e(com.f.a.b.e_2.a(AttendeesActions.LOAD_MORE))
                    .e(action -> state.a().attendees().viewState().loadingMore())
                    .g(action -> {
                        State attendees = state.a().attendees();
                        return load(api, attendees.viewState().selection(), attendees.cursor());
                    });
        }

        private static f_2<Object> load(RpcApi api, Selection selection, String cursor) {
            return api.attendeesList(selection.sorting.name(), selection.filter, cursor)
                    .c(page -> actions.loaded(selection, page, cursor == null))
                    .d(actions::loadFailed)
                    .a()
                    .j(action -> (Object) action);
        }

        AppStageEpic reloadAvailableFilters(RpcApi api) {
            return (actions$, state) -> actions$
                    .e(com.f.a.b.e_2.a(AttendeesActions.RELOAD_AVAILABLE_FILTERS))
                    .n(action -> api.attendeesAvailableFilters()
                            .a()
                            .j(actions::availableFiltersLoaded)
                            .k(error -> {
                                f.a.a_2.b(error, "failed to fetch attendee filters");
                                return f_2.d();
                            }));
        }

        /**
         * Keeps the loaded list once it has settled for 200 ms. Timed on the main thread, as the
         * config's cache is: the stage's state is null until its rehydrate, which the main thread
         * dispatches right after the epics start.
         */
        AppStageEpic cache(Persister persister) {
            return (actions$, state) -> com.f.a.c.a_2.a(state)
                    .b(200, TimeUnit.MILLISECONDS, rx.a.b.a_2.a())
                    .j(AppStageState::attendees)
                    .e(attendees -> attendees.viewState().hasData())
                    .j()
                    .c(attendees -> {
                        persister.save(StorageKeys.ATTENDEES, new Cache(attendees.items(),
                                attendees.cursor(), attendees.hasNext(), attendees.viewState().selection()));
                    })
                    .n(attendees -> f_2.d());
        }

        /**
         * On the stage's rehydrate the kept list, if any, is restored.
         */
        AppStageEpic restoreFromCache(Persister persister) {
            return (actions$, state) -> actions$
                    .e(com.f.a.b.e_2.a("META_ACTION_REHYDRATE"))
                    .g(action -> {
                        Cache cache = persister.load(StorageKeys.ATTENDEES);
                        return cache == null ? f_2.d() : f_2.b(actions.restore(cache));
                    });
        }
    }
}
