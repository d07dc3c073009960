package com.brivivel.android.app.model.features.guide.list;

/**
 * The event's exhibitors as its config lists them.
 */
public class ExhibitorsFeature extends GuideListFeature {
    /**
     * Jackson needs this no-arg constructor; "exhibitors" becomes each item's type.
     */
    public ExhibitorsFeature() {
        super("exhibitors");
    }
}
