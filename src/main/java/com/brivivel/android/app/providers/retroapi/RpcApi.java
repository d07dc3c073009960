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

import rx.Completable;
import rx.Observable;
import rx.Single;

/**
 * The server's methods, one per call; the wire name of each follows its Java name.
 */
public interface RpcApi {

    /**
     * The hub snapshot for the host; fails with code 304 when it has not changed since the last
     * one this device got.
     */
    Observable<AppStageConfig> hubSnapshot(String apiHost);

    /**
     * The app stage's hub settings.
     */
    Single<HubSettings> hubSettings();

    /**
     * One page of the event's attendees in the given order (an AttendeeSorting name), passing
     * the filter; a null cursor asks for the first page.
     */
    Single<StreamResponse<Attendee>> attendeesList(String sorting, AttendeeFilter filter, String cursor);

    /**
     * The filters that the attendee list can be narrowed by.
     */
    Single<AttendeeAvailableFilters> attendeesAvailableFilters();

    Single<FeaturedEventsResponse> eventsPersonalized();

    Single<EventsHomeScreenResponse> brivivelFetchHome();

    Single<TopAttendeesResponse> fetchTopAttendees();

    /**
     * Saves one briefcase and gives back its id and revision.
     */
    Single<IdAndRev> briefcaseSave(Briefcase briefcase);

    /**
     * The briefcases saved after rev, oldest first; a null rev starts from the first one.
     */
    Single<BriefcasesResponse> briefcaseSync(String rev);

    /**
     * Joins the event, with its code when it asks for one; gives the attendee's new revision.
     */
    Observable<String> joinEvent(String eventId, String eventCode);

    /** Leaves the event. */
    Completable checkoutEvent(String eventId);

    /** Gives the profile an email and password. */
    Single<String> profileChangeCredentials(String email, String password);

    /**
     * Needs the current password as well as the new one.
     */
    Single<String> profileChangePassword(String oldPassword, String newPassword);

    /** Sends a password reset link to the email. */
    Single<String> profileResetPassword(String email);
}
