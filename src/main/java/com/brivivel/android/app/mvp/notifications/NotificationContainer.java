/*
 * Holds the header data for one group of notifications. It carries either one event's id, name,
 * icon URL and a placeholder drawable, or, for app-wide groups, the application's name and icon
 * drawable with no event id or icon URL. Instances are keys in the presenter's group map, so
 * equality covers only the three strings and ignores the drawable.
 */
package com.brivivel.android.app.mvp.notifications;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.utils.AppMetadataHelper;

public class NotificationContainer {

    private final String eventId;
    private final String eventName;
    private final String eventIcon;
    private final Drawable stubIcon;

    public static NotificationContainer from(Context context, Event event) {
        return new NotificationContainer(event.id(),
                event.card().name(),
                event.card().icon().getURL(),
                ContextCompat.getDrawable(context, R.drawable.placeholder_event));
    }

    /**
     * Builds the app-level header, so eventId and eventIcon stay null.
     */
    public static NotificationContainer from(AppMetadataHelper appMetadataHelper) {
        return new NotificationContainer(null,
                appMetadataHelper.getApplicationName(),
                null,
                appMetadataHelper.getApplicationIconDrawable());
    }

    private NotificationContainer(String eventId, String eventName, String eventIcon, Drawable stubIcon) {
        this.eventId = eventId;
        this.eventName = eventName;
        this.eventIcon = eventIcon;
        this.stubIcon = stubIcon;
    }

    public String getEventId() {
        return eventId;
    }

    public String getEventName() {
        return eventName;
    }

    public String getEventIcon() {
        return eventIcon;
    }

    public Drawable getStubIcon() {
        return stubIcon;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        NotificationContainer container = (NotificationContainer) o;

        // Two containers are equal when eventId, eventName and eventIcon each match, with null
        // equal only to null. stubIcon is left out, so headers that differ only by drawable
        // compare equal.
        return !(eventId != null ? !eventId.equals(container.eventId) : container.eventId != null) && !(eventName != null ? !eventName.equals(container.eventName) : container.eventName != null) && !(eventIcon != null ? !eventIcon.equals(container.eventIcon) : container.eventIcon != null);

    }

    @Override
    public int hashCode() {
        // Null fields add 0, so an app-level container with null id and null icon hashes to 31
        // times eventName.hashCode().
        int result = eventId != null ? eventId.hashCode() : 0;
        result = 31 * result + (eventName != null ? eventName.hashCode() : 0);
        result = 31 * result + (eventIcon != null ? eventIcon.hashCode() : 0);
        return result;
    }
}
