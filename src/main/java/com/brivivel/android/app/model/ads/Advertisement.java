package com.brivivel.android.app.model.ads;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A sponsor's ad; rev grows with each change on the server.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Advertisement {
    /**
     * Absent fields stay null; unknown ones are skipped.
     */
    public String id;
    public String rev;
    public String title;
    public String imageUrl;
    public String link;
}
