package com.brivivel.android.app.model.briefcase;

/**
 * The user has read the notifications up to attrs.version, a notification id.
 */
public class NotificationReadBriefcase extends Briefcase {
    public Attrs attrs;

    public static class Attrs {
        public String version;
    }

    NotificationReadBriefcase() {
    }

    public NotificationReadBriefcase(String notificationId) {
        // A fixed id: every read mark shares it, whatever the notification.
        super("nc:read");
        attrs = new Attrs();
        attrs.version = notificationId;
    }
}
