/*
 * Carries the filter that narrows the attendee list the user picks from. The filter field travels
 * in the parcel as JSON.
 */
package com.brivivel.android.app.ui.navigation.params;

import com.brivivel.android.app.model.attendee.AttendeeFilter;

/**
 * A list of attendees to pick one from, narrowed by a filter.
 */
public class AttendeeFilteredListParams extends JsonParams {
    /**
     * The CREATOR is made for this exact class, so a parcel is read back as
     * AttendeeFilteredListParams.
     */
    public static final Creator<AttendeeFilteredListParams> CREATOR = creator(AttendeeFilteredListParams.class);

    private AttendeeFilter filter;

    public static AttendeeFilteredListParams create(AttendeeFilter filter) {
        AttendeeFilteredListParams params = new AttendeeFilteredListParams();
        params.filter = filter;
        return params;
    }

    public AttendeeFilter filter() {
        return filter;
    }
}
