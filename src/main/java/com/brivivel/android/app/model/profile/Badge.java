package com.brivivel.android.app.model.profile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * What others see of a person.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Badge {
    public String id;
    /**
     * Stays null when the JSON has no "attrs" field.
     */
    public BadgeAttributes attrs;
}
