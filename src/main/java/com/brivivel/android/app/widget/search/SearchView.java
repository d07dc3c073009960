/*
 * An AppCompatEditText for search input. Its setHint takes a String and passes it to the base
 * CharSequence setHint.
 */
package com.brivivel.android.app.widget.search;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * The field a list is searched with.
 */
public class SearchView extends AppCompatEditText {

    public SearchView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHint(String hint) {
        super.setHint(hint);
    }
}
