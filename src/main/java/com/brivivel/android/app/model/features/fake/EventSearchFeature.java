/*
 * Builds the event search navigation entry with id "event_search", its title read from resources.
 */
package com.brivivel.android.app.model.features.fake;

import android.content.Context;

import com.brivivel.android.app.R;

public class EventSearchFeature extends FakeFeature {
    public EventSearchFeature(Context context) {
        super("event_search", context, R.string.feature_event_search);
    }
}
