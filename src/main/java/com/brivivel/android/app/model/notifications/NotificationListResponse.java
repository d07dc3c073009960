/*
 * Wraps one page of notifications so ItemStreamer can read its items and cursor through the Page
 * methods. A missing items key leaves the list empty rather than null.
 */
package com.brivivel.android.app.model.notifications;

import com.brivivel.android.app.providers.ItemStreamer;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of notifications, newest first; cursor continues with older ones.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class NotificationListResponse implements ItemStreamer.Page<Notification> {
    public List<Notification> items = new ArrayList<>();
    public String cursor;

    /**
     * Gives a page with no items and a null cursor.
     */
    public static NotificationListResponse empty() {
        return new NotificationListResponse();
    }

    @Override
    public List<Notification> items() {
        return items;
    }

    @Override
    public String cursor() {
        return cursor;
    }
}
