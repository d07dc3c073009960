package com.brivivel.android.app.model.features.items;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * An item that may belong to a group of its feature.
 */
public interface GroupedItem {
    /** Null when the item is in no group. */
    @JsonIgnore
    String getGroupId();
}
