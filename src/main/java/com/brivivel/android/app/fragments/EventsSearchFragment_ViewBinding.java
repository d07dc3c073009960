/*
 * Looks up six views of the search screen by id and stores them in the target fragment's fields,
 * then sets those fields to null on unbind. The constructor throws if a required view is missing,
 * and unbind may run only once for each binding.
 */
package com.brivivel.android.app.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.progress.MaterialProgressView;

/**
 * Binds EventsSearchFragment's views, and clears them on unbind.
 */
public class EventsSearchFragment_ViewBinding implements Unbinder {
  private EventsSearchFragment target;

  public EventsSearchFragment_ViewBinding(EventsSearchFragment target, View source) {
    this.target = target;

    // Each lookup throws when the id is not found in source or the view has the wrong type. The
    // quoted field name appears in that error's message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.search_toolbar, "field 'toolbar'", Toolbar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.progressWheel = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressWheel'", MaterialProgressView.class);
    // enterEventCode is bound as a plain View, with no type cast.
    target.enterEventCode = Utils.findRequiredView(source, R.id.enter_event_code, "field 'enterEventCode'");
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    EventsSearchFragment target = this.target;
    // A second unbind throws, because the first call already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so this binding no longer refers to the fragment after unbind.
    this.target = null;

    target.toolbar = null;
    target.recyclerView = null;
    target.emptyText = null;
    target.progressWheel = null;
    target.enterEventCode = null;
    target.swipeRefreshLayout = null;
  }
}
