package com.brivivel.android.app.mvp.chat;

import com.brivivel.android.app.model.profile.Badge;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The messages with one other person, told by the latest of them.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Conversation {
    /**
     * Unknown JSON fields are ignored. The opponent is the other person, not the user.
     */
    public Badge opponent;
    public ChatMessage lastMessage;

    public Badge getOpponent() {
        return opponent;
    }
}
