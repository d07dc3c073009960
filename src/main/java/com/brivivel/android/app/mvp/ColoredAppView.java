package com.brivivel.android.app.mvp;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;

/**
 * A view that takes the app's colours.
 */
public interface ColoredAppView {
    void setAppColors(AppearanceSettings.Colors colors);
}
