package com.brivivel.android.app.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.design.widget.TextInputEditText;
import android.support.design.widget.TextInputLayout;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;

/**
 * A text field whose hint floats above it as a label; it makes its own edit text, with the
 * layout's android:inputType.
 */
public class FloatLabelEditText extends TextInputLayout {
    private static final int[] ATTRS = {android.R.attr.inputType};

    public FloatLabelEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Each field makes exactly one edit text of its own; getText and setText rely on it.
        TextInputEditText editText = new TextInputEditText(getContext());
        // ATTRS holds one attribute, so index 0 is android:inputType. Without it, the field is
        // plain text.
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        // single line first: set after the input type, it would replace a password's masking
        editText.setSingleLine(true);
        editText.setInputType(a.getInt(0, InputType.TYPE_CLASS_TEXT));
        // Read before recycling; the array must not be used afterwards.
        a.recycle();
        // as with an EditText's own error, a change of the text clears it
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setError(null);
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
        // Adding it is what makes getEditText return it, so getText and setText work only after
        // this line.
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
