/*
 * The credentials screen's contract: loadProfile lets the view show the current profile, and each
 * of the three changes reports one of three outcomes to the View: a validation failure with its
 * result, success, or a server failure with a CredentialError and the throwable.
 */
package com.brivivel.android.app.mvp.settings;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.mvp.Presenter;

/**
 * Adds an email login, changes the email or changes the password.
 */
public interface CredentialsModificationPresenter extends Presenter<CredentialsModificationPresenter.View> {

    void loadProfile();

    void connectEmail(String email, String password, String repeatPassword);

    void changeEmail(String email, String password);

    void changePassword(String oldPassword, String newPassword, String repeatPassword);

    interface View {
        void applyColors(AppearanceSettings.Colors colors);

        void setProfile(Profile profile);

        void onCredentialsValidationFailed(CredentialsValidator.ValidationResult result);

        void onCredentialsModified();

        void onCredentialsModificationFailed(CredentialError error, Throwable e);
    }
}
