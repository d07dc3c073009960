/*
 * Runs a paginated event search as a small reducer loop. Every state change is a function pushed
 * into the actions subject, folded by scan from the empty state, and rendered on the main thread
 * while a view is bound. searchBy requests a first page, and loadMore appends the next page using
 * the stored cursor. Both share one serial subscription, so starting either one cancels the
 * request in flight. The rendered state is also kept in currentState, which reload and loadMore
 * read to decide whether they may start, and subclasses supply the two network calls.
 */
package com.brivivel.android.app.mvp.events;

import android.content.SharedPreferences;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.data.reductor.PaginatedData;
import com.brivivel.android.app.model.StreamResponse;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.utils.Utils;
import com.google.auto.value.AutoValue;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public abstract class BaseEventsSearchPresenterImpl extends BasePresenter<EventsSearchPresenter.View>
        implements EventsSearchPresenter {

    private final String appId;
    private final SharedPreferences sharedPreferences;
    private final PublishSubject<Func1<SearchState, SearchState>> actions = PublishSubject.create();
    private final Observable<SearchState> eventsStateObservable;
    private final SerialSubscription serialSubscription;

    /**
     * Last state delivered to the view on the main thread; it can lag behind reducers that were
     * pushed but not yet delivered, and it stays empty until a view binds.
     */
    private SearchState currentState;

    BaseEventsSearchPresenterImpl(@AppId String appId,
                                  @ForApplication SharedPreferences sharedPreferences) {
        this.appId = appId;
        this.sharedPreferences = sharedPreferences;
        currentState = SearchState.empty();
        serialSubscription = new SerialSubscription();
        // scan runs per subscriber, so each bind starts again from SearchState.empty(), first
        // emits that seed, and folds only reducers pushed after it subscribed.
        eventsStateObservable = actions
                .scan(SearchState.empty(), (state, reducer) -> reducer.call(state));
    }

    @Override
    protected void bindSubscriptions(EventsSearchPresenter.View view, CompositeSubscription subscriptions) {
        subscriptions.add(eventsStateObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(currentState -> {
                    this.currentState = currentState;

                    view.renderEvents(currentState.events());
                    view.setReloading(currentState.isReloading());
                    view.setLoadingMore(currentState.isLoading());

                    // Example: a search for "abc" that returned no items shows the empty-search
                    // message for "abc" and hides the code prompt; the reset state after an empty
                    // query has a null query, so the code prompt is shown.
                    if (currentState.events().isEmpty() && !currentState.isLoading() && !currentState.isReloading()) {
                        view.showEventCodePrompt(TextUtils.isEmpty(currentState.query()));
                        view.showEmptySearch(true , currentState.query());
                    } else {
                        view.showEventCodePrompt(false);
                        view.showEmptySearch(false, "");
                    }
                })
        );
    }

    @Override
    public void reload() {
        // Re-runs the stored query; when the query is null, as in the empty state, searchBy treats
        // it as empty and resets everything.
        SearchState currentState = getCurrentState();
        if (!currentState.isReloading()) {
            searchBy(currentState.query());
        }
    }

    @Override
    public void searchBy(String query) {
        // An empty or null query cancels any request and resets to SearchState.empty(); a
        // non-empty one keeps the old events on screen until the new first page replaces them.
        if (!TextUtils.isEmpty(query)) {
            // isLoading is cleared here because the new search cancels any page load, and that
            // load's own reducer would then never run to clear it.
            reduce(state -> state.toBuilder()
                    .query(query)
                    .isReloading(true)
                    .isLoading(false)
                    .build());

            Subscription subscription = searchCall(query)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // A first page replaces the list outright and takes the response's cursor
                        // and hasNext; on error only the reloading flag is cleared, and the
                        // previous events stay.
                        reduce(state -> state.toBuilder()
                                .isReloading(false)
                                .events(response.items())
                                .cursor(response.cursor())
                                .hasNext(response.hasNext())
                                .build());
                    }, e -> reduce(state -> state.toBuilder().isReloading(false).build()));

            // The serial subscription drops the previous request, so a newer search cancels the
            // older search or page load.
            serialSubscription.set(subscription);
        } else {
            serialSubscription.set(Subscriptions.empty());
            reduce(state -> SearchState.empty());
        }
    }

    @Override
    public void loadMore() {
        SearchState currentState = getCurrentState();
        // Paging needs no running search or page load, a next page and a cursor; a cursor is null
        // until a first page arrives.
        if (!currentState.isReloading() && !currentState.isLoading() && currentState.hasNext() && currentState.cursor() != null) {
            reduce(state -> state.toBuilder()
                    .isLoading(true)
                    .build());

            // The cursor is captured from the state checked above, so the request asks for the
            // page after what the view has rendered.
            Subscription subscription = fetchNextPage(currentState.cursor())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(response -> {
                        // The append copies the list the state holds when the reducer runs, e.g.
                        // 20 shown events plus 10 in the response give 30. The response's cursor
                        // and hasNext replace the old ones so the next call continues from there.
                        reduce(state -> {
                            List<Event> builderList = new ArrayList<>(state.events());
                            builderList.addAll(response.items());

                            return state.toBuilder()
                                    .events(builderList)
                                    .isLoading(false)
                                    .cursor(response.cursor())
                                    .hasNext(response.hasNext())
                                    .build();
                        });
                    }, e -> reduce(state -> state.toBuilder().isLoading(false).build()));

            serialSubscription.set(subscription);
        }
    }

    @Override
    public void onEventClick(Event event) {
        // Same three-way routing as the list presenter, except that an opening is first recorded
        // in the shared preferences under the event id, and the view then opens the event together
        // with the app id.
        if (Utils.nullSafe(() -> event.attendee().checkedIn, false) && event.access()) {
            Utils.eventOpened(event.id(), sharedPreferences);
            withView(view -> view.openEvent(appId, event.id()));
        } else if (!event.access()) {
            withView(View::showAccessDenied);
        } else {
            withView(view -> view.showEventCard(event));
        }
    }

    /**
     * Must return the first page for the query; its items, cursor and hasNext become the new
     * state.
     */
    public abstract Single<StreamResponse<Event>> searchCall(String query);

    /**
     * Must return the page that follows the given cursor; its items are appended to the current
     * list.
     */
    public abstract Single<StreamResponse<Event>> fetchNextPage(String cursor);

    private SearchState getCurrentState() {
        return currentState;
    }

    private void reduce(Func1<SearchState, SearchState> reducer) {
        // Only queues a reducer; the state and currentState change later, once the folded state is
        // delivered on the main thread.
        actions.onNext(reducer);
    }

    /**
     * Immutable snapshot changed only through toBuilder; isLoading and isReloading come from
     * PaginatedData.State.
     */
    @AutoValue
    public static abstract class SearchState implements PaginatedData.State {

        public static Builder builder() {
            return new AutoValue_BaseEventsSearchPresenterImpl_SearchState.Builder();
        }

        /**
         * Starting state: no events, no query, a null cursor, nothing loading and hasNext true;
         * the null cursor still blocks loadMore until a first page sets one.
         */
        public static SearchState empty() {
            return builder()
                    .isLoading(false)
                    .isReloading(false)
                    .hasNext(true)
                    .events(Collections.emptyList())
                    .build();
        }

        @Nullable
        public abstract String query();

        @Nullable
        public abstract String cursor();

        public abstract List<Event> events();

        public abstract boolean hasNext();

        @Override
        public abstract Builder toBuilder();

        @AutoValue.Builder
        public static abstract class Builder implements PaginatedData.State.Builder {
            public abstract Builder query(@Nullable String query);

            public abstract Builder cursor(@Nullable String cursor);

            public abstract Builder events(List<Event> events);

            public abstract Builder hasNext(boolean hasNext);

            public abstract SearchState build();

            @Override
            public abstract Builder isLoading(boolean isLoading);

            @Override
            public abstract Builder isReloading(boolean isReloading);
        }
    }
}
