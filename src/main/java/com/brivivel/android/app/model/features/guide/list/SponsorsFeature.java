package com.brivivel.android.app.model.features.guide.list;

/**
 * The event's sponsors as its config lists them.
 */
public class SponsorsFeature extends GuideListFeature {
    /**
     * Each instance is built with the fixed name "sponsors" and takes no arguments.
     */
    public SponsorsFeature() {
        super("sponsors");
    }
}
