package com.brivivel.android.app.ui.navigation;

import com.brivivel.android.app.data.GuideItem;
import com.brivivel.android.app.ui.navigation.params.FeatureParams;

/**
 * The screen that shows an item of the app, and its params.
 */
public class NavigationParams {
    /**
     * Instances exist only for items that have a screen; fromObjectItem returns null for the rest,
     * so callers must check.
     */
    private final ContentTypes contentType;
    private final ContentParams contentParams;

    private NavigationParams(ContentTypes contentType, ContentParams contentParams) {
        this.contentType = contentType;
        this.contentParams = contentParams;
    }

    /** A guide item is shown in its guide list; other items, such as places, have no screen: null. */
    public static NavigationParams fromObjectItem(Object item) {
        if (item instanceof GuideItem) {
            // Only the item's feature id travels to the screen, not the item itself.
            return new NavigationParams(ContentTypes.GUIDE, FeatureParams.create(((GuideItem) item).getFeatureId()));
        }
        return null;
    }

    public ContentTypes contentType() {
        return contentType;
    }

    public ContentParams contentParams() {
        return contentParams;
    }
}
