package com.brivivel.android.app.model.profile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * The session of a signed-in profile; action tells what the profile was signed in for.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LoginResponse {
    public String session;
    public boolean isVerified;
    public Action action;

    /**
     * Matched to the JSON text by constant name: "login" or "register".
     */
    public enum Action {
        login, register
    }
}
