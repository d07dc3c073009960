package com.brivivel.android.app.ui.navigation.params;

/**
 * The email to sign in or up with, if one is known.
 */
public class SignUpParams extends JsonParams {
    public static final Creator<SignUpParams> CREATOR = creator(SignUpParams.class);

    /**
     * Null when no email is known.
     */
    private String email;

    public static SignUpParams create(String email) {
        SignUpParams params = new SignUpParams();
        params.email = email;
        return params;
    }

    public String email() {
        return email;
    }
}
