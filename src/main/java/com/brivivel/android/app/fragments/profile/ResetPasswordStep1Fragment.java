/*
 * Runs the first step of a password reset. The email field starts from the navigation params, and
 * a tap checks the trimmed address before the RPC asks for a reset mail while the layout shows
 * progress. On success the activity's content switches to the second step, carrying the same
 * email. On failure the form comes back with an error. The request's subscription is registered
 * through addOnDestroyViewSubscription.
 */
package com.brivivel.android.app.fragments.profile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.ui.navigation.ContentSwitcherCompat;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.ResetPasswordParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;

import rx.android.schedulers.AndroidSchedulers;

/**
 * First step of resetting the password: asks the server to mail a reset link to the email.
 */
public class ResetPasswordStep1Fragment extends BaseAppFragment
        implements AppStageInjectable, ParametrizedFragment<ResetPasswordParams> {

    FloatLabelEditText mEmailEditText;
    ProgressLayout mProgressLayout;

    RpcApi rpcApi;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_reset_password_step1;
    }

    @Override
    public String getTitle(android.content.Context context) {
        return context.getString(R.string.reset_password);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Params prefill the field only on first creation, so a recreated view does not replace
        // the field's contents with the params again.
        if (savedInstanceState == null) {
            ResetPasswordParams params = getContentParams(this);
            mEmailEditText.setText(params.email());
        }
    }

    void onRequestResetCodeClick() {
        // The text is trimmed so that leading or trailing spaces neither fail validation nor reach
        // the server.
        String email = mEmailEditText.getText().toString().trim();
        if (!Utils.isValidEmail(email)) {
            // On the invalid path, a trimmed empty string gets the empty-field message and
            // anything else gets the invalid message; for example, "   " trims to "" and reads as
            // empty.
            mEmailEditText.setError(getString(TextUtils.isEmpty(email) ? R.string.email_is_empty : R.string.email_is_invalid));
            Utils.requestFocusAndKeyboard(mEmailEditText.getEditText());
            return;
        }
        // Progress replaces the form until the request ends; the error branch switches back to
        // content, while success leaves this screen for step two.
        mProgressLayout.switchState(ProgressLayout.State.PROGRESS);
        // explainRpcErrors is given the server's "Email not found" text paired with the localized
        // email_not_found string. Results are observed on the main thread because both outcomes
        // touch views. Step two receives the trimmed email, not the raw field text.
        addOnDestroyViewSubscription(rpcApi.profileResetPassword(email).toObservable()
                .compose(RxUtils.explainRpcErrors("Email not found", getString(R.string.email_not_found)))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ok -> getBaseActivity().switchContent(
                        ContentSwitcherCompat.asFragment(ResetPasswordParams.firstStep(email), ResetPasswordStep2Fragment.class)),
                        e -> {
                            // Restores the form so the user can correct the email and retry.
                            mProgressLayout.switchState(ProgressLayout.State.CONTENT);
                            Utils.userError(getActivity(), e, getString(R.string.unknown_error), "password reset failed");
                        }));
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
