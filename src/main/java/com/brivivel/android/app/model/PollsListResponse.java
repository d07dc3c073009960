/*
 * Holds the quick poll timeline items that a polls list reply carries, ignoring unknown JSON
 * fields.
 */
package com.brivivel.android.app.model;

import com.brivivel.android.app.model.timeline.quickpoll.QuickPollTimeLineItem;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PollsListResponse {
    public List<QuickPollTimeLineItem> items;
}
