/*
 * Stand-in for one network class of the AndroidSocialNetworks library that the app checks for
 * by type; the stand-in manager never hands it out.
 */
package com.androidsocialnetworks.lib.impl;

import com.androidsocialnetworks.lib.SocialNetwork;

public class FacebookSocialNetwork extends SocialNetwork {

    public FacebookSocialNetwork(int id) {
        super(id);
    }

    public void p() {
    }
}
