/*
 * Presents one event's card. After init supplies the parameters, binding shows the app colors and
 * follows the events provider for the event with the card's id, pushing each new version to the
 * view. Check-in first asks for the required login action, then opens an already joined event,
 * asks for an event code, or calls joinEvent and reloads the events list. A verified code sets a
 * flag that makes the next available event open with startEvent true. Follow-up requests share
 * innerSubscription, so each new one cancels the previous one, and detaching cancels it too.
 */
package com.brivivel.android.app.mvp.events;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.rpc.RpcError;
import com.brivivel.android.app.ui.navigation.params.EventCardParams;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Cursor;

import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import rx.subscriptions.Subscriptions;

public class EventCardPresenterImpl extends BasePresenter<EventCardPresenter.View>
        implements EventCardPresenter {

    /**
     * These three fields are filled by the members injector after the constructor runs, so they
     * are still null inside the constructor.
     */
    @ForApplication
    SharedPreferences appSharedPreferences;
    Cursor<AppearanceSettings.Colors> appColorsCursor;
    EventsProvider eventsProvider;
    private final Context context;
    private final RpcApi rpcApi;
    private final FlowUtils flowUtils;
    private final ProfileReactiveDataset profileReactiveDataset;

    private EventCardParams eventCardParams;
    private Event loadedEvent;

    /**
     * Set by onCodeVerified and cleared when openEvent's view callback runs; while it is set,
     * every event update from the stream opens the event.
     */
    private final AtomicBoolean eventCodeVerified;

    /**
     * Holds at most one pending flow, so a new check-in, join or profile subscription unsubscribes
     * the previous one.
     */
    private SerialSubscription innerSubscription;


    EventCardPresenterImpl(Context context, RpcApi rpcApi,
                           ProfileReactiveDataset profileReactiveDataset, FlowUtils flowUtils) {
        this.context = context;
        this.rpcApi = rpcApi;
        this.flowUtils = flowUtils;
        this.profileReactiveDataset = profileReactiveDataset;
        eventCodeVerified = new AtomicBoolean();
        innerSubscription = new SerialSubscription();
    }

    @Override
    public void init(EventCardParams eventCardParams) {
        this.eventCardParams = eventCardParams;
        this.loadedEvent = eventCardParams.event();
    }

    @Override
    protected void bindSubscriptions(View view, CompositeSubscription subscriptions) {
        view.setAppColors(appColorsCursor.getState());
        // Without init, nothing but the colors is bound.
        if (eventCardParams != null) {
            // Emits the event passed in with the parameters first, then each matching event from
            // every state; distinct drops any event equal to one already emitted during this
            // subscription, so only new versions reach the view.
            subscriptions.add(eventsProvider.getEventsStateUpdates()
                    .flatMap(state -> Observable.from(state.events())
                            .filter(event -> event.id().equals(eventCardParams.eventId())))
                    .startWith(loadedEvent)
                    .distinct()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(loadedEvent -> {
                        this.loadedEvent = loadedEvent;
                        withView(v -> v.onEventReceived(this.loadedEvent));
                        // If the code was verified before the event was available, the update that
                        // brings the event completes the opening.
                        if (eventCodeVerified.get()) {
                            openEvent();
                        }
                    })
            );
        }
    }

    private void openEvent() {
        withView(view -> {
            eventCodeVerified.set(false);
            view.onOpenEvent(loadedEvent.id(), true);
        });
    }

    @Override
    public void checkIn(boolean completeProfileIfRequired) {
        if (loadedEvent != null) {
            innerSubscription.set(flowUtils.loginActionRequired()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(action -> {
                        // EditProfile is the only action that lets check-in go on; any other
                        // action reaches the view only when completeProfileIfRequired is true.
                        if (action == FlowUtils.LoginAction.EditProfile) {
                            // Example: an attendee already checked in opens the event with
                            // startEvent false; a card that needs a code, with none provided, asks
                            // for one; otherwise joinEvent runs, and it counts as a new check-in
                            // only if the event was not yet attended.
                            if (loadedEvent.attendee() != null && loadedEvent.attendee().checkedIn) {
                                withView(view -> view.onOpenEvent(loadedEvent.id(), false));
                            } else if (loadedEvent.card().codeRequired() && eventCardParams.providedEventCode() == null) {
                                withView(view -> view.onEventCodeRequested(loadedEvent.id()));
                            } else {
                                performCheckIn(!loadedEvent.attended());
                            }
                        } else if (completeProfileIfRequired) {
                            withView(view -> view.onCompleteProfileRequired(action));
                        }
                    }, e -> withView(view -> view.onCheckInFailed(e)))
            );
        }
    }

    private void performCheckIn(boolean newCheckIn) {
        // The provided code may be null and is sent as it is; explainRpcErrors is given the
        // server's invitation-list message together with a localized text.
        innerSubscription.set(rpcApi.joinEvent(loadedEvent.id(), eventCardParams.providedEventCode())
                .compose(RxUtils.explainRpcErrors("Checkin is closed by invitations list",
                        context.getString(R.string.error_not_in_invite_list)
                ))
                .doOnNext(rev -> {
                    // Reloads the events list before the thread switch, so the events stream later
                    // delivers the joined event to the subscription in bindSubscriptions.
                    eventsProvider.load();
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rev -> {
                            Utils.eventOpened(loadedEvent.id(), appSharedPreferences);
                            withView(view -> view.onOpenEvent(loadedEvent.id(), newCheckIn));
                        },
                        RxUtils.handleRpcError(e -> handleCheckInError(e),
                                e -> withView(view -> view.onCheckInFailed(e)))
                ));
    }

    private boolean handleCheckInError(RpcError e) {
        boolean handled = true;
        // Both the code and the exact message must match: -32603 with "Permission denied" means
        // registration closed, while -32603 with any other message returns false.
        if (e.code == -32603 && ("Registration is closed".equals(e.message) || "Permission denied".equals(e.message))) {
            notifyRegistrationClosed(e);
        } else if (e.code == -32610 && "Email verification required".equals(e.message)) {
            notifyEmailVerificationRequired();
        } else {
            handled = false;
        }
        return handled;
    }

    private void notifyRegistrationClosed(RpcError e) {
        // With Jackson, path and asText("") yield an empty string when the payload lacks
        // organizerEmail, so only a null payload needs its own check.
        String organizerEmail = e.payload == null ? "" : e.payload.path("organizerEmail").asText("");
        withView(view -> view.onRegistrationClosed(organizerEmail));
    }

    private void notifyEmailVerificationRequired() {
        // Replaces the failed join in innerSubscription and keeps listening, so each profile
        // update calls the view again until another flow or a detach replaces it.
        innerSubscription.set(profileReactiveDataset.getUpdates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profile -> {
                            withView(view -> view.onEmailVerificationRequired(profile.social.get("brivivel")));
                        },
                        e -> withView(view -> view.onCheckInFailed(e)))
        );
    }

    @Override
    public void buyTickets() {
        if (loadedEvent != null) {
            withView(view -> view.onBuyTickets(loadedEvent.card().buttonLink()));
        }
    }

    @Override
    public void openLocation() {
        if (loadedEvent == null) {
            return;
        }
        EventCard card = loadedEvent.card();
        // Locale.US keeps a dot as the decimal separator; e.g. lat 52.5 and lng 13.4 give
        // geo:52.500000,13.400000?q=<encoded venue>&z=16.
        String coordinates = String.format(Locale.US, "geo:%f,%f", card.lat(), card.lng());
        Uri uri = Uri.parse(String.format(Locale.US, "%s?q=%s&z=16", coordinates, Uri.encode(card.venue())));
        withView(view -> {
            view.onOpenLocation(new Intent(Intent.ACTION_VIEW, uri));
        });
    }

    @Override
    public void onCodeVerified() {
        // The flag is set even when no event is loaded yet, so the first event from the stream
        // then opens it.
        eventCodeVerified.set(true);
        if (loadedEvent != null) {
            openEvent();
        }
    }

    @Override
    public void detachView() {
        // Cancels any pending check-in or profile flow before the base class detaches.
        innerSubscription.set(Subscriptions.empty());
        super.detachView();
    }
}
