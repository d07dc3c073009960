package com.brivivel.android.app.mvp.navigation;

import com.brivivel.android.app.model.profile.BadgeAttributes;

/**
 * The drawer's header: who is signed in, and the ways to their profile, notifications and
 * messages.
 */
public interface MenuHeaderPresenter {
    /**
     * The header is attached separately from the presenter's main view.
     */
    void attachHeaderView(View view);

    void onAvatarClicked();

    void onNotificationsClicked();

    void onMessagesClicked();

    interface View {
        /** Null when nobody is signed in. */
        void showBadge(BadgeAttributes badge);
    }
}
