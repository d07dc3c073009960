package com.brivivel.android.app.model.briefcase;

/**
 * The user has cleared an event's notifications up to attrs.version; the id is
 * "nc:clear:&lt;eventId&gt;".
 */
public class NotificationClearBriefcase extends Briefcase {
    public Attrs attrs;

    public static class Attrs {
        public String version;
    }

    NotificationClearBriefcase() {
    }

    public NotificationClearBriefcase(String eventId, String notificationId) {
        // One id per event, so every clear of that event shares it; attrs.version holds the
        // notification id.
        super("nc:clear:" + eventId);
        attrs = new Attrs();
        attrs.version = notificationId;
    }
}
