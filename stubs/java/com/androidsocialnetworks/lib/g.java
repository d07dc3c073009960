/*
 * Stand-in for the AndroidSocialNetworks library's SocialNetworkManager (a fork that is not
 * served). Sign-in with social networks is an outside service and is not rebuilt: this manager
 * has no networks, and it reports itself initialized once its host is created.
 */
package com.androidsocialnetworks.lib;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class g {

    /** OnInitializationCompleteListener. */
    public interface b_2 {
        void onSocialNetworkManagerInitialized();
    }

    private b_2 listener;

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
