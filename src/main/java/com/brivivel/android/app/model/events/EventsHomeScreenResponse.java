/*
 * Holds the home screen reply, of which only the joined events list is read; other keys are
 * ignored. joinedEvents() returns null when the reply lacks that key.
 */
package com.brivivel.android.app.model.events;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * The home screen's lists of events.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EventsHomeScreenResponse {
    @JsonProperty("joinedEvents")
    EventsList joinedEvents;

    public EventsList joinedEvents() {
        return joinedEvents;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class EventsList {
        public List<Event> items;
    }
}
