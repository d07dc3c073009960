/*
 * Stand-in for one network class of the AndroidSocialNetworks library that the app checks for
 * by type; the stand-in manager never hands it out.
 */
package com.androidsocialnetworks.lib.b;

import com.androidsocialnetworks.lib.d_2;

public class a_2 extends d_2 {

    public a_2(int id) {
        super(id);
    }

    public void p() {
    }
}
