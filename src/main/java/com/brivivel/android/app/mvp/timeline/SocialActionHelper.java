/*
 * Connects a post's like, comment and more buttons to a PostActionPresenter and also serves as
 * that presenter's view. The expected order of calls is: construct it, which binds the buttons and
 * injects flowUtils and actionPresenter; then setContent; then attach; and finally detach. attach
 * hands the content to the presenter and sets the click listeners. Presenter callbacks update the
 * content and are forwarded to a SocialActionListener through safeNotify, which drops them once
 * detach has cleared the listener. The more button opens a popup menu whose entries depend on
 * login state, ownership and whether the post is a photo.
 */
package com.brivivel.android.app.mvp.timeline;

import android.Manifest;
import android.support.v7.widget.PopupMenu;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.PermissionsHelper;
import com.brivivel.android.app.utils.Utils;

import rx.functions.Action1;
import rx.subscriptions.SerialSubscription;

public class SocialActionHelper implements PostActionPresenter.View {

    @BindView(R.id.likeButton)
    CheckedTextView likeButton;

    @BindView(R.id.commentButton)
    CheckedTextView replyButton;

    @BindView(R.id.moreButton)
    View moreButton;

    /**
     * Filled by the members injector, which is why this field and actionPresenter are
     * package-private and not final.
     */
    FlowUtils flowUtils;

    PostActionPresenter actionPresenter;

    private SocialContentWrapper content;
    private SocialActionListener listener;
    private BaseAppActivity activity;
    private boolean isPhoto;
    private boolean own;
    /**
     * Holds only the most recent login-check subscription; setting a new one unsubscribes the
     * previous one, so repeated taps do not stack up.
     */
    private SerialSubscription serialSubscription;
    /**
     * Login state captured when the menu was last built, later passed on with a complaint.
     */
    private boolean authorized;

    public SocialActionHelper(AppStageComponent component, View rootView) {
        ButterKnife.bind(this, rootView);
        component.inject(this);
    }

    public void setContent(SocialContentWrapper content, boolean isPhoto, boolean own) {
        this.content = content;
        this.isPhoto = isPhoto;
        this.own = own;
    }

    public SocialContentWrapper getContent() {
        return content;
    }

    public void attach(BaseAppActivity activity, SocialActionListener listener) {
        // Without content there is nothing to show, so the presenter is never attached.
        if (content == null) {
            return;
        }

        // When a non-null activity is passed, detach() runs first: it unsubscribes the old serial
        // subscription and detaches the presenter before attaching again.
        if (activity != null) {
            detach();
        }
        this.activity = activity;
        this.listener = listener;
        // A fresh SerialSubscription is needed because an unsubscribed one immediately
        // unsubscribes anything set on it afterwards.
        this.serialSubscription = new SerialSubscription();
        // init must come before attachView, since the presenter's attach throws when it has no
        // content.
        actionPresenter.init(content);
        actionPresenter.attachView(this);
        initView();
    }

    private void initView() {
        likeButton.setChecked(content.isLiked());
        replyButton.setChecked(content.isCommented());

        // A post without an id still shows its liked and commented states, but all three buttons
        // stop reacting to taps.
        if (content.getId() == null) {
            likeButton.setOnClickListener(null);
            replyButton.setOnClickListener(null);
            moreButton.setOnClickListener(null);
        } else {
            Boolean hidden = Utils.nullSafe(() -> content.isHidden(), false);
            // A hidden post keeps its more menu, so it can be made visible again, but the like and
            // reply buttons stop taking clicks.
            if (hidden) {
                likeButton.setClickable(false);
                replyButton.setClickable(false);
            } else {
                // The like action runs through flowUtils.loginedAction with the activity, and its
                // subscription replaces any earlier one held in serialSubscription.
                likeButton.setOnClickListener(view -> serialSubscription.set(
                        flowUtils.loginedAction(() -> {
                    actionPresenter.toggleLike();
                }, activity)));

                replyButton.setOnClickListener(view -> actionPresenter.comment());
            }
            moreButton.setOnClickListener(view -> serialSubscription.set(flowUtils.loginedState()
                    .subscribe(this::createMenu)));
        }
    }

    /**
     * The owner menu is used only when the user is both logged in and the owner; for example, an
     * owner who is not logged in gets the default menu.
     */
    private void createMenu(boolean authorized) {
        this.authorized = authorized;

        PopupMenu popup = new PopupMenu(moreButton.getContext(), moreButton,
                Gravity.RIGHT, R.attr.actionOverflowMenuStyle,
                R.style.Brivivel_Widget_PopupMenu);

        if (authorized && own) {
            if (isPhoto) {
                popup.inflate(R.menu.menu_post_photo);
            } else {
                popup.inflate(R.menu.menu_post_message);
            }

            Menu menu = popup.getMenu();
            // Make visible is offered only when the post was hidden by its owner, and edit only
            // when it is not hidden and has been delivered.
            menu.findItem(R.id.make_visible)
                    .setVisible(content.isHidden() && content.isHiddenBy("owner"));

            menu.findItem(R.id.edit)
                    .setVisible(!content.isHidden() && content.isDelivered());

            menu.findItem(R.id.hide)
                    .setVisible(!content.isHidden());
        } else {
            popup.inflate(R.menu.menu_post_default);

            Menu menu = popup.getMenu();
            // Save photo appears only for photo posts, and only in the default menu.
            menu.findItem(R.id.save_photo)
                    .setVisible(isPhoto);
        }

        popup.setOnMenuItemClickListener(this::onMenuItemClick);
        popup.show();
    }

    /**
     * Returns true for the ids handled here and false for any other item.
     */
    private boolean onMenuItemClick(MenuItem item) {
        boolean result = true;

        switch (item.getItemId()) {
            case R.id.edit:
                safeNotify(SocialActionListener::onEdit);
                break;

            case R.id.hide:
                actionPresenter.hide();
                break;

            case R.id.make_visible:
                actionPresenter.unhide();
                break;

            case R.id.save_photo:
                savePhoto();
                break;

            case R.id.send_complain:
                // Uses the login state stored by the last createMenu call.
                actionPresenter.complain(authorized);
                break;

            default:
                result = false;
        }

        return result;
    }

    private void savePhoto() {
        // The presenter saves the photo only after write-storage permission is granted; if it is
        // refused, the user gets a long toast instead.
        PermissionsHelper.requestPermissions(activity,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new PermissionsHelper.PermissionListener() {
            @Override
            public void onPermissionsGranted() {
                actionPresenter.savePhoto();
            }

            @Override
            public void onPermissionsRejected() {
                Toast.makeText(activity,
                        R.string.application_needs_this_permission_to_save_a_photo,
                        Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Clearing the listener makes later presenter callbacks fall silent in safeNotify.
     * serialSubscription is null if attach never got past its content check.
     */
    public void detach() {
        if (serialSubscription != null) {
            serialSubscription.unsubscribe();
        }
        actionPresenter.detachView();
        listener = null;
        activity = null;
    }

    @Override
    public void onPostStateUpdated(boolean hidden) {
        // The alert appears only when the post becomes hidden. The content state is updated before
        // the listener hears of it.
        if (hidden) {
            Utils.showAlert(activity, activity.getString(R.string.content_hidden),
                    activity.getString(R.string.this_content_is_hidden_message));
        }
        content.updateState(hidden);
        safeNotify(listener -> listener.onHide(hidden));
    }

    private void safeNotify(Action1<SocialActionListener> action) {
        // can be null if presenter toggles state in background - detach was already called
        if (listener != null) {
            action.call(listener);
        }
    }

    @Override
    public void onPostLike() {
        // Reads isLiked after the presenter has already flipped it, so the listener receives the
        // new state.
        safeNotify(listener -> listener.onLike(content.isLiked()));
    }

    @Override
    public void onPostComment() {
        safeNotify(SocialActionListener::onComment);
    }

    @Override
    public void onComplain() {
        safeNotify(SocialActionListener::onComplain);
    }

    @Override
    public void onSavePhoto() {
    }

    @Override
    public void onError(String title, String message) {
        Utils.showAlert(activity, title, message);
    }

    /**
     * Receives the outcome of post actions for the screen that owns this helper.
     */
    public interface SocialActionListener {

        void onLike(boolean liked);

        void onComment();

        void onEdit();

        void onComplain();

        void onHide(boolean hidden);
    }
}
