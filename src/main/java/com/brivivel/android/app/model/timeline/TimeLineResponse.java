/*
 * Wraps one timeline page for ItemStreamer. Its items may mix Post and Photo entries, each
 * resolved by its type key, and the cursor continues the stream.
 */
package com.brivivel.android.app.model.timeline;

import com.brivivel.android.app.providers.ItemStreamer;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the timeline, newest first; cursor continues with older items.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TimeLineResponse implements ItemStreamer.Page<AbstractTimeLineContentItem> {
    /**
     * Starts empty, so a page without an items key yields no items instead of null.
     */
    public List<AbstractTimeLineContentItem> items = new ArrayList<>();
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
