/*
 * Butter Knife binding for AttendeeFragment: the constructor finds each required view by ID inside
 * the fragment's root view, writes it into the matching fragment field, and routes taps on the
 * sign-up and retry buttons to onSignUpClick and onRetry. unbind reverses this once, clearing the
 * six fields and both listeners; a second call throws.
 */
package com.brivivel.android.app.fragments.attendees;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.StickyHeaderLayout;
import com.brivivel.android.app.widget.progress.MaterialProgressView;

public class AttendeeFragment_ViewBinding implements Unbinder {
  private AttendeeFragment target;

  /**
   * Both clickable views are kept here so unbind can remove their listeners even after the
   * fragment's fields are cleared.
   */
  private View viewSignUpButton;

  private View viewRetry;

  public AttendeeFragment_ViewBinding(final AttendeeFragment target, View source) {
    this.target = target;

    View view;
    // A view that is missing or of the wrong type fails with an exception whose message carries
    // the quoted field description.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mEmptyContainer = Utils.findRequiredView(source, R.id.empty_container, "field 'mEmptyContainer'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mStickyHeaderLayout = Utils.findRequiredViewAsType(source, R.id.sticky_header_layout, "field 'mStickyHeaderLayout'", StickyHeaderLayout.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", ViewGroup.class);
    target.progressLayout = Utils.findRequiredViewAsType(source, R.id.progress_wheel, "field 'progressLayout'", MaterialProgressView.class);
    // The sign-up and retry buttons are looked up only to attach listeners; they are not stored in
    // fragment fields.
    view = Utils.findRequiredView(source, R.id.sign_up_button, "method 'onSignUpClick'");
    viewSignUpButton = view;
    // Butter Knife's debouncing listener ignores clicks that arrive in quick succession, so a
    // double tap gives one presenter call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSignUpClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.retry, "method 'onRetry'");
    viewRetry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetry();
      }
    });
  }

  @Override
  public void unbind() {
    AttendeeFragment target = this.target;
    // Clearing target first makes any later unbind fail here instead of touching views a second
    // time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mEmptyContainer = null;
    target.mRecyclerView = null;
    target.mStickyHeaderLayout = null;
    target.errorLayout = null;
    target.progressLayout = null;

    // Removing the listeners lets the views stop holding the fragment through the anonymous
    // listener classes.
    viewSignUpButton.setOnClickListener(null);
    viewSignUpButton = null;
    viewRetry.setOnClickListener(null);
    viewRetry = null;
  }
}
