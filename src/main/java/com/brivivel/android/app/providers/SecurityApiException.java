package com.brivivel.android.app.providers;

/**
 * The server refused the app: its access code is missing or wrong.
 */
public class SecurityApiException extends RuntimeException {
    /**
     * Unchecked, so the code that throws it need not declare it.
     */
    public SecurityApiException(String message) {
        super(message);
    }
}
