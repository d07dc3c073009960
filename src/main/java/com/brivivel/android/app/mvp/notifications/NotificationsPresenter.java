package com.brivivel.android.app.mvp.notifications;

import com.brivivel.android.app.mvp.Presenter;

/**
 * How many notifications the user has not read yet.
 */
public interface NotificationsPresenter extends Presenter<NotificationsPresenter.View> {

    interface View {
        /**
         * count is never negative.
         */
        void showUnreadNotifications(int count);
    }
}
