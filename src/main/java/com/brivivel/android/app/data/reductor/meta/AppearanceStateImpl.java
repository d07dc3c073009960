/*
 * Immutable AppearanceSettings.State implementation with its builder; colors and hasData are
 * required, and appearance may be null.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.model.config.Appearance;

final class AppearanceStateImpl extends AppearanceSettings.State {
    private final AppearanceSettings.Colors colors;
    private final Appearance appearance;
    private final boolean hasData;

    private AppearanceStateImpl(AppearanceSettings.Colors colors, Appearance appearance, boolean hasData) {
        this.colors = colors;
        this.appearance = appearance;
        this.hasData = hasData;
    }

    @Override
    public AppearanceSettings.Colors colors() {
        return colors;
    }

    @Override
    public Appearance appearance() {
        return appearance;
    }

    @Override
    public boolean hasData() {
        return hasData;
    }

    /**
     * Copies all three values through the setters. An instance exists only through build, so
     * colors and hasData are set and the copy can build at once.
     */
    @Override
    public AppearanceSettings.State.Builder toBuilder() {
        return new Builder().colors(colors).appearance(appearance).hasData(hasData);
    }

    @Override
    public String toString() {
        return "State{colors=" + colors + ", appearance=" + appearance + ", hasData=" + hasData + "}";
    }

    static final class Builder extends AppearanceSettings.State.Builder {
        private AppearanceSettings.Colors colors;
        private Appearance appearance;
        /**
         * Boxed so that build can tell an unset hasData from false.
         */
        private Boolean hasData;

        /**
         * Null colors are accepted here and only rejected at build.
         */
        @Override
        public AppearanceSettings.State.Builder colors(AppearanceSettings.Colors colors) {
            this.colors = colors;
            return this;
        }

        @Override
        public AppearanceSettings.State.Builder appearance(Appearance appearance) {
            this.appearance = appearance;
            return this;
        }

        @Override
        public AppearanceSettings.State.Builder hasData(boolean hasData) {
            this.hasData = hasData;
            return this;
        }

        @Override
        public AppearanceSettings.State build() {
            // For example, new Builder().colors(c).build() throws because hasData was never set,
            // while a missing appearance is allowed.
            if (colors == null || hasData == null) {
                throw new IllegalStateException("Missing required properties: colors, hasData");
            }
            return new AppearanceStateImpl(colors, appearance, hasData);
        }
    }
}
