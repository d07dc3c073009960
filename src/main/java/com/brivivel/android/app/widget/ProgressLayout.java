/*
 * Shows either its children or a centred spinner that it adds itself, chosen by switchState. The
 * hide mode decides whether hidden children keep their space.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * Shows either its content or a progress spinner in its place.
 */
public class ProgressLayout extends FrameLayout {

    public enum State {
        PROGRESS, CONTENT
    }

    /** How the content is hidden while the progress shows. */
    public enum HideMode {
        GONE, INVISIBLE
    }

    private final ProgressBar progress;
    private HideMode hideMode = HideMode.GONE;

    public ProgressLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        progress = new ProgressBar(context);
        // The spinner starts hidden, so the content shows until switchState(PROGRESS) is called.
        progress.setVisibility(GONE);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * The new mode takes effect only at the next switchState call.
     */
    public void setHideMode(HideMode hideMode) {
        this.hideMode = hideMode;
    }

    public void switchState(State state) {
        boolean showProgress = state == State.PROGRESS;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Every child but the spinner is switched, so several content views work. With
            // INVISIBLE they keep their size, so the layout does not shift.
            if (child != progress) {
                child.setVisibility(!showProgress ? VISIBLE : hideMode == HideMode.GONE ? GONE : INVISIBLE);
            }
        }
        progress.setVisibility(showProgress ? VISIBLE : GONE);
    }
}
