package com.brivivel.android.app.model;

/**
 * Networks a profile can be connected to; each name is the server's key of the network.
 */
public enum SocialNetwork {
    /**
     * Renaming a constant changes the key sent to and read from the server.
     */
    brivivel, twitter, facebook, google, linkedin, chatter
}
