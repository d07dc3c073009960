package com.brivivel.android.app.mvp.chat;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A message of a chat; from is the sender's badge id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ChatMessage {
    /**
     * Unknown JSON fields are ignored rather than failing the parse.
     */
    public String id;
    public String from;
    public String message;
    public long created;
}
