/*
 * Stand-in for one network of the AndroidSocialNetworks library under its short name; the
 * behaviour is in SocialNetwork, the same class under its own name.
 */
package com.androidsocialnetworks.lib;

public class d_2 extends SocialNetwork {

    public d_2(int id) {
        super(id);
    }
}
