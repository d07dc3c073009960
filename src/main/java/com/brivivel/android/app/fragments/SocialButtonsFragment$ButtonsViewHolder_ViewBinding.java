/*
 * ButterKnife binding for SocialButtonsFragment.ButtonsViewHolder. Each of the four social buttons
 * is looked up by id, stored in the holder's field and in a field here, and given a debouncing
 * click listener that calls the holder's matching handler. unbind clears the holder's fields,
 * detaches each listener and forgets the views, and it may run only once.
 */
package com.brivivel.android.app.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class SocialButtonsFragment$ButtonsViewHolder_ViewBinding implements Unbinder {
  private SocialButtonsFragment.ButtonsViewHolder target;

  /**
   * These four fields mirror the holder's button fields, so listeners can still be removed after
   * the holder's references are nulled.
   */
  private View viewLinkedInButton;

  private View viewFacebookButton;

  private View viewTwitterButton;

  private View viewGooglePlusButton;

  public SocialButtonsFragment$ButtonsViewHolder_ViewBinding(final SocialButtonsFragment.ButtonsViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The same view serves both as a field and as a click target, which is why the lookup message
    // names both; a missing id throws.
    view = Utils.findRequiredView(source, R.id.linked_in_button, "field 'linkedinButton' and method 'onLinkedInClick'");
    target.linkedinButton = view;
    viewLinkedInButton = view;
    // The handler takes no arguments, so the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onLinkedInClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook_button, "field 'facebookButton' and method 'onFacebookClick'");
    target.facebookButton = view;
    viewFacebookButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onFacebookClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.twitter_button, "field 'twitterButton' and method 'onTwitterClick'");
    target.twitterButton = view;
    viewTwitterButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTwitterClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.google_plus_button, "field 'googlePlusButton' and method 'onGooglePlusClick'");
    target.googlePlusButton = view;
    viewGooglePlusButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onGooglePlusClick();
      }
    });
  }

  @Override
  public void unbind() {
    SocialButtonsFragment.ButtonsViewHolder target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linkedinButton = null;
    target.facebookButton = null;
    target.twitterButton = null;
    target.googlePlusButton = null;

    // Each listener reaches the holder through target, so removing the listeners releases it.
    viewLinkedInButton.setOnClickListener(null);
    viewLinkedInButton = null;
    viewFacebookButton.setOnClickListener(null);
    viewFacebookButton = null;
    viewTwitterButton.setOnClickListener(null);
    viewTwitterButton = null;
    viewGooglePlusButton.setOnClickListener(null);
    viewGooglePlusButton = null;
  }
}
