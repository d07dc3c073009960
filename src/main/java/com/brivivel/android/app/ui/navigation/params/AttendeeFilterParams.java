/*
 * Carries the attendee filter being edited, and the filters the event offers, to the attendee
 * filter screen. The private fields are what JsonParams writes into the parcel.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.model.attendee.AttendeeFilter;

/**
 * The filter being edited and the filters the event offers.
 */
public class AttendeeFilterParams extends JsonParams {
    /**
     * Android looks up CREATOR by name when it reads a parcel; this one rebuilds the fields from
     * their JSON form.
     */
    public static final Creator<AttendeeFilterParams> CREATOR = creator(AttendeeFilterParams.class);

    private AttendeeFilter attendeeFilter;
    private AttendeeAvailableFilters availableFilters;

    public static AttendeeFilterParams create(AttendeeFilter attendeeFilter, AttendeeAvailableFilters availableFilters) {
        AttendeeFilterParams params = new AttendeeFilterParams();
        params.attendeeFilter = attendeeFilter;
        params.availableFilters = availableFilters;
        return params;
    }

    public AttendeeFilter attendeeFilter() {
        return attendeeFilter;
    }

    public AttendeeAvailableFilters availableFilters() {
        return availableFilters;
    }
}
