/*
 * Holds a single post or photo's Content together with its likes, each a liker and hidden status,
 * and its replies as Content entries.
 */
package com.brivivel.android.app.model.timeline;

import com.brivivel.android.app.model.attendee.Attendee;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * A post or photo with who liked it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TimelineDetails {
    public AbstractTimeLineContentItem.Content content;
    /**
     * Both lists start empty, so absent keys give no entries rather than null.
     */
    public List<Like> likes = new ArrayList<>();
    public List<AbstractTimeLineContentItem.Content> replies = new ArrayList<>();

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Like {
        public Attendee owner;
        public HiddenStatus hidden;
    }
}
