/*
 * Builds each server call as an RpcRequest from the method name and its arguments, in the order
 * given, and passes it to the social provider's registered request along with the type to read the
 * reply as. Most methods turn the provider's Observable into a Single, which fails if the call
 * emits no value or more than one. hubSnapshot and joinEvent return the Observable as it is, and
 * checkoutEvent drops the value and signals only completion or error.
 */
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
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.rpc.RpcRequest;
import com.fasterxml.jackson.core.type.TypeReference;

import rx.Completable;
import rx.Observable;
import rx.Single;

/**
 * The server's methods as registered calls of the app's SocialProvider; each wire name is the
 * Java name.
 */
public class RpcApiImpl implements RpcApi {
    private final SocialProvider socialProvider;

    public RpcApiImpl(SocialProvider socialProvider) {
        this.socialProvider = socialProvider;
    }

    @Override
    public Observable<AppStageConfig> hubSnapshot(String apiHost) {
        return socialProvider.registeredRequest(new RpcRequest("hubSnapshot", apiHost), AppStageConfig.class);
    }

    @Override
    public Single<HubSettings> hubSettings() {
        // Takes no arguments, so the request holds only the method name.
        return socialProvider.registeredRequest(new RpcRequest("hubSettings"), HubSettings.class).toSingle();
    }

    @Override
    public Single<StreamResponse<Attendee>> attendeesList(String sorting, AttendeeFilter filter, String cursor) {
        // A generic reply type cannot be passed as a Class, so an anonymous TypeReference captures
        // the full StreamResponse<Attendee> type for the typed variant, and the explicit type
        // witness fixes what the Observable emits.
        return socialProvider.<StreamResponse<Attendee>>registeredRequestWithType(
                new RpcRequest("attendeesList", sorting, filter, cursor),
                new TypeReference<StreamResponse<Attendee>>() {}.getType()).toSingle();
    }

    @Override
    public Single<AttendeeAvailableFilters> attendeesAvailableFilters() {
        return socialProvider.registeredRequest(new RpcRequest("attendeesAvailableFilters"),
                AttendeeAvailableFilters.class).toSingle();
    }

    @Override
    public Single<FeaturedEventsResponse> eventsPersonalized() {
        return socialProvider.registeredRequest(new RpcRequest("eventsPersonalized"), FeaturedEventsResponse.class).toSingle();
    }

    @Override
    public Single<EventsHomeScreenResponse> brivivelFetchHome() {
        return socialProvider.registeredRequest(new RpcRequest("brivivelFetchHome"), EventsHomeScreenResponse.class).toSingle();
    }

    @Override
    public Single<TopAttendeesResponse> fetchTopAttendees() {
        return socialProvider.registeredRequest(new RpcRequest("fetchTopAttendees"), TopAttendeesResponse.class).toSingle();
    }

    @Override
    public Single<IdAndRev> briefcaseSave(Briefcase briefcase) {
        // The whole briefcase is sent as the single argument, and the reply is read as IdAndRev.
        return socialProvider.registeredRequest(new RpcRequest("briefcaseSave", briefcase), IdAndRev.class).toSingle();
    }

    @Override
    public Single<BriefcasesResponse> briefcaseSync(String rev) {
        return socialProvider.registeredRequest(new RpcRequest("briefcaseSync", rev), BriefcasesResponse.class).toSingle();
    }

    @Override
    public Observable<String> joinEvent(String eventId, String eventCode) {
        // Left as an Observable, so the reply is not forced into exactly one value; each value is
        // read as a String.
        return socialProvider.registeredRequest(new RpcRequest("joinEvent", eventId, eventCode), String.class);
    }

    @Override
    public Completable checkoutEvent(String eventId) {
        // The String reply is read and then thrown away by toCompletable, which passes on only
        // completion or the error.
        return socialProvider.registeredRequest(new RpcRequest("checkoutEvent", eventId), String.class)
                .toCompletable();
    }

    @Override
    public Single<String> profileChangeCredentials(String email, String password) {
        return socialProvider.registeredRequest(new RpcRequest("profileChangeCredentials", email, password),
                String.class).toSingle();
    }

    @Override
    public Single<String> profileChangePassword(String oldPassword, String newPassword) {
        // The old password comes before the new one, which is the order the request lists them in.
        return socialProvider.registeredRequest(new RpcRequest("profileChangePassword", oldPassword, newPassword),
                String.class).toSingle();
    }

    @Override
    public Single<String> profileResetPassword(String email) {
        return socialProvider.registeredRequest(new RpcRequest("profileResetPassword", email), String.class).toSingle();
    }
}
