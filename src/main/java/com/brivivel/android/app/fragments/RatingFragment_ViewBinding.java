/*
 * ButterKnife binding for RatingFragment. The constructor looks up each required view in the given
 * root, stores it in the fragment's fields, wires the submit button to onSubmit and builds the
 * starsViews list; unbind undoes this. Construction is followed by at most one unbind, because a
 * second call throws.
 */
package com.brivivel.android.app.fragments;

import android.view.View;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.ClearableFloatLabelEditText;
import com.brivivel.android.app.widget.SwitchCompatFix;

public class RatingFragment_ViewBinding implements Unbinder {
  private RatingFragment target;

  /**
   * Kept so that unbind can detach the click listener after the fragment's fields are cleared.
   */
  private View viewSubmitButton;

  public RatingFragment_ViewBinding(final RatingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception that names the field when the id is missing or
    // the view has another type.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
    target.anonymouslySwitch = Utils.findRequiredViewAsType(source, R.id.anonymously_switch, "field 'anonymouslySwitch'", SwitchCompatFix.class);
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'ratingBar'", RatingBar.class);
    target.feedbackEditText = Utils.findRequiredViewAsType(source, R.id.feedback_edit_text, "field 'feedbackEditText'", ClearableFloatLabelEditText.class);
    target.tapStarTextView = Utils.findRequiredViewAsType(source, R.id.tap_star_text_view, "field 'tapStarTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'onSubmit'");
    viewSubmitButton = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap does not submit
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmit();
      }
    });
    // The list reuses the same two views bound to tapStarTextView and ratingBar, so hiding the
    // list hides those fields' views too.
    target.starsViews = Utils.listOf(Utils.findRequiredView(source, R.id.tap_star_text_view, "field 'starsViews'"), Utils.findRequiredView(source, R.id.rating_bar, "field 'starsViews'"));
  }

  @Override
  public void unbind() {
    RatingFragment target = this.target;
    // Clearing target first makes unbind one-shot; a repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollView = null;
    target.anonymouslySwitch = null;
    target.ratingBar = null;
    target.feedbackEditText = null;
    target.tapStarTextView = null;
    target.starsViews = null;

    // Removing the listener drops its reference to the fragment, which would otherwise stay
    // reachable from the view.
    viewSubmitButton.setOnClickListener(null);
    viewSubmitButton = null;
  }
}
