package com.brivivel.android.app.model.briefcase;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

/**
 * A mark the user leaves on something (a rating, a hidden post, read notifications), kept on the
 * server under an id. rev is the server's revision; it is empty until the server has saved it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, property = "type")
@JsonSubTypes({
        // Each name is the subtype's "type" on the wire; a subtype not listed here can't be read
        // back.
        @JsonSubTypes.Type(value = RatingBriefcase.class, name = "rating"),
        @JsonSubTypes.Type(value = ContentHideBriefcase.class, name = "content_hide"),
        @JsonSubTypes.Type(value = NotificationReadBriefcase.class, name = "notification_read"),
        @JsonSubTypes.Type(value = NotificationClearBriefcase.class, name = "notification_clear")})
public abstract class Briefcase implements Cloneable {
    public String id;
    // Empty, not null, until the server has saved it.
    public String rev = "";

    Briefcase() {
    }

    Briefcase(String id) {
        this.id = id;
    }

    /** A copy of this briefcase with the given rev; this one is left as it is. */
    public Briefcase withRev(String rev) {
        // Object.clone is shallow, so the copy shares the same attrs object with this one.
        try {
            Briefcase copy = (Briefcase) clone();
            copy.rev = rev;
            return copy;
        } catch (CloneNotSupportedException e) {
            // Cannot happen, as Briefcase implements Cloneable.
            throw new AssertionError(e);
        }
    }

    @Override
    public String toString() {
        // An unsaved rating reads as "RatingBriefcase{rating:t1@}".
        return getClass().getSimpleName() + "{" + id + "@" + rev + "}";
    }
}
