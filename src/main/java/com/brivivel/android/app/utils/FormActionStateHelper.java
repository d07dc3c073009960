/*
 * Keeps a view enabled only while every registered text field is non-empty. Each added field gets
 * the one shared watcher, and any change to any field re-checks them all and sets the view's
 * enabled state.
 */
package com.brivivel.android.app.utils;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;

/**
 * Enables a form's action only while every one of its fields holds text.
 */
public class FormActionStateHelper {
    private final View action;
    private final List<EditText> fields = new ArrayList<>();
    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        // Fires after an edit in any registered field, so the whole set is re-checked, not just
        // the field that changed.
        @Override
        public void afterTextChanged(Editable s) {
            update();
        }
    };

    public FormActionStateHelper(View action) {
        this.action = action;
    }

    public void addField(EditText field) {
        fields.add(field);
        field.addTextChangedListener(watcher);
        // Checks at once, so the action reflects the new field's current text before any typing.
        update();
    }

    public void clear() {
        for (EditText field : fields) {
            field.removeTextChangedListener(watcher);
        }
        // The action keeps the enabled state it last had; nothing is re-checked here.
        fields.clear();
    }

    /**
     * With no fields the loop never runs and the action ends up enabled.
     */
    private void update() {
        boolean filled = true;
        for (EditText field : fields) {
            filled &= !TextUtils.isEmpty(field.getText());
        }
        action.setEnabled(filled);
    }
}
