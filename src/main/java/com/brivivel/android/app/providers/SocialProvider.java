/*
 * Sends named RPC requests to the event backend and returns each result as an Observable, while
 * keeping track of the device session that most requests need. Public methods build an RpcRequest
 * from a method name and positional arguments and pass it to registeredRequest. That method first
 * resolves a session id through the shared session observable, then reads the access hash, then
 * calls the RpcApiClient with the app id, event key and signature key. The session id lives in the
 * Persister: login calls store a new one, logout calls clear it, and a missing one is recovered by
 * restoring or registering the device. Each failed RPC is also pushed onto the errors stream.
 */
package com.brivivel.android.app.providers;

import android.text.TextUtils;

import com.brivivel.android.app.dagger.AppStageScope;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.EventId;
import com.brivivel.android.app.dagger.annotations.IsSingle;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.model.DeviceInfo;
import com.brivivel.android.app.model.DeviceSessionIdsResponse;
import com.brivivel.android.app.model.PollsListResponse;
import com.brivivel.android.app.model.Rating;
import com.brivivel.android.app.model.SocialNetwork;
import com.brivivel.android.app.model.ads.AdsListResponse;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeeActivityItemsResponse;
import com.brivivel.android.app.model.notifications.NotificationListResponse;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.model.profile.LoginResponse;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.model.profile.ProfileSession;
import com.brivivel.android.app.model.profile.ProfileSessionListResponse;
import com.brivivel.android.app.model.profile.tags.BadgeTagsListResponse;
import com.brivivel.android.app.mvp.chat.ChatMessage;
import com.brivivel.android.app.mvp.chat.Conversation;
import com.brivivel.android.app.model.rss.RssFeedResponse;
import com.brivivel.android.app.model.timeline.TimeLineResponse;
import com.brivivel.android.app.model.timeline.TimelineDetails;
import com.brivivel.android.app.model.timeline.attachment.Attachment;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.rpc.RpcApiClient;
import com.brivivel.android.app.rpc.RpcRequest;
import com.crashlytics.android.Crashlytics;
import com.yheriatovych.reductor.Cursor;

import dagger.Lazy;

import java.lang.reflect.Type;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import rx.Observable;
import rx.Single;
import rx.Subscriber;
import rx.subjects.PublishSubject;

@AppStageScope
public class SocialProvider {

    /**
     * Receives failures from both rpcCall overloads; it is a hot subject, so subscribers to
     * errors() see only failures raised after they subscribed.
     */
    private final PublishSubject<Throwable> errors = PublishSubject.create();
    /**
     * Event id sent with every request built by registeredRequest and unregisteredRequest; callers
     * of registeredEventRequest may pass another one instead.
     */
    private final String mEventKey;

    private final String mApiKey;
    private final String signatureKey;
    private final RpcApiClient mRpcClient;
    private final Persister persister;
    /**
     * Each subscription runs the session observable again, which either joins a lookup that is
     * still running or starts a new one.
     */
    private final Single<String> sessionIdSingle;
    /**
     * Reads the access hash from the settings state on every subscription, so a value changed
     * after construction is still picked up by the next RPC.
     */
    private final Single<String> accessTokenSingle;

    public SocialProvider(@AppId String appId,
                          @EventId String eventId,
                          @IsSingle boolean single,
                          RpcApiClient rpcClient,
                          Persister persister,
                          Lazy<Cursor<AccessSettings.State>> appSettingsCursorLazy) {

        this.mApiKey = appId;
        this.mRpcClient = rpcClient;
        // Example: app id "abc" gives the signature key "app.abc".
        this.signatureKey = "app." + appId;
        this.persister = persister;

        // In single mode the event key is derived from the app id and the injected event id is
        // ignored, e.g. app id "abc" gives "s_abc".
        this.mEventKey = single
                ? "s_" + mApiKey
                : eventId;

        // toSingle makes the result fail if a lookup completes without a session id or emits more
        // than one.
        this.sessionIdSingle = getSessionObservable().toSingle();

        // The cursor comes through Lazy, so it is not obtained until the first RPC reads the
        // token.
        this.accessTokenSingle = Single.fromCallable(()
                -> appSettingsCursorLazy.get().getState().accessHash());
    }

    /**
     * Yields a session id in three steps: the stored session id, otherwise a session restored for
     * the stored device id, otherwise a newly registered device. Concurrent subscribers share one
     * lookup.
     */
    private Observable<String> getSessionObservable() {
        final Object lock = new Object();
        final AtomicReference<Observable<String>> requestRef = new AtomicReference<>();

        // one shared session request for all subscribers; the reference is
        // cleared again so that a later subscriber can start a new request
        return Observable.create((Observable.OnSubscribe<String>) subscriber -> {
            // The lock makes the check and set of requestRef atomic, so two simultaneous
            // subscribers cannot both start a lookup; the reset after termination takes the same
            // lock.
            synchronized (lock) {

                final Observable<String> request;

                Observable<String> alreadyRunningRequest = requestRef.get();
                if (alreadyRunningRequest == null) {
                    // persister.load runs here, when a new lookup starts, not when the provider is
                    // built, so a session id saved or cleared by login or logout is seen by the
                    // next lookup.
                    request = Observable.just(persister.load(StorageKeys.SESSION_ID))
                            .flatMap((sessionId) -> {
                                Observable<String> ret;
                                if (sessionId != null) {
                                    ret = Observable.just(sessionId);
                                } else {
                                    // No stored session but a known device: the server is asked to
                                    // restore a session for that device id, sent as the device
                                    // token of an unregistered request.
                                    String deviceId = persister.load(StorageKeys.DEVICE_ID);
                                    if (deviceId == null) {
                                        // no stored device yet: register a new device with a session
                                        ret = registerWithSession()
                                                .doOnNext(deviceSessions -> {
                                                    // Storing the device id means that when the session
                                                    // id is later cleared, the next lookup takes the
                                                    // restoreSession path instead of registering yet
                                                    // another device.
                                                    persister.save(StorageKeys.DEVICE_ID, deviceSessions.device);
                                                    Crashlytics.setUserIdentifier(deviceSessions.device);
                                                    persister.save(StorageKeys.SESSION_ID, deviceSessions.session);
                                                })
                                                .map(deviceSessions -> deviceSessions.session);
                                    } else {
                                        ret = restoreSession(deviceId)
                                                .doOnNext(session -> persister.save(StorageKeys.SESSION_ID, session));
                                    }
                                }
                                return ret;
                            })
                            .doAfterTerminate(() -> {
                                synchronized (lock) {
                                    requestRef.set(null);
                                }
                            })
                            .cache();
                    requestRef.set(request);
                } else {
                    request = alreadyRunningRequest;
                }


                // Forwards the shared lookup's signals to this subscriber; with false, the inner
                // subscriber keeps its own subscription list instead of sharing the outer one.
                request.subscribe(new Subscriber<String>(subscriber, false) {
                    @Override
                    public void onCompleted() {
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        subscriber.onError(e);
                    }

                    @Override
                    public void onNext(String s) {
                        subscriber.onNext(s);
                    }
                });
            }
        });
    }

    /**
     * Sends one RPC with the current access hash; a failure is copied onto errors and still
     * delivered to the caller. A null sessionId or deviceToken is passed on unchanged.
     */
    private <T> Observable<T> rpcCall(RpcRequest request,
                               Class<T> responseClazz,
                               String eventId,
                               String sessionId,
                               String deviceToken) {

        return accessTokenSingle.flatMapObservable((token) ->
                mRpcClient.call(request, responseClazz, mApiKey, normalizeEventId(eventId), signatureKey,
                        sessionId, deviceToken, token))
                .doOnError(RpcErrorForwarder.create(errors));
    }

    /**
     * Same as the Class overload, but the response is decoded into a generic Type such as a
     * parameterized list.
     */
    private <T> Observable<T> rpcCall(RpcRequest request,
                               Type type,
                               String eventId,
                               String sessionId,
                               String deviceId) {

        return accessTokenSingle.flatMapObservable((token) ->
                mRpcClient.call(request, type, mApiKey, normalizeEventId(eventId), signatureKey,
                        sessionId, deviceId, token))
                .doOnError(RpcTypeErrorForwarder.create(errors));
    }

    /**
     * Used by device.restoreSession and device.registerWithSession, which run before a session
     * exists, so no session id is sent.
     */
    private <T> Observable<T> unregisteredRequest(RpcRequest request,
                                           Class<T> responseClazz,
                                           String deviceToken) {
        return rpcCall(request, responseClazz, mEventKey, null, deviceToken);
    }

    /**
     * The RPC is sent only after a session id has been resolved; if the lookup fails, the RPC is
     * never sent and the caller receives the lookup's error.
     */
    private <T> Observable<T> registeredEventRequest(RpcRequest request,
                                              Class<T> responseClazz,
                                              String eventId) {
        return sessionIdSingle.flatMapObservable((sessionId) ->
                rpcCall(request, responseClazz, eventId, sessionId, null));
    }

    public <T> Observable<T> registeredEventRequest(RpcRequest request,
                                             Type type,
                                             String eventId) {
        return sessionIdSingle.flatMapObservable((sessionId) ->
                rpcCall(request, type, eventId, sessionId, null));
    }

    /**
     * Most public calls go through here, using the provider's own event key.
     */
    public <T> Observable<T> registeredRequest(RpcRequest rpcRequest, Class<T> clazz) {
        return registeredEventRequest(rpcRequest, clazz, mEventKey);
    }

    public <T> Observable<T> registeredRequestWithType(RpcRequest rpcRequest, Type listType) {
        return registeredEventRequest(rpcRequest, listType, mEventKey);
    }

    /**
     * onBackpressureDrop discards errors that a subscriber has not requested, so a slow subscriber
     * loses errors instead of failing with a backpressure error.
     */
    public Observable<Throwable> errors() {
        return errors.asObservable().onBackpressureDrop();
    }

    public Observable<String> deviceSubscribe(String pushToken) {
        return registeredRequest(new RpcRequest("device.subscribe", "gcm", pushToken), String.class);
    }

    public Observable<String> deviceDescribe(DeviceInfo deviceInfo) {
        return registeredRequest(new RpcRequest("device.describe", deviceInfo), String.class);
    }

    private Observable<String> restoreSession(String deviceId) {
        return unregisteredRequest(new RpcRequest("device.restoreSession"), String.class, deviceId);
    }

    private Observable<DeviceSessionIdsResponse> registerWithSession() {
        // Sent as positional arguments in this order; the response carries both the new device id
        // and its session id.
        List<String> params = Arrays.asList("android", "v2.7.11.13", "1");
        return unregisteredRequest(new RpcRequest("device.registerWithSession", params), DeviceSessionIdsResponse.class, null);
    }

    private Observable<LoginResponse> loginRequest(RpcRequest rpcRequest) {
        // Storing the returned session makes later registered requests use it once the current
        // session lookup has finished and storage is read again.
        return registeredRequest(rpcRequest, LoginResponse.class)
                .doOnNext(response -> persister.save(StorageKeys.SESSION_ID, response.session));
    }

    public Observable<String> logout() {
        // Clearing the stored session makes the next registered request go through restoreSession
        // with the stored device id.
        return registeredRequest(new RpcRequest("device.logout"), String.class)
                .doOnNext(r -> persister.save(StorageKeys.SESSION_ID, null));

    }

    public Observable<LoginResponse> login(String social, String email) {
        return loginRequest(new RpcRequest("device.loginIntoProfile", "brivivel", social, email));
    }

    public Observable<LoginResponse> register(String firstName, String email) {
        return loginRequest(new RpcRequest("device.createOrAcceptProfile", "brivivel", firstName, email));
    }

    public Observable<ProfileSessionListResponse> logoutFrom(String token) {
        return registeredRequest(new RpcRequest("device.logoutByToken", token), ProfileSessionListResponse.class)
                .doOnNext(r -> {
                    // Clears the stored session only when an item in the response is flagged
                    // current; several such items just clear it again.
                    for (ProfileSession item : r.items) {
                        if (item.current) {
                            persister.save(StorageKeys.SESSION_ID, null);
                        }
                    }
                });
    }

    public Observable<String> logoutFromAll() {
        return registeredRequest(new RpcRequest("device.logoutAll"), String.class)
                .doOnNext(r -> persister.save(StorageKeys.SESSION_ID, null));
    }

    public Observable<String[]> profileSave(BadgeAttributes attributes) {
        return registeredRequest(new RpcRequest("profile.save", attributes), String[].class);
    }

    public Observable<String> profileConnect(SocialNetwork socialNetwork, String token) {
        return registeredRequest(new RpcRequest("profile.connect", socialNetwork.toString(), token), String.class);
    }

    public Observable<String> profileConnect(String firstname, String token) {
        return registeredRequest(new RpcRequest("profile.connect", "brivivel", firstname, token), String.class);
    }

    public Observable<String> profileDisconnect(SocialNetwork socialNetwork, String token) {
        return registeredRequest(new RpcRequest("profile.disconnect", socialNetwork.toString(), token), String.class);
    }

    public Observable<String> profileSettings(String param, boolean value) {
        // Overloads differ only in the value's type; both send the property name followed by the
        // value.
        return registeredRequest(new RpcRequest("profile.settings", param, value), String.class);
    }

    public Observable<String> profileSettings(String property, String value) {
        return registeredRequest(new RpcRequest("profile.settings", property, value), String.class);
    }

    public Observable<Profile> myProfile() {
        return registeredRequest(new RpcRequest("profile.me"), Profile.class);
    }

    public Observable<BadgeTagsListResponse> badgeTagsList() {
        return registeredRequest(new RpcRequest("badge.listTags"), BadgeTagsListResponse.class);
    }

    /**
     * Returns the event id unchanged; both rpcCall overloads pass the event id through it.
     */
    private String normalizeEventId(String eventId) {
        return eventId;
    }

    public Observable<Attendee> attendeeMe() {
        return registeredRequest(new RpcRequest("attendee.me"), Attendee.class);
    }

    public Observable<String[]> timelineCreatePost(String message, List<? extends Attachment> files, Map<String, Boolean> additional) {
        return registeredRequest(new RpcRequest("content.post.create", message, files, additional), String[].class);
    }

    public Observable<String[]> timelineCreatePhoto(String imageUrl, String message, List<Attachment> files, Map<String, Boolean> additional) {
        return registeredRequest(new RpcRequest("content.photo.create", imageUrl, message, files, additional), String[].class);
    }

    public Observable<String[]> timelineEditPost(String id, String message, String imageUrl, List<? extends Attachment> files) {
        return registeredRequest(new RpcRequest("content.post.edit", id, message, imageUrl, files), String[].class);
    }

    public Observable<String[]> timelineEditPhoto(String id, String message, String imageUrl, List<Attachment> files) {
        return registeredRequest(new RpcRequest("content.photo.edit", id, message, imageUrl, files), String[].class);
    }

    public Observable<TimeLineResponse> timelineFetch(String cursor) {
        // A null cursor omits the argument; any non-null value, even an empty string, is sent.
        return cursor == null ? registeredRequest(new RpcRequest("timeline.fetch"), TimeLineResponse.class) :
                registeredRequest(new RpcRequest("timeline.fetch", cursor), TimeLineResponse.class);
    }

    /** The signed-in user's conversations, the latest first. */
    public Observable<List<Conversation>> chatConversations() {
        // Arrays::asList wraps the array as a fixed-size list, so callers cannot add or remove
        // items.
        return registeredRequest(new RpcRequest("chat.conversations"), Conversation[].class).map(Arrays::asList);
    }

    /** The messages with the person of the badge, oldest first. */
    public Observable<List<ChatMessage>> chatFetch(String badgeId) {
        return registeredRequest(new RpcRequest("chat.fetch", badgeId), ChatMessage[].class).map(Arrays::asList);
    }

    public Observable<ChatMessage> chatSend(String badgeId, String message) {
        return registeredRequest(new RpcRequest("chat.send", badgeId, message), ChatMessage.class);
    }

    public Observable<String> like(String itemId) {
        return registeredRequest(new RpcRequest("content.like", itemId), String.class);
    }

    public Observable<String> unlike(String itemId) {
        return registeredRequest(new RpcRequest("content.unlike", itemId), String.class);
    }

    public Observable<TimelineDetails> fetchTimelinePostThread(String id) {
        return registeredRequest(new RpcRequest("content.post.fetchThread", id), TimelineDetails.class);
    }

    public Observable<TimelineDetails> fetchTimelinePhotoThread(String id) {
        return registeredRequest(new RpcRequest("content.photo.fetchThread", id), TimelineDetails.class);
    }

    public Observable<String[]> replyTo(String parent, String message) {
        return registeredRequest(new RpcRequest("content.replyTo", parent, message), String[].class);
    }

    public Observable<String[]> editReply(String reply, String parent, String message) {
        return registeredRequest(new RpcRequest("content.editReply", reply, parent, message), String[].class);
    }

    public Observable<String> contentHide(String id) {
        return registeredRequest(new RpcRequest("content.hide", id), String.class);
    }

    public Observable<String> contentUnhide(String id) {
        return registeredRequest(new RpcRequest("content.unhide", id), String.class);
    }

    public Observable<String> contentMarkInappropriate(String id) {
        return registeredRequest(new RpcRequest("content.markAsInappropriate", id), String.class);
    }

    public Observable<AttendeeActivityItemsResponse> activityFetch(String cursor, String attendeeId) {
        // The attendee id always comes first; the cursor is appended only when it is non-null.
        return cursor == null ? registeredRequest(new RpcRequest("activity.fetch", attendeeId), AttendeeActivityItemsResponse.class) :
                registeredRequest(new RpcRequest("activity.fetch", attendeeId, cursor), AttendeeActivityItemsResponse.class);
    }

    public Observable<NotificationListResponse> notifyFetch(String lastId) {
        // A null lastId sends no argument; otherwise lastId is the only argument.
        return lastId == null ? registeredRequest(new RpcRequest("notify.fetch"), NotificationListResponse.class) :
                registeredRequest(new RpcRequest("notify.fetch", lastId), NotificationListResponse.class);
    }

    public Observable<String[]> vote(String pollId, int pickIndex) {
        // Negative indexes fail without any request being sent. Example: pickIndex 0 is sent as 1,
        // pickIndex 2 as 3.
        if (pickIndex < 0) {
            return Observable.error(new IllegalArgumentException("position should >= 0"));
        }
        int correctIndex = pickIndex + 1; //index starts from 1
        return registeredRequest(new RpcRequest("poll.vote", pollId, correctIndex), String[].class);
    }

    public Observable<PollsListResponse> pollsForSession(String sessionId) {
        return registeredRequest(new RpcRequest("poll.linkedTo", sessionId), PollsListResponse.class);
    }

    public Observable<PollsListResponse> pollsForTimeline() {
        return registeredRequest(new RpcRequest("poll.linkedToTimeline"), PollsListResponse.class);
    }

    /**
     * The ads after rev; an empty or null rev sends no argument, which fetches all of them.
     */
    public Observable<AdsListResponse> adsAll(String rev) {
        // Unlike the cursor methods above, an empty string here is also treated as absent.
        return TextUtils.isEmpty(rev) ?
                registeredRequest(new RpcRequest("ads.all"), AdsListResponse.class) :
                registeredRequest(new RpcRequest("ads.all", rev), AdsListResponse.class);
    }

    public Observable<Rating> rating(String eventId) {
        // The event id is only an RPC argument; the request itself still carries the provider's
        // event key.
        return registeredRequest(new RpcRequest("rating.fetch", eventId), Rating.class);
    }

    public Observable<RssFeedResponse> getRssFeed(String url) {
        return registeredRequest(new RpcRequest("rss.fetchFeed", url), RssFeedResponse.class);
    }
}
