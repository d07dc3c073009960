/*
 * Renders the presenter's notification groups as inflated headers and rows, rebuilding the whole
 * list on every update. In onStart the presenter is attached and then auto sync starts; onStop
 * undoes both in reverse order. Pull-to-refresh asks the presenter to refresh, and the spinner
 * stops on onRefreshed or on an update error. A row is bold when its id sorts after the read mark.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.notifications.Notification;
import com.brivivel.android.app.mvp.notifications.NotificationContainer;
import com.brivivel.android.app.mvp.notifications.NotificationsListPresenter;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;

import java.util.List;
import java.util.Map;

/**
 * The user's notifications, a group for each event; new ones are bold, and a group can be
 * cleared. They are synced while the screen shows.
 */
public class NotificationsFragment extends BaseAppFragment
        implements NotificationsListPresenter.View, AppStageInjectable {

    NotificationsListPresenter presenter;

    private SwipeRefreshLayout swipeRefreshLayout;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notifications;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.notifications);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        // The spinner keeps turning until onRefreshed or onNotificationsUpdateError stops it.
        swipeRefreshLayout.setOnRefreshListener(() -> presenter.refresh());
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.attachView(this);
        presenter.startAutoSync();
    }

    @Override
    public void onStop() {
        presenter.stopAutoSync();
        presenter.detachView();
        super.onStop();
    }

    @Override
    public void onAppColorsChanged(AppearanceSettings.Colors colors) {
        // Only the refresh spinner takes the app color.
        swipeRefreshLayout.setColorSchemeColors(colors.background());
    }

    @Override
    public void onRefreshed() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onNotificationsReceived(Map<NotificationContainer, List<Notification>> notifications, String readMark) {
        ViewGroup groups = (ViewGroup) getView().findViewById(R.id.groups);
        // Everything is removed first, so each update replaces the previous groups.
        groups.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The empty text shows only when the map has no groups at all; a group whose list is empty
        // still adds a header.
        getView().findViewById(R.id.empty_text).setVisibility(notifications.isEmpty() ? View.VISIBLE : View.GONE);
        // Groups appear in the map's iteration order, so their on-screen order depends on which
        // Map implementation the presenter passes.
        for (Map.Entry<NotificationContainer, List<Notification>> group : notifications.entrySet()) {
            View header = inflater.inflate(R.layout.item_notification_group, groups, false);
            ((TextView) header.findViewById(R.id.group_name)).setText(group.getKey().getEventName());
            // Clearing hands this group's container to the presenter.
            header.findViewById(R.id.clear_group).setOnClickListener(v -> presenter.clearNotifications(group.getKey()));
            groups.addView(header);
            for (Notification notification : group.getValue()) {
                TextView row = (TextView) inflater.inflate(R.layout.item_activity, groups, false);
                row.setText(notification.getMessage());
                // A row is unread when its id sorts after readMark by String.compareTo, so ids
                // compare as text. For example, with readMark "9" the id "10" stays normal,
                // because '1' sorts before '9'. A null readMark leaves every row normal.
                boolean unread = readMark != null && notification.getId().compareTo(readMark) > 0;
                row.setTypeface(null, unread ? Typeface.BOLD : Typeface.NORMAL);
                groups.addView(row);
            }
        }
    }

    @Override
    public void onNotificationsUpdateError(Throwable error) {
        // Stops the spinner before the error message is shown.
        swipeRefreshLayout.setRefreshing(false);
        Utils.userError(getActivity(), error, getString(R.string.unknown_error), "notifications");
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        presenter = component.notificationsListPresenter();
    }
}
