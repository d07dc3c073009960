/*
 * Stores one rating as a briefcase whose id is "rating:" plus the target id, so rating the same
 * target again yields the same id. Jackson creates it through the package-private no-argument
 * constructor when it reads the "rating" type.
 */
package com.brivivel.android.app.model.briefcase;

/**
 * The user's rating of one target (a session, a speaker) of an event.
 */
public class RatingBriefcase extends Briefcase {
    public Attrs attrs;

    public static class Attrs {
        public String targetId;
        public String targetTitle;
        public float rate;
        public String comment;
        public boolean isAnonymous;
        public String eventId;
    }

    RatingBriefcase() {
    }

    public RatingBriefcase(String targetId, String targetTitle, float rate, String comment,
                           boolean isAnonymous, String eventId) {
        super("rating:" + targetId);
        attrs = new Attrs();
        attrs.targetId = targetId;
        attrs.targetTitle = targetTitle;
        attrs.rate = rate;
        attrs.comment = comment;
        attrs.isAnonymous = isAnonymous;
        attrs.eventId = eventId;
    }
}
