/*
 * Stand-in for one network of the AndroidSocialNetworks library (SocialNetwork), under its own
 * name; d_2 is the short name of the same class. Social sign-in is an outside service and is not
 * rebuilt: a network is never signed in, so a login request reports that it is not available and
 * a person request fails. Only a test may sign a network in, with signInForTests.
 */
package com.androidsocialnetworks.lib;

import com.androidsocialnetworks.lib.c.b_2;
import com.androidsocialnetworks.lib.c.f_2;

import java.util.HashMap;
import java.util.Map;

public class SocialNetwork {
    private static final Map<Integer, SocialPerson> signedIn = new HashMap<>();

    private final int id;
    private b_2 loginListener;
    private f_2 personListener;

    public SocialNetwork(int id) {
        this.id = id;
    }

    /** For tests only: the network with this id signs in as the person; null signs it out. */
    public static void signInForTests(int id, SocialPerson person) {
        if (person == null) {
            signedIn.remove(id);
        } else {
            signedIn.put(id, person);
        }
    }

    public int getID() {
        return id;
    }

    /** isConnected. */
    public boolean j() {
        return signedIn.containsKey(id);
    }

    /** cancelLoginRequest. */
    public void a() {
    }

    /** cancelGetCurrentSocialPersonRequest. */
    public void b() {
    }

    /** setOnLoginCompleteListener. */
    public void b(b_2 listener) {
        loginListener = listener;
    }

    /** setOnRequestCurrentPersonCompleteListener. */
    public void b(f_2 listener) {
        personListener = listener;
    }

    /** requestLogin, with the listener set before. */
    public void k() {
        a(loginListener);
    }

    /** requestLogin. */
    public void a(b_2 listener) {
        if (j()) {
            listener.onLoginSuccess(id);
        } else {
            listener.onError(id, "login", "Sign-in with this network is not available", null);
        }
    }

    /** requestCurrentPerson. */
    public void n() {
        if (j()) {
            personListener.onRequestSocialPersonSuccess(id, signedIn.get(id));
        } else {
            personListener.onError(id, "person", "Not signed in", null);
        }
    }

    /** logout. */
    public void l() {
    }
}
