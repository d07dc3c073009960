package com.brivivel.android.app.model.profile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * The sessions that were signed out.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProfileSessionListResponse {
    /**
     * Null when the response has no "items" field; there is no default list.
     */
    public List<ProfileSession> items;
}
