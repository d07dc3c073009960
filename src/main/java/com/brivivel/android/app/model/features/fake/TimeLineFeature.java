/*
 * Builds the timeline navigation entry with id "timeline", its title read from resources through
 * the given Context.
 */
package com.brivivel.android.app.model.features.fake;

import android.content.Context;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.requestademo.HubSettings;

public class TimeLineFeature extends FakeFeature {
    public TimeLineFeature(HubSettings hubSettings, Context context) {
        super("timeline", context, R.string.feature_timeline);
    }
}
