package com.brivivel.android.app.model.requestademo;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

/**
 * Settings of the hub: access code, profile fields hidden from others, social login and sharing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class HubSettings {
    /**
     * A flag missing from the response keeps its initial value. That is false for this flag and
     * for every hide, sharing and login flag; the three allow flags start true.
     */
    public boolean accessCode;

    /** What a rating may hold; the hub's rules apply to every hub and app rated. */
    public boolean allowStars = true;
    public boolean allowReview = true;
    public boolean allowAnonymous = true;
    public String accessCodeHelpMsg;
    public String accessCodeHelpEmail;

    public boolean hideProfileCompany;
    public boolean hideProfilePosition;
    public boolean hideProfilePhone;
    public boolean hideProfileEmail;
    public boolean hideProfileWebsite;
    public boolean hideProfileLocation;
    public boolean hideProfileBio;

    public boolean twitterSharing;
    public boolean facebookSharing;
    public boolean linkedinSharing;
    public boolean chatterSharing;

    public boolean twitterLogin;
    public boolean facebookLogin;
    public boolean googleLogin;
    public boolean linkedinLogin;

    /**
     * Null when the response has no "hashtags" field.
     */
    public List<String> hashtags;

    public boolean allowStars(String hubId, String appId) {
        return allowStars;
    }

    public boolean allowReview(String hubId, String appId) {
        return allowReview;
    }

    public boolean allowAnonymous(String hubId, String appId) {
        return allowAnonymous;
    }
}
