package com.brivivel.android.app.model.config;

/**
 * Details of an app's hub snapshot, which carry its appearance.
 */
public class AppConfigDetails extends ConfigDetails {
    /**
     * Null when the snapshot carries no appearance.
     */
    public Appearance appearance;
}
