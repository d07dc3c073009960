/*
 * Binds NavigationFragment's list, footer text and app bar views and wires two clickable views to
 * its handlers. Only the two clickable views are remembered here, because unbind must take their
 * listeners off; the other lookups are written straight into the fragment and are only nulled on
 * unbind.
 */
package com.brivivel.android.app.fragments.slidingmenu;

import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class NavigationFragment_ViewBinding implements Unbinder {
  private NavigationFragment target;

  private View viewBackToEventsList;

  private View viewFooterContainer;

  public NavigationFragment_ViewBinding(final NavigationFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view has another type, naming the
    // quoted field in its message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.navigation_view, "field 'recyclerView'", RecyclerView.class);
    target.poweredByBrivivelText = Utils.findRequiredViewAsType(source, R.id.text_powered_by_brivivel, "field 'poweredByBrivivelText'", TextView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appbar, "field 'appBarLayout'", AppBarLayout.class);
    // back_to_events_list_view is only a click target, not a field, and its click calls
    // onBackToHomeScreen.
    view = Utils.findRequiredView(source, R.id.back_to_events_list_view, "method 'onBackToHomeScreen'");
    viewBackToEventsList = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBackToHomeScreen();
      }
    });
    // The whole footer container, not only the text inside it, triggers onPoweredByBrivivelClick.
    view = Utils.findRequiredView(source, R.id.footer_container, "method 'onPoweredByBrivivelClick'");
    viewFooterContainer = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onPoweredByBrivivelClick();
      }
    });
  }

  @Override
  public void unbind() {
    NavigationFragment target = this.target;
    // unbind works once: the first call clears target, so a second one throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.poweredByBrivivelText = null;
    target.appBarLayout = null;

    // Removing the listeners drops the anonymous listeners' hold on the fragment they captured.
    viewBackToEventsList.setOnClickListener(null);
    viewBackToEventsList = null;
    viewFooterContainer.setOnClickListener(null);
    viewFooterContainer = null;
  }
}
