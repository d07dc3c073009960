package com.brivivel.android.app.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * What the device tells the server about itself.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DeviceInfo {
    /**
     * Fields the server doesn't know are skipped; absent ones stay null.
     */
    public String model;
    public String osVersion;
    public String appVersion;
    public String locale;
}
