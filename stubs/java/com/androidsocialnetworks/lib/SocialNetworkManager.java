/*
 * Stand-in for the AndroidSocialNetworks library's SocialNetworkManager (a fork that is not
 * served). Sign-in with social networks is an outside service and is not rebuilt: this manager
 * hands out stand-in networks that refuse to sign in, and it reports itself initialized once its
 * host is created.
 */
package com.androidsocialnetworks.lib;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class SocialNetworkManager {

    public interface OnInitializationCompleteListener {
        void onSocialNetworkManagerInitialized();
    }

    private OnInitializationCompleteListener listener;
    private final Map<Integer, SocialNetwork> networks = new TreeMap<>();

    public SocialNetworkManager() {
        // Twitter, LinkedIn, Google, Facebook and Chatter, by the library's ids
        for (int id : new int[] {1, 2, 3, 4, 6}) {
            getSocialNetwork(id);
        }
    }

    public SocialNetwork getSocialNetwork(int id) {
        if (!networks.containsKey(id)) {
            networks.put(id, new SocialNetwork(id));
        }
        return networks.get(id);
    }

    public SocialNetwork getTwitterSocialNetwork() {
        return getSocialNetwork(1);
    }

    public SocialNetwork getLinkedInSocialNetwork() {
        return getSocialNetwork(2);
    }

    public SocialNetwork getFacebookSocialNetwork() {
        return getSocialNetwork(4);
    }

    public SocialNetwork getChatterSocialNetwork() {
        return getSocialNetwork(6);
    }

    public List<SocialNetwork> getInitializedSocialNetworks() {
        return new ArrayList<>(networks.values());
    }

    public void setOnInitializationCompleteListener(OnInitializationCompleteListener listener) {
        this.listener = listener;
    }

    /** The manager is ready at once. */
    public void onCreate(Bundle savedInstanceState) {
        if (listener != null) {
            listener.onSocialNetworkManagerInitialized();
        }
    }

    /** Sets the fragment that gets the networks' activity results. */
    public void setHostFragment(Fragment host) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void onDestroy() {
        listener = null;
    }
}
