/*
 * Holds the details shared by every hub snapshot. Jackson picks the class from the existing "type"
 * property: AppConfigDetails for "app", and this class for any other or missing type. Because the
 * property is visible, type stays filled in.
 */
package com.brivivel.android.app.model.config;

import com.brivivel.android.app.model.features.base.Feature;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonSubTypes;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.util.List;

/**
 * Details of a hub snapshot; "type" tells an app ("app") from an event ("event", "single_event").
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonTypeInfo(use = JsonTypeInfo.Id.NAME, include = JsonTypeInfo.As.EXISTING_PROPERTY, property = "type",
        visible = true, defaultImpl = ConfigDetails.class)
@JsonSubTypes({@JsonSubTypes.Type(value = AppConfigDetails.class, name = "app")})
public class ConfigDetails {
    public String type;
    public String name;
    public List<Feature> features;

    // Any other type, including null, gives false.
    public boolean isEventOrSingleEvent() {
        return "event".equals(type) || "single_event".equals(type);
    }
}
