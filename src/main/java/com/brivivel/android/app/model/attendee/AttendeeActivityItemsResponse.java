/*
 * Holds one page of an attendee's timeline items for ItemStreamer to page through: items gives the
 * entries and cursor the value for the next request.
 */
package com.brivivel.android.app.model.attendee;

import com.brivivel.android.app.model.timeline.AbstractTimeLineContentItem;
import com.brivivel.android.app.providers.ItemStreamer;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * One page of what an attendee has posted.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AttendeeActivityItemsResponse implements ItemStreamer.Page<AbstractTimeLineContentItem> {
    public List<AbstractTimeLineContentItem> items;
    /**
     * Null when the JSON has no cursor.
     */
    public String cursor;

    @Override
    public List<AbstractTimeLineContentItem> items() {
        return items;
    }

    @Override
    public String cursor() {
        return cursor;
    }
}
