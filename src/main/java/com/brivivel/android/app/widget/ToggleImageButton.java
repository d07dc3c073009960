/*
 * An image button that clicks toggle. setChecked sets the state, the activated flag and the image
 * alpha without calling the listener. performClick flips the state and then reports it.
 */
package com.brivivel.android.app.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;

/**
 * An image button that a click turns on or off; it is dimmed while off. Only clicks tell the
 * listener, not setChecked.
 */
public class ToggleImageButton extends AppCompatImageButton {
    private boolean checked;
    private OnCheckedStateChanged listener;

    public ToggleImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The button starts off, so it is dimmed from the first draw.
        setChecked(false);
    }

    public void setCheckStateListener(OnCheckedStateChanged listener) {
        this.listener = listener;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        setActivated(checked);
        // The image is fully opaque (255) when on and about half opaque (128) when off.
        setImageAlpha(checked ? 255 : 128);
    }

    public void show() {
        setVisibility(VISIBLE);
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public boolean performClick() {
        // The state is flipped before the listener is told, so it gets the new value.
        // super.performClick then runs any click listener.
        setChecked(!checked);
        if (listener != null) {
            listener.onCheckedStateChanged(checked);
        }
        return super.performClick();
    }

    public interface OnCheckedStateChanged {
        void onCheckedStateChanged(boolean state);
    }
}
