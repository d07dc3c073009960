/*
 * Builds the contact scan navigation entry with id "contact_scan", its title read from resources.
 */
package com.brivivel.android.app.model.features.fake;

import android.content.Context;

import com.brivivel.android.app.R;

public class ContactScanFeature extends FakeFeature {
    public ContactScanFeature(Context context) {
        super("contact_scan", context, R.string.feature_contact_scan);
    }
}
