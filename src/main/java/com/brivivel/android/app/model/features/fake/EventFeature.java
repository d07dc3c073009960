/*
 * Builds the navigation entry with id "events", titled from the string resources.
 */
package com.brivivel.android.app.model.features.fake;

import android.content.Context;

import com.brivivel.android.app.R;

public class EventFeature extends FakeFeature {
    public EventFeature(Context context) {
        super("events", context, R.string.feature_events);
    }
}
