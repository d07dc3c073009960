package com.brivivel.android.app.providers.retroapi;

import com.brivivel.android.app.model.IdAndRev;
import com.brivivel.android.app.model.StreamResponse;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.model.attendee.AttendeeFilter;
import com.brivivel.android.app.model.attendee.TopAttendeesResponse;
import com.brivivel.android.app.model.briefcase.Briefcase;
import com.brivivel.android.app.model.briefcase.BriefcasesResponse;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.events.EventsHomeScreenResponse;
import com.brivivel.android.app.model.events.FeaturedEventsResponse;
import com.brivivel.android.app.model.requestademo.HubSettings;

import rx.b_2;
import rx.f_2;
import rx.j;

/**
 * The server's methods, one per call; the wire name of each follows its Java name.
 */
public interface RpcApi {

    /**
     * The hub snapshot for the host; fails with code 304 when it has not changed since the last
     * one this device got.
     */
    f_2<AppStageConfig> hubSnapshot(String apiHost);

    j<HubSettings> hubSettings();

    /**
     * One page of the event's attendees in the given order (an AttendeeSorting name), passing
     * the filter; a null cursor asks for the first page.
     */
    j<StreamResponse<Attendee>> attendeesList(String sorting, AttendeeFilter filter, String cursor);

    j<AttendeeAvailableFilters> attendeesAvailableFilters();

    j<FeaturedEventsResponse> eventsPersonalized();

    j<EventsHomeScreenResponse> brivivelFetchHome();

    j<TopAttendeesResponse> fetchTopAttendees();

    j<IdAndRev> briefcaseSave(Briefcase briefcase);

    /**
     * The briefcases saved after rev, oldest first; a null rev starts from the first one.
     */
    j<BriefcasesResponse> briefcaseSync(String rev);

    /**
     * Joins the event, with its code when it asks for one; gives the attendee's new revision.
     */
    f_2<String> joinEvent(String eventId, String eventCode);

    /** Leaves the event. */
    b_2 checkoutEvent(String eventId);

    /** Gives the profile an email and password. */
    j<String> profileChangeCredentials(String email, String password);

    j<String> profileChangePassword(String oldPassword, String newPassword);

    /** Sends a password reset link to the email. */
    j<String> profileResetPassword(String email);
}
