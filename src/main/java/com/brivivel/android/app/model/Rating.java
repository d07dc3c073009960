package com.brivivel.android.app.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The ratings an event has got.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Rating {
    /**
     * average and count are 0 when the server leaves them out.
     */
    public String eventId;
    public float average;
    public int count;
}
