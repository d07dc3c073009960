/*
 * Looks up the BadgePanelFragment's views by resource id in an inflated layout, stores them in the
 * fragment's fields, and later clears them again. The constructor does every lookup in one pass
 * and also reads one dimension from resources. unbind reverses the view assignments and works once
 * per binding object, because it nulls its own target reference before anything else.
 */
package com.brivivel.android.app.fragments.settings;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.widget.FloatLabelEditText;

import org.apmem.tools.layouts.FlowLayout;

public class BadgePanelFragment_ViewBinding implements Unbinder {

    /**
     * Holds the fragment until unbind runs. A null value marks the binding as already cleared.
     */
    private BadgePanelFragment target;

    public BadgePanelFragment_ViewBinding(BadgePanelFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing under source or the view is not of
        // the given class. The quoted field name is used only in that error message. A failure
        // stops the constructor part way, and the fields assigned before it keep their views.
        target.mFirstNameEditText = Utils.findRequiredViewAsType(source, R.id.firstname_edit_text, "field 'mFirstNameEditText'", FloatLabelEditText.class);
        target.mLastNameEditText = Utils.findRequiredViewAsType(source, R.id.lastname_edit_text, "field 'mLastNameEditText'", FloatLabelEditText.class);
        target.mCompanyEditText = Utils.findRequiredViewAsType(source, R.id.company_edit_text, "field 'mCompanyEditText'", FloatLabelEditText.class);
        target.mPositionEditText = Utils.findRequiredViewAsType(source, R.id.position_edit_text, "field 'mPositionEditText'", FloatLabelEditText.class);
        target.mAvatarImageView = Utils.findRequiredViewAsType(source, R.id.avatar_image_view, "field 'mAvatarImageView'", ImageView.class);
        // Fetched without a class argument, so any View subclass is accepted for mAddPhotoView.
        // The same holds for mInterestsLayout and editPhotoLayout.
        target.mAddPhotoView = Utils.findRequiredView(source, R.id.add_photo_view, "field 'mAddPhotoView'");
        target.mContactInfoTextView = Utils.findRequiredViewAsType(source, R.id.contact_info_text_view, "field 'mContactInfoTextView'", TextView.class);
        target.mPhoneEditText = Utils.findRequiredViewAsType(source, R.id.phone_edit_text, "field 'mPhoneEditText'", FloatLabelEditText.class);
        target.mEmailEditText = Utils.findRequiredViewAsType(source, R.id.email_edit_text, "field 'mEmailEditText'", FloatLabelEditText.class);
        target.mWebsiteEditText = Utils.findRequiredViewAsType(source, R.id.website_edit_text, "field 'mWebsiteEditText'", FloatLabelEditText.class);
        target.mLocationEditText = Utils.findRequiredViewAsType(source, R.id.location_edit_text, "field 'mLocationEditText'", FloatLabelEditText.class);
        target.mBioEditText = Utils.findRequiredViewAsType(source, R.id.bio_edit_text, "field 'mBioEditText'", FloatLabelEditText.class);
        target.bioLimitTextView = Utils.findRequiredViewAsType(source, R.id.bio_limit_text_view, "field 'bioLimitTextView'", TextView.class);
        target.mInterestsLayout = Utils.findRequiredView(source, R.id.interests_layout, "field 'mInterestsLayout'");
        target.mInterestsTagsLayout = Utils.findRequiredViewAsType(source, R.id.interests_tags_layout, "field 'mInterestsTagsLayout'", FlowLayout.class);
        target.editPhotoLayout = Utils.findRequiredView(source, R.id.edit_avatar_image_view_background, "field 'editPhotoLayout'");

        // The context comes from the source view, so smallMargin is margin_small converted to an
        // integer pixel size for that view's display.
        Context context = source.getContext();
        target.smallMargin = context.getResources().getDimensionPixelSize(R.dimen.margin_small);
    }

    @Override
    public void unbind() {
        // Copies target to a local before clearing the field, so the fragment fields can still be
        // nulled afterwards. A second unbind finds null and throws IllegalStateException.
        BadgePanelFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view references are released. smallMargin is a primitive int and keeps its value.
        target.mFirstNameEditText = null;
        target.mLastNameEditText = null;
        target.mCompanyEditText = null;
        target.mPositionEditText = null;
        target.mAvatarImageView = null;
        target.mAddPhotoView = null;
        target.mContactInfoTextView = null;
        target.mPhoneEditText = null;
        target.mEmailEditText = null;
        target.mWebsiteEditText = null;
        target.mLocationEditText = null;
        target.mBioEditText = null;
        target.bioLimitTextView = null;
        target.mInterestsLayout = null;
        target.mInterestsTagsLayout = null;
        target.editPhotoLayout = null;
    }
}
