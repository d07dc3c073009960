/*
 * Immutable AppearanceSettings.Cache value that returns the colors and appearance given to its
 * constructor, stored as given without checks.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.model.config.Appearance;

final class AppearanceCacheImpl extends AppearanceSettings.Cache {
    private final AppearanceSettings.Colors colors;
    private final Appearance appearance;

    AppearanceCacheImpl(AppearanceSettings.Colors colors, Appearance appearance) {
        this.colors = colors;
        this.appearance = appearance;
    }

    @Override
    public AppearanceSettings.Colors colors() {
        return colors;
    }

    @Override
    public Appearance appearance() {
        return appearance;
    }
}
