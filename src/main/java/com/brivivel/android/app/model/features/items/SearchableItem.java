package com.brivivel.android.app.model.features.items;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * An item that a search query is matched against.
 */
public interface SearchableItem {
    /**
     * Kept out of JSON so serializing an item adds no extra field.
     */
    @JsonIgnore
    String getSearchableText();
}
