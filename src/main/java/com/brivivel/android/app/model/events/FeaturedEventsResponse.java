package com.brivivel.android.app.model.events;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * The events listed for the current user, with the ids of the featured ones in order.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class FeaturedEventsResponse {
    /**
     * featuredOrder holds event ids; lists that are absent stay null.
     */
    public List<Event> items;
    public boolean hasHidden;
    public List<String> featuredOrder;
}
