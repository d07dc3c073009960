/*
 * Drawer header view driven by the header presenter. Binding happens in the constructor. showBadge
 * fills the name, position, company and avatar from a badge, or shows a signed-out state when the
 * badge is null. The three click handlers only forward to the presenter.
 */
package com.brivivel.android.app.fragments.slidingmenu;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.mvp.navigation.MenuHeaderPresenter;
import com.makeramen.roundedimageview.RoundedImageView;
import com.squareup.picasso.Picasso;

/**
 * The drawer's header: the signed-in user's badge and the buttons beside it.
 */
public class MenuHeaderHelper implements MenuHeaderPresenter.View {
    @BindView(R.id.avatar_image_view) RoundedImageView avatarImageView;
    @BindView(R.id.account_actions_bubble) ImageView accountActionBubble;
    @BindView(R.id.notifications_container) ImageView notificationsContainer;
    @BindView(R.id.messages_container) ImageView messagesContainer;
    @BindView(R.id.user_name) TextView userNameTextView;
    @BindView(R.id.user_position) TextView userPositionTextView;
    @BindView(R.id.user_company) TextView userCompanyTextView;

    private final MenuHeaderPresenter presenter;

    MenuHeaderHelper(View header, MenuHeaderPresenter presenter) {
        this.presenter = presenter;
        // Fields are bound from the header view immediately, so showBadge and the click handlers
        // work as soon as construction returns.
        ButterKnife.bind(this, header);
    }

    @Override
    public void showBadge(BadgeAttributes badge) {
        // A null badge is the signed-out state: the name reads "sign in", position and company are
        // cleared, and the account bubble becomes visible.
        boolean signedIn = badge != null;
        userNameTextView.setText(signedIn ? badge.name : userNameTextView.getContext().getString(R.string.sign_in));
        userPositionTextView.setText(signedIn ? badge.position : null);
        userCompanyTextView.setText(signedIn ? badge.company : null);
        accountActionBubble.setVisibility(signedIn ? View.GONE : View.VISIBLE);
        // the user's photo, as the profile shows it; signed out or without one, the placeholder
        String icon = signedIn && !TextUtils.isEmpty(badge.icon) ? badge.icon : null;
        // Picasso shows the placeholder for a null path, and the same drawable is used on load
        // errors, so a failed or missing photo also ends on the placeholder.
        Picasso.with(avatarImageView.getContext())
                .load(icon)
                .placeholder(R.drawable.avatar_placeholder)
                .error(R.drawable.avatar_placeholder)
                .into(avatarImageView);
    }

    /**
     * Only the click is handled here; NavigationFragment sets this icon's activated state from the
     * unread count.
     */
    @OnClick(R.id.notifications_container)
    void onNotificationsClick() {
        presenter.onNotificationsClicked();
    }

    @OnClick(R.id.messages_container)
    void onMessagesClick() {
        presenter.onMessagesClicked();
    }

    @OnClick(R.id.avatar_image_container)
    void onAvatarClick() {
        presenter.onAvatarClicked();
    }
}
