package com.brivivel.android.app.model.attendee;

import com.brivivel.android.app.model.timeline.AbstractTimeLineContentItem;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * One page of what an attendee has posted.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AttendeeActivityItemsResponse {
    public List<AbstractTimeLineContentItem> items;
    public String cursor;
}
