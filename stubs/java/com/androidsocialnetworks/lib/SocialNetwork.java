/*
 * Stand-in for one network of the AndroidSocialNetworks library (SocialNetwork). Social sign-in
 * is an outside service and is not rebuilt: a network is never signed in, so a login request reports that it is not available and
 * a person request fails. Only a test may sign a network in, with signInForTests.
 */
package com.androidsocialnetworks.lib;

import com.androidsocialnetworks.lib.listener.OnLoginCompleteListener;
import com.androidsocialnetworks.lib.listener.OnRequestSocialPersonCompleteListener;

import java.util.HashMap;
import java.util.Map;

public class SocialNetwork {
    private static final Map<Integer, SocialPerson> signedIn = new HashMap<>();

    private final int id;
    private OnLoginCompleteListener loginListener;
    private OnRequestSocialPersonCompleteListener personListener;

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

    public boolean isConnected() {
        return signedIn.containsKey(id);
    }

    public void cancelLoginRequest() {
    }

    public void cancelGetCurrentSocialPersonRequest() {
    }

    public void setOnLoginCompleteListener(OnLoginCompleteListener listener) {
        loginListener = listener;
    }

    public void setOnRequestCurrentPersonCompleteListener(OnRequestSocialPersonCompleteListener listener) {
        personListener = listener;
    }

    /** Logs in with the listener set before. */
    public void requestLogin() {
        requestLogin(loginListener);
    }

    public void requestLogin(OnLoginCompleteListener listener) {
        if (isConnected()) {
            listener.onLoginSuccess(id);
        } else {
            listener.onError(id, "login", "Sign-in with this network is not available", null);
        }
    }

    public void requestCurrentPerson() {
        if (isConnected()) {
            personListener.onRequestSocialPersonSuccess(id, signedIn.get(id));
        } else {
            personListener.onError(id, "person", "Not signed in", null);
        }
    }

    public void logout() {
    }
}
