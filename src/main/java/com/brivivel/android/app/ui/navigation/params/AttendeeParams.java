/*
 * Carries the attendee whose profile is opened; the attendee travels in the parcel as JSON.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.attendee.Attendee;

/**
 * The attendee whose profile is shown.
 */
public class AttendeeParams extends JsonParams {
    public static final Creator<AttendeeParams> CREATOR = creator(AttendeeParams.class);

    private Attendee attendee;

    public static AttendeeParams create(Attendee attendee) {
        AttendeeParams params = new AttendeeParams();
        params.attendee = attendee;
        return params;
    }

    public Attendee attendee() {
        return attendee;
    }
}
