/*
 * Finds the shared fields itself; on submit it hides the keyboard, covers the form with progress
 * and hands off to the subclass's submit. The presenter is attached and asked for the profile in
 * onStart, detached in onStop, and answers through the View callbacks. A validation or request
 * failure restores the form and either marks the field at fault or shows an alert. Success shows a
 * toast and finishes the activity.
 */
package com.brivivel.android.app.fragments.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.mvp.settings.CredentialError;
import com.brivivel.android.app.mvp.settings.CredentialsModificationPresenter;
import com.brivivel.android.app.mvp.settings.CredentialsValidator;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;

/**
 * The form shared by the add email, change email and change password screens: each shows the
 * fields it needs and sends them through the credentials presenter.
 */
public abstract class BaseCredentialsFragment extends BaseAppFragment
        implements CredentialsModificationPresenter.View, AppStageInjectable {

    /**
     * Set only in injectMembers.
     */
    CredentialsModificationPresenter presenter;

    ProgressLayout progressLayout;
    FloatLabelEditText emailEditText;
    FloatLabelEditText oldPasswordEditText;
    FloatLabelEditText passwordEditText;
    FloatLabelEditText repeatPasswordEditText;
    BrivivelButton submit;

    /** Sends the form to the presenter. */
    protected abstract void submit();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_credentials;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The views are looked up on each new view here rather than bound elsewhere.
        progressLayout = (ProgressLayout) view.findViewById(R.id.progress_layout);
        emailEditText = (FloatLabelEditText) view.findViewById(R.id.email_edit_text);
        oldPasswordEditText = (FloatLabelEditText) view.findViewById(R.id.old_password_edit_text);
        passwordEditText = (FloatLabelEditText) view.findViewById(R.id.password_edit_text);
        repeatPasswordEditText = (FloatLabelEditText) view.findViewById(R.id.repeat_password_edit_text);
        submit = (BrivivelButton) view.findViewById(R.id.submit);
        submit.setOnClickListener(v -> {
            Utils.hideKeyboard(getActivity(), v);
            // Progress shows before submit runs; each failure callback switches back to CONTENT,
            // while success finishes the activity.
            progressLayout.switchState(ProgressLayout.State.PROGRESS);
            submit();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.attachView(this);
        // The base form ignores the loaded profile, since setProfile is empty here.
        presenter.loadProfile();
    }

    @Override
    public void onStop() {
        presenter.detachView();
        super.onStop();
    }

    protected String text(FloatLabelEditText field) {
        return field.getText().toString().trim();
    }

    @Override
    public void applyColors(AppearanceSettings.Colors colors) {
        // The button uses the theme's colors reversed: foreground as the fill and background as
        // the text.
        submit.setBackgroundColor(colors.foreground());
        submit.setTextColor(colors.background());
    }

    @Override
    public void setProfile(Profile profile) {
    }

    @Override
    public void onCredentialsValidationFailed(CredentialsValidator.ValidationResult result) {
        progressLayout.switchState(ProgressLayout.State.CONTENT);
        // Empty or invalid email results mark the email field, empty or short password results
        // mark the password field, and any other result, including a mismatch, marks the repeat
        // field.
        switch (result) {
            case EMAIL_IS_EMPTY:
                showError(emailEditText, R.string.email_is_empty);
                break;
            case EMAIL_IS_INVALID:
                showError(emailEditText, R.string.email_is_invalid);
                break;
            case PASSWORD_IS_EMPTY:
                showError(passwordEditText, R.string.password_is_empty);
                break;
            case PASSWORD_IS_TOO_SHORT:
                showError(passwordEditText, R.string.password_is_too_short);
                break;
            default:
                showError(repeatPasswordEditText, R.string.password_does_not_match);
                break;
        }
    }

    private void showError(FloatLabelEditText field, int message) {
        field.setError(getString(message));
        // Focus and keyboard move to the marked field so the user can correct it right away.
        Utils.requestFocusAndKeyboard(field.getEditText());
    }

    @Override
    public void onCredentialsModified() {
        Toast.makeText(getActivity(), R.string.profile_updated, Toast.LENGTH_SHORT).show();
        getActivity().finish();
    }

    @Override
    public void onCredentialsModificationFailed(CredentialError error, Throwable e) {
        progressLayout.switchState(ProgressLayout.State.CONTENT);
        // A permission error is reported as a wrong password and an email already in use gets its
        // own alert; any other error goes through the generic user error along with the exception.
        switch (error) {
            case PERMISSION_ERROR:
                Utils.showAlert(getActivity(), getString(R.string.password_is_wrong));
                break;
            case EMAIL_ALREADY_USED_ERROR:
                Utils.showAlert(getActivity(), getString(R.string.email_is_already_used));
                break;
            default:
                Utils.userError(getActivity(), e, getString(R.string.couldnt_proceed_now_error_message), "credentials change failed");
                break;
        }
    }

    @Override
    public boolean startInModalMode() {
        // Opens on top of the current screen instead of replacing it.
        return true;
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        // Only the presenter comes from the component.
        presenter = component.credentialsModificationPresenter();
    }
}
