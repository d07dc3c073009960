/*
 * Tells the events list screen which type of list to show; the type is a field, so it travels in
 * JsonParams' JSON form.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.mvp.events.EventsListPresenter;

/**
 * Which list of events is shown.
 */
public class EventsListParams extends JsonParams {
    public static final Creator<EventsListParams> CREATOR = creator(EventsListParams.class);

    private EventsListPresenter.View.Type type;

    public static EventsListParams create(EventsListPresenter.View.Type type) {
        EventsListParams params = new EventsListParams();
        params.type = type;
        return params;
    }

    public EventsListPresenter.View.Type type() {
        return type;
    }
}
