/*
 * AccessCache value of an access hash and an access flag, which Jackson writes under the names
 * access and accessHash from the annotated getters.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.fasterxml.jackson.annotation.JsonProperty;

final class AccessCacheImpl extends AccessSettings.AccessCache {
    private final String hash;
    private final boolean access;

    AccessCacheImpl(String hash, boolean access) {
        this.hash = hash;
        this.access = access;
    }

    @JsonProperty("access")
    @Override
    boolean access2() {
        return access;
    }

    @JsonProperty("accessHash")
    @Override
    String accessHash2() {
        return hash;
    }
}
