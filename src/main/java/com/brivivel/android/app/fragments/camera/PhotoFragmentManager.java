package com.brivivel.android.app.fragments.camera;

import android.os.Bundle;

/**
 * The host of the photo screens: it shows the camera or the crop screen in their place.
 */
public interface PhotoFragmentManager {

    /**
     * Replaces the shown photo screen with one of the given type, passing it the arguments.
     */
    void switchFragment(FragmentType type, Bundle arguments);

    enum FragmentType {
        CAMERA, CROP
    }
}
