package com.brivivel.android.app.mvp.settings;

import android.text.TextUtils;

import com.brivivel.android.app.utils.Utils;

/**
 * The sign-up form's rules for an email and a password, checked in order; the first failure is
 * the result.
 */
public class CredentialsValidator {
    /**
     * Inclusive minimum: a 6-character password passes, and a 5-character one is
     * PASSWORD_IS_TOO_SHORT.
     */
    static final int MIN_PASSWORD_LENGTH = 6;

    public enum ValidationResult {
        SUCCESS, EMAIL_IS_EMPTY, EMAIL_IS_INVALID, PASSWORD_IS_EMPTY, PASSWORD_IS_TOO_SHORT, PASSWORD_DOES_NOT_MATCH
    }

    /** A new email with a new password and its repeat. */
    public ValidationResult validate(String email, String password, String repeatPassword) {
        ValidationResult result = validateEmail(email);
        // The password is checked only once the email passes, so at most one error is reported.
        return result != ValidationResult.SUCCESS ? result : validatePassword(password, repeatPassword);
    }

    /** A new email with the current password, which only the server can check. */
    public ValidationResult validate(String email, String password) {
        ValidationResult result = validateEmail(email);
        // There is no length check here, so any non-empty current password goes on to the server.
        if (result == ValidationResult.SUCCESS && TextUtils.isEmpty(password)) {
            result = ValidationResult.PASSWORD_IS_EMPTY;
        }
        return result;
    }

    public ValidationResult validatePassword(String password, String repeatPassword) {
        if (TextUtils.isEmpty(password)) {
            return ValidationResult.PASSWORD_IS_EMPTY;
        } else if (password.length() < MIN_PASSWORD_LENGTH) {
            return ValidationResult.PASSWORD_IS_TOO_SHORT;
        } else if (!password.equals(repeatPassword)) {
            return ValidationResult.PASSWORD_DOES_NOT_MATCH;
        }
        return ValidationResult.SUCCESS;
    }

    private ValidationResult validateEmail(String email) {
        // TextUtils.isEmpty counts null as empty too.
        if (TextUtils.isEmpty(email)) {
            return ValidationResult.EMAIL_IS_EMPTY;
        } else if (!Utils.isValidEmail(email)) {
            return ValidationResult.EMAIL_IS_INVALID;
        }
        return ValidationResult.SUCCESS;
    }
}
