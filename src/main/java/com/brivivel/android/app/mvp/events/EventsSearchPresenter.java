/*
 * The event search contract: the presenter takes a query, a request for the next page, a reload
 * and clicks, while the View shows the list, reloading and loading-more states, an empty result
 * with its query, and what a clicked event leads to.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.Presenter;

import java.util.List;

/**
 * Searching the events, page by page.
 */
public interface EventsSearchPresenter extends Presenter<EventsSearchPresenter.View> {

    void reload();

    void searchBy(String query);

    void loadMore();

    void onEventClick(Event event);

    interface View {
        void setReloading(boolean reloading);

        void setLoadingMore(boolean loading);

        void renderEvents(List<Event> events);

        void openEvent(String appId, String eventId);

        void showAccessDenied();

        void showEventCard(Event event);

        void showEventCodePrompt(boolean show);

        void showEmptySearch(boolean empty, String query);
    }
}
