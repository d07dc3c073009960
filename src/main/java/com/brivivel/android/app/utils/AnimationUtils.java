package com.brivivel.android.app.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

/**
 * Animations of the app's views.
 */
public final class AnimationUtils {
    private AnimationUtils() {
    }

    /** Turns the view about its vertical axis: back to its face, or over to its back. */
    public static Animator flip(View view, boolean toFace) {
        // Animates from the current rotation to 0 or 180 degrees, so two calls with the same flag
        // end in the same place. The caller sets the duration and starts it.
        return ObjectAnimator.ofFloat(view, View.ROTATION_Y, toFace ? 0f : 180f);
    }

    /** A listener that does nothing; subclasses override what they need. */
    public static class CommonAnimatorListener extends AnimatorListenerAdapter {
    }
}
