package com.brivivel.android.app.fragments.base;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

/**
 * A screen of the app, shown by a BaseAppActivity.
 */
public abstract class BaseFragment extends Fragment {

    public AppCompatActivity getBaseActivity() {
        // The host activity is expected to be an AppCompatActivity. This is null while the
        // fragment is detached.
        return (AppCompatActivity) getActivity();
    }

    /** The toolbar's title while the screen is shown; null keeps the current one. */
    public String getTitle(Context context) {
        return null;
    }

    /** Whether the screen opens on top of the current one rather than in its place. */
    public boolean startInModalMode() {
        return false;
    }

    /**
     * True when the screen draws its own toolbar, as ChatFragment does.
     */
    public boolean hideSystemToolbar() {
        return false;
    }

    /** Whether the screen handled the back press itself. */
    public boolean onBackPressed() {
        return false;
    }

    /** Whether the toolbar offers an up arrow on this screen. */
    public boolean navigateUp() {
        return true;
    }
}
