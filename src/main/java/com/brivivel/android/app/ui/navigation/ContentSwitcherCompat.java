/*
 * Makes a fragment by reflection and stores the params under the same "content_params" key that
 * ContentSwitcherImpl uses, for callers that show the fragment themselves.
 */
package com.brivivel.android.app.ui.navigation;

import android.os.Bundle;

import com.brivivel.android.app.fragments.base.BaseFragment;

/**
 * Makes a screen's fragment with its params, for a caller that shows it itself.
 */
public final class ContentSwitcherCompat {
    private ContentSwitcherCompat() {
    }

    /**
     * F needs a public no-argument constructor; if reflection fails, the error is rethrown as an
     * IllegalStateException.
     */
    public static <P extends ContentParams, F extends BaseFragment & ParametrizedFragment<P>> F asFragment(
            P params, Class<F> fragmentClass) {
        try {
            F fragment = fragmentClass.newInstance();
            Bundle arguments = new Bundle();
            arguments.putParcelable("content_params", params);
            fragment.setArguments(arguments);
            return fragment;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot make " + fragmentClass.getName(), e);
        }
    }
}
