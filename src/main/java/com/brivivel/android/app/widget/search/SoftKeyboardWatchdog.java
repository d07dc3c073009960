package com.brivivel.android.app.widget.search;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells its listener when the soft keyboard opens or closes, judged by how much of the window
 * stays visible.
 */
public class SoftKeyboardWatchdog {

    public interface SoftKeyboardListener {
        void onKeyboardShown();

        void onKeyboardHidden();
    }

    private View root;
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;
    /**
     * Null means not yet judged, so the first layout always reports a state.
     */
    private Boolean shown;

    public void startWatching(Activity activity, SoftKeyboardListener listener) {
        // Stopping first makes a second start replace the old listener rather than add to it.
        stopWatching();
        root = activity.getWindow().getDecorView();
        layoutListener = () -> {
            Rect visible = new Rect();
            root.getWindowVisibleDisplayFrame(visible);
            // A keyboard covers more than a quarter of the window.
            boolean keyboard = root.getHeight() - visible.height() > root.getHeight() / 4;
            // Only changes are reported; repeated layouts with the same state stay silent.
            if (shown == null || shown != keyboard) {
                shown = keyboard;
                if (keyboard) {
                    listener.onKeyboardShown();
                } else {
                    listener.onKeyboardHidden();
                }
            }
        };
        root.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public void stopWatching() {
        if (root != null) {
            root.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            root = null;
            // Reset so that the next start reports its first state again.
            shown = null;
        }
    }
}
