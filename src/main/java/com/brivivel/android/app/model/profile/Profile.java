package com.brivivel.android.app.model.profile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The signed-in user's profile: the networks it is connected to (network key to user name, the
 * email under "brivivel"), its settings, badge and active sessions.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Profile {
    public String id;
    /**
     * These start empty, so a response missing them gives empty collections rather than null.
     */
    public Map<String, String> social = new HashMap<>();
    public Map<String, String> settings = new HashMap<>();
    public Badge badge;
    public List<ProfileSession> activeSessions = new ArrayList<>();
    /**
     * Null when the response has no "verified" value; otherwise matched by constant name.
     */
    public EmailVerified verified;
    public boolean precreated;

    /**
     * Created for the user by an organizer; the user has not set an email and password yet.
     */
    public boolean isPrecreated() {
        return precreated;
    }

    public enum EmailVerified {
        VERIFIED, NOT_VERIFIED
    }
}
