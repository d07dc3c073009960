/*
 * Connects a MenuHeaderHelper to the views of a menu header: it writes the avatar, image and text
 * views into the helper's fields and sets click listeners that forward to onNotificationsClick,
 * onMessagesClick and onAvatarClick. The three clickable views are also kept in this object so
 * unbind can detach their listeners later. unbind works once: it clears target first, then the
 * helper's fields, then the listeners.
 */
package com.brivivel.android.app.fragments.slidingmenu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MenuHeaderHelper_ViewBinding implements Unbinder {
  private MenuHeaderHelper target;

  /**
   * Held only so unbind can remove the listener; each listener captures target, so leaving it on
   * the view would keep the helper reachable from the view.
   */
  private View viewNotificationsContainer;

  private View viewMessagesContainer;

  private View viewAvatarImageContainer;

  public MenuHeaderHelper_ViewBinding(final MenuHeaderHelper target, View source) {
    this.target = target;

    View view;
    target.avatarImageView = Utils.findRequiredViewAsType(source, R.id.avatar_image_view, "field 'avatarImageView'", RoundedImageView.class);
    target.accountActionBubble = Utils.findRequiredViewAsType(source, R.id.account_actions_bubble, "field 'accountActionBubble'", ImageView.class);
    // This one lookup serves both the field and the click handler, which is why its error
    // description names both; the view is then cast to ImageView separately.
    view = Utils.findRequiredView(source, R.id.notifications_container, "field 'notificationsContainer' and method 'onNotificationsClick'");
    target.notificationsContainer = Utils.castView(view, R.id.notifications_container, "field 'notificationsContainer'", ImageView.class);
    viewNotificationsContainer = view;
    // The debouncing listener drops further clicks until its posted re-enable runs on the main
    // thread, so rapid taps fire the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onNotificationsClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.messages_container, "field 'messagesContainer' and method 'onMessagesClick'");
    target.messagesContainer = Utils.castView(view, R.id.messages_container, "field 'messagesContainer'", ImageView.class);
    viewMessagesContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onMessagesClick();
      }
    });
    target.userNameTextView = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userNameTextView'", TextView.class);
    target.userPositionTextView = Utils.findRequiredViewAsType(source, R.id.user_position, "field 'userPositionTextView'", TextView.class);
    target.userCompanyTextView = Utils.findRequiredViewAsType(source, R.id.user_company, "field 'userCompanyTextView'", TextView.class);
    // avatar_image_container has no field on the helper; it is looked up only to receive the
    // avatar click.
    view = Utils.findRequiredView(source, R.id.avatar_image_container, "method 'onAvatarClick'");
    viewAvatarImageContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAvatarClick();
      }
    });
  }

  @Override
  public void unbind() {
    MenuHeaderHelper target = this.target;
    // A second unbind call fails here because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarImageView = null;
    target.accountActionBubble = null;
    target.notificationsContainer = null;
    target.messagesContainer = null;
    target.userNameTextView = null;
    target.userPositionTextView = null;
    target.userCompanyTextView = null;

    viewNotificationsContainer.setOnClickListener(null);
    viewNotificationsContainer = null;
    viewMessagesContainer.setOnClickListener(null);
    viewMessagesContainer = null;
    viewAvatarImageContainer.setOnClickListener(null);
    viewAvatarImageContainer = null;
  }
}
