package com.brivivel.android.app.model.config;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * An app's colours, as "#RRGGBB" strings; either may be missing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Appearance {
    /**
     * Kept as the server sent them; nothing here checks the format.
     */
    public String backgroundColor;
    public String foregroundColor;

    @Override
    public String toString() {
        return "Appearance{background=" + backgroundColor + ", foreground=" + foregroundColor + "}";
    }
}
