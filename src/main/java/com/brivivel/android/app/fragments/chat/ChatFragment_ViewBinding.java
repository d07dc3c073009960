/*
 * Looks up the chat screen's views in an inflated layout, stores them in the fragment's fields,
 * and attaches click and text-change listeners that forward to fragment methods. It also loads a
 * color state list, a color and a drawable from resources into the fragment. The constructor does
 * all of the binding in one pass. unbind reverses it by nulling the view fields and detaching the
 * listeners through references this object kept. A second unbind throws, because the first one
 * clears target.
 */
package com.brivivel.android.app.fragments.chat;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.CustomToolbarTitle;
import com.github.clans.fab.FloatingActionButton;

public class ChatFragment_ViewBinding implements Unbinder {
  private ChatFragment target;

  /**
   * Kept apart from the fragment's own field so unbind can still reach the view after it has
   * nulled that field.
   */
  private View viewFabScrollDown;

  private View viewMessageEditText;

  /**
   * Held so unbind can remove this exact watcher instance, since removeTextChangedListener works
   * by instance.
   */
  private TextWatcher messageEditTextWatcher;

  private View viewSendButton;

  public ChatFragment_ViewBinding(final ChatFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", CustomToolbarTitle.class);
    // findRequiredView throws if the id is absent from the layout, and the description string
    // names the field and method in that error message.
    view = Utils.findRequiredView(source, R.id.fab_scroll_down, "field 'fabScrollDown' and method 'showLatestMessage'");
    target.fabScrollDown = Utils.castView(view, R.id.fab_scroll_down, "field 'fabScrollDown'", FloatingActionButton.class);
    viewFabScrollDown = view;
    // DebouncingOnClickListener filters rapid repeat clicks before calling doClick, so one burst
    // of taps triggers showLatestMessage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showLatestMessage();
      }
    });
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.messageEditText, "field 'messageEditText' and method 'onTextChanged'");
    target.messageEditText = Utils.castView(view, R.id.messageEditText, "field 'messageEditText'", EditText.class);
    viewMessageEditText = view;
    messageEditTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(messageEditTextWatcher);
    target.mEmptyView = Utils.findRequiredView(source, R.id.empty_text, "field 'mEmptyView'");
    view = Utils.findRequiredView(source, R.id.sendButton, "field 'sendButton' and method 'send'");
    target.sendButton = Utils.castView(view, R.id.sendButton, "field 'sendButton'", ImageView.class);
    viewSendButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.send();
      }
    });

    // ContextCompat keeps these lookups working on API levels where Context lacks the getColor and
    // getColorStateList overloads.
    Context context = source.getContext();
    target.mSendButtonColorList = ContextCompat.getColorStateList(context, R.color.color_list_chat_send_button);
    target.fabColor = ContextCompat.getColor(context, R.color.dark_blue_sky);
    target.sendDrawable = ContextCompat.getDrawable(context, R.drawable.ic_send);
  }

  @Override
  public void unbind() {
    ChatFragment target = this.target;
    // Makes a repeated unbind fail with a clear message rather than a NullPointerException on the
    // cleared view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.title = null;
    target.fabScrollDown = null;
    target.mSwipeLayout = null;
    target.mRecyclerView = null;
    target.messageEditText = null;
    target.mEmptyView = null;
    target.sendButton = null;

    // Listeners are removed through the stored views, because the matching fragment fields were
    // nulled just above.
    viewFabScrollDown.setOnClickListener(null);
    viewFabScrollDown = null;
    ((TextView) viewMessageEditText).removeTextChangedListener(messageEditTextWatcher);
    messageEditTextWatcher = null;
    viewMessageEditText = null;
    viewSendButton.setOnClickListener(null);
    viewSendButton = null;
  }
}
