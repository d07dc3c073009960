/*
 * Shows one event's card and forwards the user's taps to the presenter, which answers through the
 * View callbacks below. The injected presenter and appId must already be set when onCreate runs,
 * because the presenter is initialised there with the fragment's params. The view is attached in
 * onStart and detached in onStop, so the presenter has this view only between those two calls.
 * Opening an event starts the main activity, the ticket link goes to an ACTION_VIEW intent, and
 * rating opens in a modal activity.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.MainActivity;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.adapters.events.ListEventCardAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.mvp.events.EventCardPresenter;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.BaseFragmentParams;
import com.brivivel.android.app.ui.navigation.params.EventCardParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.Utils;

/**
 * An event's card: its dates and venue, joining it, buying tickets and finding the venue.
 */
public class EventCardFragment extends BaseAppFragment
        implements EventCardPresenter.View, ParametrizedFragment<EventCardParams>, AppStageInjectable {

    EventCardPresenter presenter;
    String appId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_event_card;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.event_card);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must have been injected before this point, since init is called on it
        // here.
        EventCardParams params = getContentParams(this);
        presenter.init(params);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The join button always passes true to checkIn.
        view.findViewById(R.id.check_in).setOnClickListener(v -> presenter.checkIn(true));
        view.findViewById(R.id.buy_tickets).setOnClickListener(v -> presenter.buyTickets());
        view.findViewById(R.id.open_location).setOnClickListener(v -> presenter.openLocation());
        view.findViewById(R.id.rate_event).setOnClickListener(v -> {
            // The params are read again on each tap instead of being kept in a field. The event id
            // and the card's name are taken from them for the rating screen.
            EventCardParams params = getContentParams(this);
            startActivity(ModalActivity.intent(getBaseActivity(),
                    RatingFragment.newInstance(appId, appId, params.eventId(), params.event().card().name()), true));
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        presenter.detachView();
        super.onStop();
    }

    @Override
    public void setAppColors(AppearanceSettings.Colors colors) {
        // The join button takes the background color, and its text takes the foreground color.
        getView().findViewById(R.id.check_in).setBackgroundColor(colors.background());
        ((TextView) getView().findViewById(R.id.check_in)).setTextColor(colors.foreground());
    }

    @Override
    public void onEventReceived(Event event) {
        View view = getView();
        // Binds the card fields shared with the list adapter first, then adjusts this screen's own
        // buttons.
        ListEventCardAdapter.bindCard(view, event);
        ((TextView) view.findViewById(R.id.check_in)).setText(event.checkedIn() ? R.string.open_event : R.string.join_event);
        // The tickets button is hidden when the card has no buttonLink, and the rate button shows
        // only when access is true.
        view.findViewById(R.id.buy_tickets).setVisibility(event.card().buttonLink() != null ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.rate_event).setVisibility(event.access() ? View.VISIBLE : View.GONE);
        TextView venue = (TextView) view.findViewById(R.id.open_location);
        // setText runs before the null check, so a null venue gives an empty label that the next
        // line then hides.
        venue.setText(event.card().venue());
        venue.setVisibility(event.card().venue() != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onCheckInFailed(Throwable e) {
        Utils.userError(getActivity(), e, getString(R.string.can_not_join_event), "check in failed");
    }

    @Override
    public void onOpenEvent(String eventId, boolean startEvent) {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // putArgs puts this app's id and the given event id into the intent for the main activity.
        BaseAppActivity.putArgs(intent, appId, eventId);
        startActivity(intent);
    }

    @Override
    public void onBuyTickets(String buyTicketsUrl) {
        // The URL is only parsed, not checked. If no installed app handles ACTION_VIEW for it,
        // startActivity throws ActivityNotFoundException.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(buyTicketsUrl)));
    }

    @Override
    public void onCompleteProfileRequired(FlowUtils.LoginAction action) {
        // Replaces this content with the login screen that resolveLoginAction picks for the given
        // action.
        contentSwitcher().switchContent(ContentTypes.FRAGMENT, BaseFragmentParams.create(FlowUtils.resolveLoginAction(action)));
    }

    @Override
    public void onOpenLocation(Intent openLocationIntent) {
        startActivity(openLocationIntent);
    }

    @Override
    public void onEventCodeRequested(String eventId) {
        // Passes this screen's own EventCardParams, so the find-event screen offers just this one
        // event.
        EventCardParams params = getContentParams(this);
        contentSwitcher().switchContent(ContentTypes.FIND_EVENT, params);
    }

    @Override
    public void onRegistrationClosed(String organizerEmail) {
        Utils.showAlert(getActivity(), getString(R.string.registration_closed),
                getString(R.string.please_contact_event_organizer, organizerEmail));
    }

    @Override
    public void onEmailVerificationRequired(String email) {
        Utils.showAlert(getActivity(), getString(R.string.email_verification_title),
                getString(R.string.email_verification_required, email));
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        presenter = component.eventCardPresenter();
        // appId is read from the hosting activity, so injection must happen while the fragment is
        // attached to that activity.
        appId = getBaseActivity().appId;
    }
}
