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

public class g {

    /** OnInitializationCompleteListener. */
    public interface b_2 {
        void onSocialNetworkManagerInitialized();
    }

    private b_2 listener;
    private final Map<Integer, d_2> networks = new TreeMap<>();

    public g() {
        // Twitter, LinkedIn, Google, Facebook and Chatter, by the library's ids
        for (int id : new int[] {1, 2, 3, 4, 6}) {
            a(id);
        }
    }

    /** getSocialNetwork. */
    public d_2 a(int id) {
        if (!networks.containsKey(id)) {
            networks.put(id, new d_2(id));
        }
        return networks.get(id);
    }

    /** getTwitterSocialNetwork. */
    public d_2 b() {
        return a(1);
    }

    /** getLinkedInSocialNetwork. */
    public d_2 c() {
        return a(2);
    }

    /** getFacebookSocialNetwork. */
    public d_2 d() {
        return a(4);
    }

    /** getChatterSocialNetwork. */
    public d_2 f() {
        return a(6);
    }

    /** getInitializedSocialNetworks. */
    public List<d_2> g() {
        return new ArrayList<>(networks.values());
    }

    /** setOnInitializationCompleteListener. */
    public void a(b_2 listener) {
        this.listener = listener;
    }

    /** onCreate: the manager is ready at once. */
    public void a(Bundle savedInstanceState) {
        if (listener != null) {
            listener.onSocialNetworkManagerInitialized();
        }
    }

    /** Sets the fragment that gets the networks' activity results. */
    public void a(Fragment host) {
    }

    /** onSaveInstanceState. */
    public void b(Bundle outState) {
    }

    /** onActivityResult. */
    public void a(int requestCode, int resultCode, Intent data) {
    }

    /** onDestroy. */
    public void a() {
        listener = null;
    }
}
