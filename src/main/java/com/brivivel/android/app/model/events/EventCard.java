package com.brivivel.android.app.model.events;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import org.a.a.g;

/**
 * What an event shows on its card; dates are epoch milliseconds on the wire.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class EventCard {
    @JsonProperty("name")
    String name;
    @JsonProperty("startDate")
    Long startDate;
    @JsonProperty("endDate")
    Long endDate;

    public String name() {
        return name;
    }

    public g startDate() {
        return startDate == null ? null : new g(startDate);
    }

    public g endDate() {
        return endDate == null ? null : new g(endDate);
    }
}
