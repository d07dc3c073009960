package com.brivivel.android.app.model.config;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;

/**
 * Hub snapshot: the configuration of one app stage as the server sends it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppStageConfig {
    public ConfigDetails data;

    /**
     * Checks a parsed snapshot: it must have its details, and its feature list holds no gaps.
     */
    public void postParseValidate() {
        if (data == null) {
            throw new IllegalStateException("Hub snapshot has no data");
        }
        // Copied so removeIf works whatever list type parsing gave; absent features become an
        // empty list.
        data.features = data.features == null ? new ArrayList<>() : new ArrayList<>(data.features);
        // Drops null entries, so callers can walk features without null checks.
        data.features.removeIf(feature -> feature == null);
    }
}
