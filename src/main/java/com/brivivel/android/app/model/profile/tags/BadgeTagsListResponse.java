/*
 * Holds a list of badge tags as read from JSON, skipping unknown keys.
 */
package com.brivivel.android.app.model.profile.tags;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BadgeTagsListResponse {
    public List<BadgeTag> items;
}
