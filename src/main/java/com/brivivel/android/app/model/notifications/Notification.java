/*
 * Holds one notification as Jackson reads it from JSON. The fields are set only by deserialization
 * and exposed read-only through getters, with event null for an app-wide message.
 */
package com.brivivel.android.app.model.notifications;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Date;

/**
 * A message to the user, about an event or the whole app (event null).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Notification {
    /**
     * The annotations let Jackson write these package-private fields directly, since the class has
     * no setters.
     */
    @JsonProperty("id")
    String id;
    @JsonProperty("event")
    String event;
    @JsonProperty("message")
    String message;
    @JsonProperty("timeStamp")
    Date timeStamp;

    public String getId() {
        return id;
    }

    public String getEvent() {
        return event;
    }

    public String getMessage() {
        return message;
    }

    public Date getTimeStamp() {
        return timeStamp;
    }
}
