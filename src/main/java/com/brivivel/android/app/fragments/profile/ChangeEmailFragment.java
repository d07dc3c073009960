/*
 * Reuses the credentials form to change the login email. After the base class builds the view, the
 * old-password and repeat-password fields are hidden. The email field is prefilled from the
 * profile's social map, and submit passes that email with the current password to the presenter.
 */
package com.brivivel.android.app.fragments.profile;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.profile.Profile;

/**
 * Changes the email of the profile's email login; the current password confirms it.
 */
public class ChangeEmailFragment extends BaseCredentialsFragment {

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the email and current password stay visible, matching the two values that submit
        // sends.
        oldPasswordEditText.setVisibility(View.GONE);
        repeatPasswordEditText.setVisibility(View.GONE);
    }

    @Override
    public void setProfile(Profile profile) {
        // The field is filled only while it is empty, so later setProfile calls never overwrite
        // text the user has already typed.
        if (emailEditText.getText().length() == 0) {
            emailEditText.setText(profile.social.get("brivivel"));
        }
    }

    @Override
    protected void submit() {
        presenter.changeEmail(text(emailEditText), passwordEditText.getText().toString());
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.change_email);
    }
}
