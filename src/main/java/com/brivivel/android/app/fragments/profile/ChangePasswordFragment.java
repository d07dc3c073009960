/*
 * Reuses the credentials form to change the password: once the base view exists the email field is
 * hidden, and submit hands the old, new and repeated passwords to the presenter exactly as typed.
 */
package com.brivivel.android.app.fragments.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.brivivel.android.app.R;

/**
 * Changes the password; the server checks the old one.
 */
public class ChangePasswordFragment extends BaseCredentialsFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emailEditText.setVisibility(View.GONE);
    }

    @Override
    protected void submit() {
        // No local check happens here; all three strings go to the presenter unchanged, including
        // empty ones.
        presenter.changePassword(oldPasswordEditText.getText().toString(),
                passwordEditText.getText().toString(), repeatPasswordEditText.getText().toString());
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.change_password);
    }
}
