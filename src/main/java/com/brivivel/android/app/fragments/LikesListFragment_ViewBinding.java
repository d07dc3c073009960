/*
 * Puts the fragment's RecyclerView and SwipeRefreshLayout into its fields by id. The constructor
 * throws if either one is absent from source or has the wrong type. unbind sets both fields back
 * to null and may be called only once.
 */
package com.brivivel.android.app.fragments;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

/**
 * Binds the likers' list and its refresh layout, and clears them on unbind.
 */
public class LikesListFragment_ViewBinding implements Unbinder {
  private LikesListFragment target;

  public LikesListFragment_ViewBinding(LikesListFragment target, View source) {
    this.target = target;

    // Both lookups throw on a missing or mistyped view and name the field in the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LikesListFragment target = this.target;
    // Calling unbind twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSwipeRefreshLayout = null;
  }
}
