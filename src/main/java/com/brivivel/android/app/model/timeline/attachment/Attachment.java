package com.brivivel.android.app.model.timeline.attachment;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A file sent with a post; for a mention, url is the mentioned attendee's id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Attachment {
    public String type;
    public String name;
    public String url;
}
