package com.brivivel.android.app.model.features.fake;

import android.content.Context;

import com.brivivel.android.app.model.features.base.Feature;

/**
 * A navigation item that the app itself offers, not one of the hub snapshot's features.
 */
abstract class FakeFeature extends Feature {
    FakeFeature(String id, Context context, int titleRes) {
        this.id = id;
        // Read once here, so the title doesn't follow a later locale change.
        this.title = context.getString(titleRes);
    }
}
