package com.brivivel.android.app.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A newly registered device and its first session.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceSessionIdsResponse {
    /**
     * Either id stays null when the response leaves it out.
     */
    public String device;
    public String session;
}
