package com.brivivel.android.app.model.exceptions;

/**
 * An error whose message is meant for the user.
 */
public class ExplainedException extends RuntimeException {
    /**
     * The cause is kept alongside; only the message is meant for the user.
     */
    public ExplainedException(String message, Throwable cause) {
        super(message, cause);
    }
}
