/*
 * Contract for event list screens: the presenter takes refresh, search and checkout requests,
 * while the view renders lists and empty states and reports its Type.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.ColoredAppView;
import com.brivivel.android.app.mvp.Presenter;

import java.util.List;

public interface EventsListPresenter extends Presenter<EventsListPresenter.View> {
    void checkoutEvent(Event event);

    void refresh();

    void searchBy(String query);

    interface View extends ColoredAppView {
        void renderEvents(List<Event> events);

        void showEmptyState(boolean isEmpty);

        EventsListPresenter.View.Type getViewType();

        void showEmptySearch(boolean visible, String query);

        /**
         * The four list kinds a view can report through getViewType.
         */
        enum Type {
            FEATURED, ATTENDED, UPCOMING, PAST,
        }
    }
}
