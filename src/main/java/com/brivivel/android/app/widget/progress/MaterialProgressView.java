package com.brivivel.android.app.widget.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * A spinner shown while something loads.
 */
public class MaterialProgressView extends ProgressBar {

    public MaterialProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Visibility alone shows and hides the spinner. GONE in hide gives its space back to the
     * layout.
     */
    public void show() {
        setVisibility(VISIBLE);
    }

    /** Shows the spinner, which as an indeterminate ProgressBar always turns. */
    public void show(boolean animated) {
        show();
    }

    public void hide() {
        setVisibility(GONE);
    }
}
