package com.brivivel.android.app.model.timeline;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Whether something is hidden from the user.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HiddenStatus {
    /**
     * False when the response leaves the field out.
     */
    public boolean status;
    /** "owner" when the post's owner hid it. */
    public String by;

    public boolean status() {
        return status;
    }
}
