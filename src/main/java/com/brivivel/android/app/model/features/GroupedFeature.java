package com.brivivel.android.app.model.features;

import com.brivivel.android.app.model.features.items.GroupedItem;
import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * A feature whose items may be put in named groups.
 */
public interface GroupedFeature {
    /**
     * Left out of the JSON, so it isn't written as a "grouped" property.
     */
    @JsonIgnore
    boolean isGrouped();

    /** The name of the item's group; null for an item in no group. */
    String getGroupName(GroupedItem item);
}
