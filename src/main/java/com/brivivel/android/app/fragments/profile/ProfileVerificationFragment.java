/*
 * Shows an email-verification message with the address in bold and waits for the profile to report
 * VERIFIED, then calls subscribeToLogin with a Single of true. Checks come from a timer started in
 * onResume, first after 5 seconds and then every 60, and from the check button. Both use
 * checkRoutine, which turns any error into false, so a failed request counts as not yet verified
 * and does not end the stream. Pressing back logs out.
 */
package com.brivivel.android.app.fragments.profile;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.AccessCodeActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseLoginFragment;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.SignUpParams;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.ProgressLayout;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.internal.util.UtilityFunctions;

public class ProfileVerificationFragment extends BaseLoginFragment implements ParametrizedFragment<SignUpParams> {

    @BindView(R.id.message)
    TextView messageTV;

    @BindView(R.id.progress_layout)
    ProgressLayout progressLayout;

    private String email;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The email comes from the SignUpParams that LoginFragment builds from its email field.
        final SignUpParams params = getContentParams(this);
        email = params.email();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The address is put into the message and then bolded where it appears in the text.
        messageTV.setText(getString(R.string.email_verification_message, email));
        Utils.textSpan(messageTV, email, new StyleSpan(Typeface.BOLD));
    }

    @Override
    public void onResume() {
        super.onResume();

        // The timer starts on each resume; only true results pass the filter, so each verified
        // check calls subscribeToLogin.
        addOnPauseSubscription(Observable
                .interval(5L, 60L, TimeUnit.SECONDS)
                .flatMap(tick -> checkRoutine())
                .filter(UtilityFunctions.identity())
                .subscribe(verified -> { subscribeToLogin(Single.just(true)); }));
    }

    @OnClick
    protected void onCheckClick() {
        showProgress();
        // doAfterTerminate hides the progress on completion or error; a false result is filtered
        // out, so the progress just goes away with no login.
        addOnDestroyViewSubscription(
                checkRoutine()
                        .filter(UtilityFunctions.identity())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doAfterTerminate(this::hideProgress)
                        .subscribe(verified -> { subscribeToLogin(Single.just(true)); })
        );
    }

    private Observable<Boolean> checkRoutine() {
        // An error from myProfile becomes false, so one failed request neither stops polling nor
        // shows an error.
        return socialProvider.myProfile()
                .map(profile -> profile.verified == Profile.EmailVerified.VERIFIED)
                .onErrorReturn(throwable -> false);
    }

    @Override
    public boolean onBackPressed() {
        // The logout result is dropped; returning false means this fragment does not take the back
        // press as handled.
        socialProvider.logout().subscribe(RxUtils.nop());
        return false;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.email_verification_title);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_verify_email;
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    protected void showProgress() {
        progressLayout.switchState(ProgressLayout.State.PROGRESS);
    }

    @Override
    protected void hideProgress() {
        progressLayout.switchState(ProgressLayout.State.CONTENT);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    @Override
    protected void showAccessCodeField(boolean visible) {
        if (visible) {
            // Only a request to show the field has an effect: it opens AccessCodeActivity, and
            // false is ignored.
            startActivity(AccessCodeActivity.intent(getBaseActivity()));
        }
    }
}
