/*
 * Holds an event card as Jackson reads it. Its startDate() and endDate() getters turn the stored
 * epoch milliseconds into new Joda DateTime values on each call.
 */
package com.brivivel.android.app.model.events;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.joda.time.DateTime;

/**
 * What an event shows on its card; dates are epoch milliseconds on the wire.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EventCard {
    @JsonProperty("name")
    String name;
    /**
     * Boxed Long, so a missing date stays null; the date getters then return null instead of the
     * epoch.
     */
    @JsonProperty("startDate")
    Long startDate;
    @JsonProperty("endDate")
    Long endDate;
    @JsonProperty("featured")
    boolean featured;
    @JsonProperty("codeRequired")
    boolean codeRequired;
    @JsonProperty("buttonLink")
    String buttonLink;
    @JsonProperty("venue")
    String venue;
    /**
     * lat and lng become 0 when absent, which cannot be told apart from a real zero coordinate.
     */
    @JsonProperty("lat")
    double lat;
    @JsonProperty("lng")
    double lng;
    /**
     * Starts as an empty Icon, so icon() returns an object when the JSON omits the key; an
     * explicit JSON null still sets it to null.
     */
    @JsonProperty("icon")
    Icon icon = new Icon();

    /** The event's picture. */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Icon {
        @JsonProperty("url")
        String url;

        public String getURL() {
            return url;
        }
    }

    public String name() {
        return name;
    }

    public DateTime startDate() {
        // Builds a new DateTime in the default time zone on each call; for example, 0 gives the
        // instant of the epoch.
        return startDate == null ? null : new DateTime(startDate);
    }

    public DateTime endDate() {
        return endDate == null ? null : new DateTime(endDate);
    }

    public boolean isFeatured() {
        return featured;
    }

    /** Joining takes the event's code. */
    public boolean codeRequired() {
        return codeRequired;
    }

    /** Where tickets are bought; null when the event sells none. */
    public String buttonLink() {
        return buttonLink;
    }

    public String venue() {
        return venue;
    }

    public double lat() {
        return lat;
    }

    public Icon icon() {
        return icon;
    }

    public double lng() {
        return lng;
    }
}
