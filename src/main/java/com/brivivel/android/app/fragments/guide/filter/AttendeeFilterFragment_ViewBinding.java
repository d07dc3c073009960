/*
 * Connects the fragment's view fields and handlers to the views of the inflated layout, and
 * removes all of it again in unbind. The constructor looks up each required id in source, casts it
 * and stores it in the target's field. For the five checkboxes and two buttons it also keeps the
 * view in a field of its own so that unbind can later detach the listener. Checkbox changes are
 * forwarded to the matching on...Checked method with the new state, and the apply and reset
 * buttons call showResults and reset. margin_small is resolved to pixels last.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.BrivivelButton;

import org.apmem.tools.layouts.FlowLayout;

public class AttendeeFilterFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as already cleared.
   */
  private AttendeeFilterFragment target;

  /**
   * The seven view fields hold, in order, the twitter, linked in, facebook, google and chatter
   * checkboxes, then the apply and reset buttons, so that unbind can remove their listeners.
   */
  private View view2131297015;

  private View view2131296638;

  private View view2131296538;

  private View view2131296565;

  private View view2131296408;

  private View view2131296318;

  private View view2131296836;

  public AttendeeFilterFragment_ViewBinding(final AttendeeFilterFragment target, View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing from source or the view has the wrong type;
    // the description string names the field in that error.
    target.mInterestsLayout = Utils.findRequiredViewAsType(source, R.id.interests_layout, "field 'mInterestsLayout'", FlowLayout.class);
    view = Utils.findRequiredView(source, R.id.twitter_checkbox, "field 'mTwitterCheckbox' and method 'onTwitterChecked'");
    target.mTwitterCheckbox = Utils.castView(view, R.id.twitter_checkbox, "field 'mTwitterCheckbox'", CheckBox.class);
    view2131297015 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onTwitterChecked(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.linked_in_checkbox, "field 'mLinkedInCheckbox' and method 'onLinkedinChecked'");
    target.mLinkedInCheckbox = Utils.castView(view, R.id.linked_in_checkbox, "field 'mLinkedInCheckbox'", CheckBox.class);
    view2131296638 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onLinkedinChecked(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook_checkbox, "field 'mFacebookCheckbox' and method 'onFacebookChecked'");
    target.mFacebookCheckbox = Utils.castView(view, R.id.facebook_checkbox, "field 'mFacebookCheckbox'", CheckBox.class);
    view2131296538 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onFacebookChecked(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.google_checkbox, "field 'mGoogleCheckbox' and method 'onGoogleChecked'");
    target.mGoogleCheckbox = Utils.castView(view, R.id.google_checkbox, "field 'mGoogleCheckbox'", CheckBox.class);
    view2131296565 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onGoogleChecked(p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.chatter_checkbox, "field 'mChatterCheckbox' and method 'onChatterChecked'");
    target.mChatterCheckbox = Utils.castView(view, R.id.chatter_checkbox, "field 'mChatterCheckbox'", CheckBox.class);
    view2131296408 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChatterChecked(p1);
      }
    });
    // The headers only receive a reference; they get no listener and so need no stored view field.
    target.mInterestsHeader = Utils.findRequiredView(source, R.id.interests_category_text_view, "field 'mInterestsHeader'");
    target.mSocialsHeader = Utils.findRequiredView(source, R.id.social_category_text_view, "field 'mSocialsHeader'");
    view = Utils.findRequiredView(source, R.id.apply_button, "field 'mApplyButton' and method 'showResults'");
    target.mApplyButton = Utils.castView(view, R.id.apply_button, "field 'mApplyButton'", BrivivelButton.class);
    view2131296318 = view;
    // The debouncing listener ignores a click that follows another before the main thread resets
    // its shared enabled flag, so a quick double tap runs showResults only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showResults();
      }
    });
    // The reset button has no field in the fragment; only the method is wired, but the view is
    // still kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.reset_button, "method 'reset'");
    view2131296836 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.reset();
      }
    });
    Context context = source.getContext();
    // Resolved to whole pixels from the context's resources, so the fragment gets a ready pixel
    // value.
    target.smallMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_small);
  }

  @Override
  public void unbind() {
    AttendeeFilterFragment target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Cleared before any other work so that any later call hits the check above.
    this.target = null;

    // The fragment's view fields are nulled first, then each stored view has its listener detached
    // and its field cleared, so that neither side keeps the other reachable.
    target.mInterestsLayout = null;
    target.mTwitterCheckbox = null;
    target.mLinkedInCheckbox = null;
    target.mFacebookCheckbox = null;
    target.mGoogleCheckbox = null;
    target.mChatterCheckbox = null;
    target.mInterestsHeader = null;
    target.mSocialsHeader = null;
    target.mApplyButton = null;

    ((CompoundButton) view2131297015).setOnCheckedChangeListener(null);
    view2131297015 = null;
    ((CompoundButton) view2131296638).setOnCheckedChangeListener(null);
    view2131296638 = null;
    ((CompoundButton) view2131296538).setOnCheckedChangeListener(null);
    view2131296538 = null;
    ((CompoundButton) view2131296565).setOnCheckedChangeListener(null);
    view2131296565 = null;
    ((CompoundButton) view2131296408).setOnCheckedChangeListener(null);
    view2131296408 = null;
    view2131296318.setOnClickListener(null);
    view2131296318 = null;
    view2131296836.setOnClickListener(null);
    view2131296836 = null;
  }
}
