/*
 * Connects EventsListFragment to its inflated layout. The constructor looks up each required view
 * by id and stores it in the fragment's fields, loads the two empty-state drawables, and routes
 * clicks on search_events to searchEvents(). unbind reverses the view part and can run only once
 * per binding.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.progress.MaterialProgressView;

public class EventsListFragment_ViewBinding implements Unbinder {
  private EventsListFragment target;

  private View searchEventsView;

  /**
   * Each findRequired lookup fails when its id is absent from source, and the quoted field text
   * goes into that failure's message.
   */
  public EventsListFragment_ViewBinding(final EventsListFragment fragment, View source) {
    this.target = fragment;

    View view;
    fragment.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    fragment.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_events, "field 'searchEvents' and method 'searchEvents'");
    fragment.searchEvents = view;
    // Kept here so unbind can remove the click listener after the fragment field is cleared.
    searchEventsView = view;
    // The debouncing listener drops rapid repeated clicks, so one burst of taps opens the search
    // screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.searchEvents();
      }
    });
    fragment.searchEventsMoto = Utils.findRequiredView(source, R.id.search_events_moto, "field 'searchEventsMoto'");
    fragment.progressView = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressView'", MaterialProgressView.class);
    fragment.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);

    // Drawables are resolved through the view's own context, which themes them like the layout.
    Context context = source.getContext();
    fragment.emptyEvents = ContextCompat.getDrawable(context, R.drawable.ic_events_empty);
    fragment.emptySearch = ContextCompat.getDrawable(context, R.drawable.ic_search_empty);
  }

  @Override
  public void unbind() {
    EventsListFragment target = this.target;
    // target is cleared first, so a second unbind throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; emptyEvents and emptySearch keep their drawables.
    target.toolbar = null;
    target.recyclerView = null;
    target.emptyTextView = null;
    target.searchEvents = null;
    target.searchEventsMoto = null;
    target.progressView = null;
    target.swipeRefreshLayout = null;

    searchEventsView.setOnClickListener(null);
    searchEventsView = null;
  }
}
