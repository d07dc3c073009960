/*
 * Searches attendees for the mention picker. It fetches one name-sorted page with an empty filter
 * and keeps those whose name contains the typed word, ignoring case. Only the latest search stays
 * live, and hub settings reach the view on each change.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.adapters.attendee.AttendeeSorting;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeeFilter;
import com.brivivel.android.app.model.attendee.AttendeeStripped;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;

/**
 * Lists the attendees whose name contains the typed word (after the @); company and position
 * show as the hub settings say.
 */
public class MentionAttendeesPresenterImpl extends BasePresenter<MentionAttendeesPresenter.View>
        implements MentionAttendeesPresenter {
    private final RpcApi rpcApi;
    private final AppSettingsProvider settingsProvider;
    /**
     * Setting a new search unsubscribes the previous one, so a slow earlier result can't overwrite
     * a later one. It joins the view's subscriptions, so detach ends a running search.
     */
    private final SerialSubscription search = new SerialSubscription();

    public MentionAttendeesPresenterImpl(RpcApi rpcApi, AppSettingsProvider settingsProvider) {
        this.rpcApi = rpcApi;
        this.settingsProvider = settingsProvider;
    }

    @Override
    protected void bindSubscriptions(View view, CompositeSubscription subscriptions) {
        subscriptions.add(search);
        subscriptions.add(settingsProvider.hubSettingsUpdates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::setAttendeesSettings));
    }

    @Override
    public void attendeeClicked(AttendeeStripped attendee) {
        withView(view -> view.mentionAttendee(attendee));
    }

    @Override
    public void loadAttendee(String word) {
        // Example: "@Ann " becomes "ann", which matches "Joanna Smith". An empty word matches
        // every named attendee on the page.
        String query = (word.startsWith("@") ? word.substring(1) : word).trim().toLowerCase(Locale.getDefault());
        // The query itself is not sent; filtering happens only on the page returned.
        search.set(rpcApi.attendeesList(AttendeeSorting.NAME.name(), AttendeeFilter.empty(), null)
                .map(page -> {
                    List<AttendeeStripped> found = new ArrayList<>();
                    for (Attendee attendee : page.items()) {
                        AttendeeStripped stripped = new AttendeeStripped(attendee);
                        // Attendees with no name are skipped.
                        if (stripped.getName() != null
                                && stripped.getName().toLowerCase(Locale.getDefault()).contains(query)) {
                            found.add(stripped);
                        }
                    }
                    return found;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(found -> withView(view -> view.showAttendees(found)),
                        e -> withView(View::showLoadingError)));
    }

    @Override
    public void closeClicked() {
        withView(View::closeView);
    }
}
