/*
 * Builds the attendees navigation entry with id "attendees", taking its title from the string
 * resources through the given Context.
 */
package com.brivivel.android.app.model.features.fake;

import android.content.Context;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.requestademo.HubSettings;

public class FakeAttendeeFeature extends FakeFeature {
    public FakeAttendeeFeature(HubSettings hubSettings, Context context) {
        super("attendees", context, R.string.feature_attendees);
    }
}
