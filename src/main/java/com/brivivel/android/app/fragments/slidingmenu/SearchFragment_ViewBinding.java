/*
 * ButterKnife binding for the search screen. The constructor assigns the sticky header layout,
 * recycler view, empty-list text, toolbar and progress view from the source by id, each one
 * required and type-checked. unbind clears the target, then nulls all five fields, so a second
 * unbind throws instead of running again.
 */
package com.brivivel.android.app.fragments.slidingmenu;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.StickyHeaderLayout;
import com.brivivel.android.app.widget.progress.MaterialProgressView;

public class SearchFragment_ViewBinding implements Unbinder {
  private SearchFragment target;

  public SearchFragment_ViewBinding(SearchFragment target, View source) {
    this.target = target;

    target.mStickyHeaderLayout = Utils.findRequiredViewAsType(source, R.id.sticky_layout, "field 'mStickyHeaderLayout'", StickyHeaderLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.drawer_recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The empty-state text is required too, so a layout without it fails when the binding is built
    // rather than when the list turns out empty.
    target.mEmptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_list_view, "field 'mEmptyTextView'", TextView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", MaterialProgressView.class);
  }

  @Override
  public void unbind() {
    SearchFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes any later unbind hit the exception above.
    this.target = null;

    target.mStickyHeaderLayout = null;
    target.recyclerView = null;
    target.mEmptyTextView = null;
    target.toolbar = null;
    target.progressView = null;
  }
}
