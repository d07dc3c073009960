/*
 * Stand-in for one network of the AndroidSocialNetworks library (SocialNetwork). Social sign-in
 * is an outside service and is not rebuilt: a login request reports that the network is not
 * available here.
 */
package com.androidsocialnetworks.lib;

public class d_2 {
    private final int id;

    public d_2(int id) {
        this.id = id;
    }

    /** getID. */
    public int a() {
        return id;
    }

    /** requestLogin. */
    public void a(com.androidsocialnetworks.lib.c.b_2 listener) {
        listener.onError(id, "login", "Sign-in with this network is not available", null);
    }

    /** logout. */
    public void l() {
    }
}
