/*
 * Butter Knife binding for AttendeesHostFragment: the constructor binds the toolbar, title area,
 * the two checked section headers, the sliding panel, the floating action button and three toolbar
 * icons into fragment fields. It attaches debouncing click listeners to five views (people header,
 * leaderboard header, fab, search and sliding space), each calling the matching fragment method.
 * unbind clears all twelve fields and the five listeners, and may run only once.
 */
package com.brivivel.android.app.fragments.attendees;

import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.github.clans.fab.FloatingActionButton;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

public class AttendeesHostFragment_ViewBinding implements Unbinder {
  private AttendeesHostFragment target;

  /**
   * The five clickable views are held here so unbind can remove their listeners after the fragment
   * fields are nulled.
   */
  private View viewPeopleHeader;

  private View viewLeaderboardHeader;

  private View viewSlidingSpace;

  private View viewSearch;

  private View viewFab;

  public AttendeesHostFragment_ViewBinding(final AttendeesHostFragment target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.attendee_content, "field 'frameLayout'", FrameLayout.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleView'", TextView.class);
    // One lookup serves both the field and the click handler; castView then checks the view is a
    // CheckedTextView and fails with the quoted description if not.
    view = Utils.findRequiredView(source, R.id.people_header, "field 'peopleView' and method 'onPeopleClicked'");
    target.peopleView = Utils.castView(view, R.id.people_header, "field 'peopleView'", CheckedTextView.class);
    viewPeopleHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPeopleClicked();
      }
    });
    // The leaderboard header is bound like the people header: a checked field plus a click routed
    // to onLeaderboardClicked.
    view = Utils.findRequiredView(source, R.id.leaderboard_header, "field 'leaderboardView' and method 'onLeaderboardClicked'");
    target.leaderboardView = Utils.castView(view, R.id.leaderboard_header, "field 'leaderboardView'", CheckedTextView.class);
    viewLeaderboardHeader = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLeaderboardClicked();
      }
    });
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.title_layout, "field 'titleLayout'", ViewGroup.class);
    target.titleArrow = Utils.findRequiredViewAsType(source, R.id.title_arrow, "field 'titleArrow'", ImageView.class);
    target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.sliding_layout, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
    // The fab is cast to the clans FloatingActionButton type, and its clicks go to
    // onFavoritesClick.
    view = Utils.findRequiredView(source, R.id.fab, "field 'mFab' and method 'onFavoritesClick'");
    target.mFab = Utils.castView(view, R.id.fab, "field 'mFab'", FloatingActionButton.class);
    viewFab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFavoritesClick();
      }
    });
    // The sort and info icons are bound as fields only; no click handler is attached to them here.
    target.sortByView = Utils.findRequiredViewAsType(source, R.id.sort_by, "field 'sortByView'", ImageView.class);
    target.leaderboardInfo = Utils.findRequiredViewAsType(source, R.id.info, "field 'leaderboardInfo'", ImageView.class);
    // The search icon is both a field and a click target routed to onSearchClick.
    view = Utils.findRequiredView(source, R.id.search, "field 'searchView' and method 'onSearchClick'");
    target.searchView = Utils.castView(view, R.id.search, "field 'searchView'", ImageView.class);
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSearchClick();
      }
    });
    // The sliding space gets a click handler but no fragment field, so the fragment cannot reach
    // this view through binding.
    view = Utils.findRequiredView(source, R.id.sliding_space, "method 'onSpaceClicked'");
    viewSlidingSpace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSpaceClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AttendeesHostFragment target = this.target;
    // The target is cleared first, so any later unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.frameLayout = null;
    target.titleView = null;
    target.peopleView = null;
    target.leaderboardView = null;
    target.titleLayout = null;
    target.titleArrow = null;
    target.slidingUpPanelLayout = null;
    target.mFab = null;
    target.sortByView = null;
    target.leaderboardInfo = null;
    target.searchView = null;

    // All five listeners are removed and their references dropped, so the views no longer point
    // back at the fragment.
    viewPeopleHeader.setOnClickListener(null);
    viewPeopleHeader = null;
    viewLeaderboardHeader.setOnClickListener(null);
    viewLeaderboardHeader = null;
    viewFab.setOnClickListener(null);
    viewFab = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewSlidingSpace.setOnClickListener(null);
    viewSlidingSpace = null;
  }
}
