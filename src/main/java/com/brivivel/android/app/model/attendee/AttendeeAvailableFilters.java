/*
 * Reads from JSON which social networks and which tags the attendee list can be filtered by, and
 * exposes each through a getter.
 */
package com.brivivel.android.app.model.attendee;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Collection;
import java.util.Collections;

/**
 * The networks and interests the event's attendees can be filtered by.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AttendeeAvailableFilters {
    /**
     * Each network flag is false when its key is absent from the JSON.
     */
    @JsonProperty("twitter")
    boolean twitter;
    @JsonProperty("linkedin")
    boolean linkedin;
    @JsonProperty("facebook")
    boolean facebook;
    @JsonProperty("google")
    boolean google;
    @JsonProperty("chatter")
    boolean chatter;
    /**
     * A missing or null tags key leaves this null; tags() turns that into an empty list, so
     * callers can iterate without a null check.
     */
    @JsonProperty("tags")
    Collection<String> tags;

    public boolean twitterAvailable() {
        return twitter;
    }

    public boolean linkedinAvailable() {
        return linkedin;
    }

    public boolean facebookAvailable() {
        return facebook;
    }

    public boolean googleAvailable() {
        return google;
    }

    public boolean chatterAvailable() {
        return chatter;
    }

    public Collection<String> tags() {
        return tags == null ? Collections.emptyList() : tags;
    }
}
