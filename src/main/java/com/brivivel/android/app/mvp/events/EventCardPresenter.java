/*
 * Contract between an event card screen and its presenter: the screen passes in its parameters and
 * user actions, and the presenter answers through View callbacks such as opening the event, asking
 * for a code or profile, or explaining a failed check-in.
 */
package com.brivivel.android.app.mvp.events;

import android.content.Intent;

import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.ColoredAppView;
import com.brivivel.android.app.mvp.Presenter;
import com.brivivel.android.app.ui.navigation.params.EventCardParams;
import com.brivivel.android.app.utils.FlowUtils;

public interface EventCardPresenter extends Presenter<EventCardPresenter.View> {
    void init(EventCardParams params);

    /**
     * When completeProfileIfRequired is false, the implementation drops any login action other
     * than EditProfile without telling the view.
     */
    void checkIn(boolean completeProfileIfRequired);

    void buyTickets();

    void openLocation();

    void onCodeVerified();

    interface View extends ColoredAppView {
        void onEventReceived(Event event);

        void onCheckInFailed(Throwable e);

        void onOpenEvent(String eventId, boolean startEvent);

        void onBuyTickets(String buyTicketsUrl);

        void onCompleteProfileRequired(FlowUtils.LoginAction action);

        void onOpenLocation(Intent openLocationIntent);

        void onEventCodeRequested(String eventId);

        void onRegistrationClosed(String organizerEmail);

        void onEmailVerificationRequired(String organizerEmail);
    }
}
