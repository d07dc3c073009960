package com.brivivel.android.app.model.features;

import java.util.List;

/**
 * A feature that lists items.
 */
public interface HasItems<T> {
    /**
     * Implementations may stamp each item before returning it.
     */
    List<T> getItems();
}
