/*
 * Builds the navigation entry with id "home", titled from the string resources.
 */
package com.brivivel.android.app.model.features.fake;

import android.content.Context;

import com.brivivel.android.app.R;

public class HomeFeature extends FakeFeature {
    public HomeFeature(Context context) {
        super("home", context, R.string.feature_home);
    }
}
