package com.brivivel.android.app.mvp.settings;

/**
 * Why the server refused to change the credentials.
 */
public enum CredentialError {
    /**
     * UNKNOWN_ERROR covers refusals that fit none of the other three.
     */
    SECURITY_ERROR, PERMISSION_ERROR, EMAIL_ALREADY_USED_ERROR, UNKNOWN_ERROR
}
