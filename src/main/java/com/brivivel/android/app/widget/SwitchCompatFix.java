package com.brivivel.android.app.widget;

import android.content.Context;
import android.support.v7.widget.SwitchCompat;
import android.util.AttributeSet;

/**
 * A switch that can be set without telling its listener.
 */
public class SwitchCompatFix extends SwitchCompat {
    /**
     * CompoundButton has no getter for its listener, so a copy is kept to restore it.
     */
    private OnCheckedChangeListener listener;

    public SwitchCompatFix(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
        super.setOnCheckedChangeListener(listener);
    }

    /** With notify false, the listener is not told of the change. */
    public void setChecked(boolean checked, boolean notify) {
        if (notify) {
            setChecked(checked);
        } else {
            // Without a listener, setChecked still changes the state and the drawable but tells no
            // one. The listener is put back at once.
            super.setOnCheckedChangeListener(null);
            setChecked(checked);
            super.setOnCheckedChangeListener(listener);
        }
    }
}
