package com.brivivel.android.app.model.attendee;

import com.brivivel.android.app.model.profile.BadgeAttributes;

/**
 * What a mention needs of an attendee: who it is, and the name, company and position it shows.
 */
public class AttendeeStripped {
    private final String id;
    private final String name;
    public final String company;
    public final String position;

    public AttendeeStripped(Attendee attendee) {
        // With no badge, the fields take a fresh BadgeAttributes' values; a badge that is present
        // must carry attrs.
        BadgeAttributes attrs = attendee.badge == null ? new BadgeAttributes() : attendee.badge.attrs;
        this.id = attendee.id;
        this.name = attrs.name;
        this.company = attrs.company;
        this.position = attrs.position;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
