package com.brivivel.android.app.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * The title inside a screen's own toolbar.
 */
public class CustomToolbarTitle extends AppCompatTextView {

    /**
     * Only the layout-inflation constructor, so it is made from XML.
     */
    public CustomToolbarTitle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
