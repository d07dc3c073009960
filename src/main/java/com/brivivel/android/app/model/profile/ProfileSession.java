package com.brivivel.android.app.model.profile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One device signed in to the profile; latestActivity is an ISO-8601 time.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProfileSession {
    public String token;
    public boolean current;
    /**
     * Kept as the raw string; parse it before comparing times.
     */
    public String latestActivity;
    public String name;
    public String platform;
}
