package com.brivivel.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.InputType;
import android.util.AttributeSet;

/**
 * A text field whose hint floats above it as a label; it makes its own edit text, with the
 * layout's android:inputType.
 */
public class FloatLabelEditText extends TextInputLayout {
    private static final int[] ATTRS = {android.R.attr.inputType};

    public FloatLabelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextInputEditText editText = new TextInputEditText(getContext());
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        editText.setInputType(a.getInt(0, InputType.TYPE_CLASS_TEXT));
        a.recycle();
        editText.setSingleLine(true);
        addView(editText);
    }

    public Editable getText() {
        return getEditText().getText();
    }

    public void setText(String text) {
        getEditText().setText(text);
    }

    public void setError(String error) {
        super.setError(error);
    }
}
