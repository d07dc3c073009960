/*
 * Reuses the credentials form without the old password field, and sends the email and both new
 * passwords to the presenter's connectEmail.
 */
package com.brivivel.android.app.fragments.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.brivivel.android.app.R;

/**
 * Gives a profile without an email login an email and a password.
 */
public class AddEmailFragment extends BaseCredentialsFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Adding an email asks for no current password, so its field is hidden.
        oldPasswordEditText.setVisibility(View.GONE);
    }

    @Override
    protected void submit() {
        // The email is trimmed, but the passwords are sent exactly as typed, spaces included.
        presenter.connectEmail(text(emailEditText), passwordEditText.getText().toString(),
                repeatPasswordEditText.getText().toString());
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.add_email);
    }
}
