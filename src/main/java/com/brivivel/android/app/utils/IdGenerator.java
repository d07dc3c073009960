package com.brivivel.android.app.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Gives each key a stable id: the first key gets 0, the next new one 1, and so on.
 */
public class IdGenerator<T> {
    private final Map<T, Long> ids = new HashMap<>();

    public long getId(T key) {
        Long id = ids.get(key);
        if (id == null) {
            // Ids are never removed, so the map's size is always the next unused id, e.g. a third
            // new key gets 2.
            id = (long) ids.size();
            ids.put(key, id);
        }
        return id;
    }
}
