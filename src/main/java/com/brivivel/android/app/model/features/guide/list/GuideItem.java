package com.brivivel.android.app.model.features.guide.list;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One entry of a guide list: a speaker, sponsor or exhibitor.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GuideItem {
    public String name;
    public String description;
}
