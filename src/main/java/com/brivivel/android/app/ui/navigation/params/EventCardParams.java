package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.events.Event;

/**
 * The event whose card is shown, and the event code the user gave, if any.
 */
public class EventCardParams extends JsonParams {
    public static final Creator<EventCardParams> CREATOR = creator(EventCardParams.class);

    private Event event;
    /**
     * Stays null when made by forSimpleEvent.
     */
    private String eventCode;

    public static EventCardParams forSimpleEvent(Event event) {
        EventCardParams params = new EventCardParams();
        params.event = event;
        return params;
    }

    /** The event's card, to be joined with the code the user gave. */
    public static EventCardParams withEventCode(Event event, String eventCode) {
        // Same as forSimpleEvent with the code set; the code itself may still be null.
        EventCardParams params = forSimpleEvent(event);
        params.eventCode = eventCode;
        return params;
    }

    public Event event() {
        return event;
    }

    /**
     * Throws NullPointerException when the params carry no event.
     */
    public String eventId() {
        return event.id();
    }

    /** Null until the user has entered the event's code. */
    public String providedEventCode() {
        return eventCode;
    }
}
