/*
 * Builds the navigation entry with id "event_code", titled from the string resources.
 */
package com.brivivel.android.app.model.features.fake;

import android.content.Context;

import com.brivivel.android.app.R;

public class EventCodeFeature extends FakeFeature {
    public EventCodeFeature(Context context) {
        super("event_code", context, R.string.feature_event_code);
    }
}
