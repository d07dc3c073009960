/*
 * Binds MentionsFragment's views: mention and recyclerView are looked up as required views of the
 * right type, failing if absent, and the exit view's click calls onExitClick. unbind clears those
 * fields and the listener and may run only once.
 */
package com.brivivel.android.app.fragments;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class MentionsFragment_ViewBinding implements Unbinder {
  private MentionsFragment target;

  private View exitView;

  public MentionsFragment_ViewBinding(final MentionsFragment fragment, View source) {
    this.target = fragment;

    fragment.mention = Utils.findRequiredViewAsType(source, R.id.mention, "field \'mention\'", EditText.class);
    fragment.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field \'recyclerView\'", RecyclerView.class);
    exitView = Utils.findRequiredView(source, R.id.exit, "method \'onExitClick\'");
    // The debouncing listener ignores a click that closely follows another, so onExitClick is not
    // run twice by rapid taps.
    exitView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        fragment.onExitClick();
      }
    });
  }

  @Override
  public void unbind() {
    MentionsFragment target = this.target;
    // A second unbind throws, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mention = null;
    target.recyclerView = null;

    exitView.setOnClickListener(null);
    exitView = null;
  }
}
