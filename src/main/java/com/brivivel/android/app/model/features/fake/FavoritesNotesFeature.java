/*
 * Builds the navigation entry with id "favorites", its title read from resources through the
 * Context.
 */
package com.brivivel.android.app.model.features.fake;

import android.content.Context;

import com.brivivel.android.app.R;

public class FavoritesNotesFeature extends FakeFeature {
    public FavoritesNotesFeature(Context context) {
        super("favorites", context, R.string.feature_favorites);
    }
}
