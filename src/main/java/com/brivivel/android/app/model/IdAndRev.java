package com.brivivel.android.app.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The id and new revision of a saved object.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class IdAndRev {
    /**
     * Either field stays null when the response leaves it out.
     */
    public String id;
    public String rev;
}
