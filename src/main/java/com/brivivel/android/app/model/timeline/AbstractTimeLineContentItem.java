/*
 * Maps a timeline entry from JSON to a Post or Photo subclass, chosen by its "type" key. Both
 * subclasses share the cursor and the Content body, which carries the text, image, owner, counts
 * and hidden status.
 */
package com.brivivel.android.app.model.timeline;

import com.brivivel.android.app.model.attendee.Attendee;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * An item of the timeline: a post or a photo, with what was posted as its content.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({
        // The "type" value picks the class: "post" gives Post and "photo" gives Photo.
        @JsonSubTypes.Type(value = AbstractTimeLineContentItem.Post.class, name = "post"),
        @JsonSubTypes.Type(value = AbstractTimeLineContentItem.Photo.class, name = "photo")})
public abstract class AbstractTimeLineContentItem {
    public String cursor;
    public Content content;

    public Content getContent() {
        return content;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Content {
        public String id;
        public String message;
        public String imageUrl;
        public Attendee owner;
        /**
         * likes and replies are counts here, while TimelineDetails carries the actual like and
         * reply lists.
         */
        public int likes;
        public boolean liked;
        public HiddenStatus hidden;
        public int replies;

        public String getId() {
            return id;
        }
    }

    // Post and Photo add no fields; they exist so each type name maps to its own class.
    public static class Post extends AbstractTimeLineContentItem {
    }

    public static class Photo extends AbstractTimeLineContentItem {
    }
}
