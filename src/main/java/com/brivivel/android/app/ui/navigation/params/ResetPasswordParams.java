package com.brivivel.android.app.ui.navigation.params;

/**
 * The step of the password reset and the email it is for.
 */
public class ResetPasswordParams extends JsonParams {
    public static final Creator<ResetPasswordParams> CREATOR = creator(ResetPasswordParams.class);

    private String email;
    /**
     * firstStep sets 1. ContentTypes.RESET_PASSWORD opens the second step for any other value,
     * including 0.
     */
    private int step;

    public static ResetPasswordParams firstStep(String email) {
        ResetPasswordParams params = new ResetPasswordParams();
        params.email = email;
        params.step = 1;
        return params;
    }

    public String email() {
        return email;
    }

    public int step() {
        return step;
    }
}
