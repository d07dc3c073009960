/*
 * Wires the send-message fragment's four share checkboxes and its delete-image button to its
 * handlers, on top of the bindings set up by the superclass. Each view is looked up as required,
 * and the description string is used for the error if the view is missing. Every checkbox change
 * is forwarded to socialButtonChanged with the button cast to the handler's parameter type. unbind
 * clears every listener and reference, then lets the superclass unbind.
 */
package com.brivivel.android.app.fragments.create_post;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;

public class SendMessageFragment_ViewBinding extends BasePostFragment_ViewBinding {
    /**
     * Cleared to null by unbind, which then treats a second unbind as an error.
     */
    private SendMessageFragment target;

    private View twitterCheckbox;
    private View facebookCheckbox;
    private View linkedInCheckbox;
    private View chatterCheckbox;
    private View deleteImage;

    public SendMessageFragment_ViewBinding(final SendMessageFragment target, View source) {
        super(target, source);

        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.twitter_checkbox, "method 'socialButtonChanged'");
        twitterCheckbox = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                // The same listener shape is used for all four checkboxes, so the fragment tells
                // them apart only through the CheckBox it receives.
                target.socialButtonChanged(
                        Utils.castParam(p0, "onCheckedChanged", 0, "socialButtonChanged", 0),
                        p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.facebook_checkbox, "method 'socialButtonChanged'");
        facebookCheckbox = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.socialButtonChanged(
                        Utils.castParam(p0, "onCheckedChanged", 0, "socialButtonChanged", 0),
                        p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.linked_in_checkbox, "method 'socialButtonChanged'");
        linkedInCheckbox = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.socialButtonChanged(
                        Utils.castParam(p0, "onCheckedChanged", 0, "socialButtonChanged", 0),
                        p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.chatter_checkbox, "method 'socialButtonChanged'");
        chatterCheckbox = view;
        ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton p0, boolean p1) {
                target.socialButtonChanged(
                        Utils.castParam(p0, "onCheckedChanged", 0, "socialButtonChanged", 0),
                        p1);
            }
        });
        view = Utils.findRequiredView(source, R.id.delete_image, "method 'onDeleteImageClick'");
        deleteImage = view;
        // The debouncing listener lets repeated taps arriving close together through only once
        // before onDeleteImageClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDeleteImageClick();
            }
        });
    }

    @Override
    public void unbind() {
        // Calling unbind twice throws, because target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target = null;

        ((CompoundButton)twitterCheckbox).setOnCheckedChangeListener(null);
        twitterCheckbox = null;
        ((CompoundButton)facebookCheckbox).setOnCheckedChangeListener(null);
        facebookCheckbox = null;
        ((CompoundButton)linkedInCheckbox).setOnCheckedChangeListener(null);
        linkedInCheckbox = null;
        ((CompoundButton)chatterCheckbox).setOnCheckedChangeListener(null);
        chatterCheckbox = null;
        deleteImage.setOnClickListener(null);
        deleteImage = null;

        // The superclass is unbound last, after this class has released its own views.
        super.unbind();
    }
}
