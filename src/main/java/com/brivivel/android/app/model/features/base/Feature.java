package com.brivivel.android.app.model.features.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One item of the navigation: a feature of the app or event, known by its id.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Feature {
    public String id;
    public String title;
}
