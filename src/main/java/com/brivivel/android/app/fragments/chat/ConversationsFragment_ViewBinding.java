/*
 * Binds the conversation-list layout's views to the fragment's fields and routes clicks on the
 * new-conversation button to createConversation. unbind nulls those fields, removes the click
 * listener and throws if it is called twice.
 */
package com.brivivel.android.app.fragments.chat;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class ConversationsFragment_ViewBinding implements Unbinder {
  private ConversationsFragment target;

  private View viewNewConversation;

  public ConversationsFragment_ViewBinding(final ConversationsFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.new_conversation_button, "field 'newConversation' and method 'createConversation'");
    // Stored as a plain View, so no cast is needed. The reference is also kept so unbind can clear
    // the listener after nulling the fragment field.
    target.newConversation = view;
    viewNewConversation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.createConversation();
      }
    });
    target.emptyView = Utils.findRequiredView(source, R.id.empty_text, "field 'emptyView'");
  }

  @Override
  public void unbind() {
    ConversationsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.swipeRefreshLayout = null;
    target.newConversation = null;
    target.emptyView = null;

    // The listener is cleared through the stored view, since target.newConversation was set to
    // null just above.
    viewNewConversation.setOnClickListener(null);
    viewNewConversation = null;
  }
}
