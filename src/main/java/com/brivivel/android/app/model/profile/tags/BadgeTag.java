/*
 * Models one badge tag as read from JSON. Two tags are equal when their ids are, so name, times
 * and hidden status don't count.
 */
package com.brivivel.android.app.model.profile.tags;

import com.brivivel.android.app.model.timeline.HiddenStatus;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.Date;
import java.util.Objects;

/**
 * An interest a person can put on the badge.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BadgeTag {
    public String id;
    public String name;
    public Long createdAt;
    public Date addedAt;
    public HiddenStatus hidden;

    /**
     * Equality and hashCode use id alone, so BadgeAttributes compares tag lists by their ids, and
     * two tags with null ids are equal.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof BadgeTag && Objects.equals(id, ((BadgeTag) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
