package com.brivivel.android.app.mvp.notifications;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.notifications.Notification;
import com.brivivel.android.app.mvp.Presenter;

import java.util.List;
import java.util.Map;

/**
 * The user's notifications, grouped by event; a group can be cleared.
 */
public interface NotificationsListPresenter extends Presenter<NotificationsListPresenter.View> {

    void refresh();

    /**
     * Clears only the notifications of that group.
     */
    void clearNotifications(NotificationContainer container);

    /**
     * The user's calls must pair startAutoSync with stopAutoSync.
     */
    void startAutoSync();

    void stopAutoSync();

    interface View {
        void onAppColorsChanged(AppearanceSettings.Colors colors);

        void onRefreshed();

        /** Notifications after the read mark are new. */
        void onNotificationsReceived(Map<NotificationContainer, List<Notification>> notifications, String readMark);

        void onNotificationsUpdateError(Throwable error);
    }
}
