package com.brivivel.android.app.model.features.guide.list;

/**
 * The event's speakers as its config lists them.
 */
public class SpeakersFeature extends GuideListFeature {
    /**
     * Each instance is built with the fixed name "speakers" and takes no arguments.
     */
    public SpeakersFeature() {
        super("speakers");
    }
}
