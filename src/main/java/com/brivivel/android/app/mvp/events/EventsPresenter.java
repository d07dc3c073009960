/*
 * The events overview contract: the view takes four separate event lists, the empty and reloading
 * states, an error and the appearance with its colors, and offers three responses to a clicked
 * event: opening it, an access alert, or the event card screen.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.config.Appearance;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.Presenter;

import java.util.List;

/**
 * The events overview: featured, the user's, upcoming and past events.
 */
public interface EventsPresenter extends Presenter<EventsPresenter.View> {

    void onRefreshed();

    void onEventClicked(Event event);

    interface View {
        void setFeaturedEvents(List<Event> events);

        void setYourEvents(List<Event> events);

        void setUpcomingEvents(List<Event> events);

        void setPastEvents(List<Event> events);

        void setIsEmpty(boolean isEmpty);

        void setReloading(boolean reloading);

        void showError();

        void setAppearance(Appearance appearance, AppearanceSettings.Colors colors);

        void openEvent(Event event);

        void showAccessAlert();

        void openEventCardScreen(Event event);
    }
}
