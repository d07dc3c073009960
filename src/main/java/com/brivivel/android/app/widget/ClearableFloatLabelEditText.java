package com.brivivel.android.app.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A float-label text field whose end icon clears it.
 */
public class ClearableFloatLabelEditText extends FloatLabelEditText {

    public ClearableFloatLabelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The end icon is kept for clearing, so the password toggle must stay off.
        setPasswordVisibilityToggleEnabled(false);
    }

    public void setHint(String hint) {
        super.setHint(hint);
    }
}
