/*
 * Calls the listener at once when every permission is already held. Otherwise it stores the
 * listener under a fresh request code, asks the system, and decides granted or rejected when
 * onRequestPermissionsResult arrives with that code. The pending map and counter are static, so
 * they are shared across all activities.
 */
package com.brivivel.android.app.utils;

import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import com.brivivel.android.app.activities.base.BaseAppActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Asks for permissions and tells the listener whether all were granted.
 */
public class PermissionsHelper {
    private static final Map<Integer, PermissionListener> PENDING = new HashMap<>();
    private static int nextRequest = 1;

    public interface PermissionListener {
        void onPermissionsGranted();

        void onPermissionsRejected();
    }

    public static void requestPermissions(BaseAppActivity activity, String[] permissions, PermissionListener listener) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.onPermissionsGranted();
        } else {
            // Codes start at 1 and grow with each request, so each pending listener has its own
            // key.
            int request = nextRequest++;
            PENDING.put(request, listener);
            ActivityCompat.requestPermissions(activity, permissions, request);
        }
    }

    /** The answer to a request made here; BaseAppActivity hands every answer on. */
    public static void onRequestPermissionsResult(int request, int[] results) {
        // Removing the entry means each code is answered once; codes not issued here find nothing
        // and are ignored.
        PermissionListener listener = PENDING.remove(request);
        if (listener == null) {
            return;
        }
        // An empty results array counts as rejected, and a single denied permission rejects the
        // whole set.
        boolean granted = results.length > 0;
        for (int result : results) {
            granted &= result == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            listener.onPermissionsGranted();
        } else {
            listener.onPermissionsRejected();
        }
    }
}
