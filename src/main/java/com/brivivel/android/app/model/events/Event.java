/*
 * Holds an event as Jackson reads it, with its card, the current user's attendance and two flags,
 * each exposed through a getter.
 */
package com.brivivel.android.app.model.events;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * An event as listed for the current user, with the user's attendance of it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Event {
    @JsonProperty("id")
    String id;
    @JsonProperty("card")
    EventCard card;
    /**
     * Null when the JSON has no attendee object.
     */
    @JsonProperty("attendee")
    Attendance attendee;
    @JsonProperty("access")
    boolean access;
    @JsonProperty("attended")
    boolean attended;

    /**
     * The current user's attendance of the event.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Attendance {
        public boolean checkedIn;
    }

    public String id() {
        return id;
    }

    /**
     * Returns the same id as id().
     */
    public String getId() {
        return id;
    }

    public EventCard card() {
        return card;
    }

    public Attendance attendee() {
        return attendee;
    }

    public boolean access() {
        return access;
    }

    public boolean checkedIn() {
        // A missing attendance object counts as not checked in, instead of failing on a null
        // dereference.
        return attendee != null && attendee.checkedIn;
    }

    public boolean attended() {
        return attended;
    }

    @Override
    public String toString() {
        return "Event{" + id + "}";
    }
}
