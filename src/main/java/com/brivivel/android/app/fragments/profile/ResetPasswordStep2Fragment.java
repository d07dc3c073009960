/*
 * Second step of a password reset. It reads the email from the navigation params into a field and
 * shows it in the confirmation message. On continue it finishes the hosting activity with
 * RESULT_OK and the email under the "reset_email" extra.
 */
package com.brivivel.android.app.fragments.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.ResetPasswordParams;

/**
 * Second step of resetting the password: says where the link went, and hands the email back to
 * the login screen.
 */
public class ResetPasswordStep2Fragment extends BaseAppFragment implements ParametrizedFragment<ResetPasswordParams> {

    TextView messageTV;

    private String email;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reset_password_step2;
    }

    @Override
    public String getTitle(android.content.Context context) {
        return context.getString(R.string.reset_password);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Params are reread on every view creation, restores included, because the email is not
        // saved in the instance state.
        ResetPasswordParams params = getContentParams(this);
        email = params.email();
        messageTV.setText(getString(R.string.reset_password_message, email));
    }

    void onContinueClick() {
        // The result is set before finish() so that it is delivered with the closing activity; the
        // "reset_email" key must match what the receiving side reads.
        getBaseActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("reset_email", email));
        getBaseActivity().finish();
    }
}
