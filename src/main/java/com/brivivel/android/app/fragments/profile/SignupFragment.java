/*
 * Runs the sign-up screen. It seeds the email from navigation params, validates email, password,
 * repeat password and an optional access code, then calls socialProvider.register through the base
 * class's subscribeToLogin. Failures reach handleJsonRpcException: an unverified account opens the
 * verification screen, and two known server messages open dialogs. Leaving for login either pops
 * the back stack into the existing LoginFragment or pushes a new one, carrying the typed email
 * either way. The email moves between the params, the saved state, setEmail and the edit text.
 */
package com.brivivel.android.app.fragments.profile;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseFragment;
import com.brivivel.android.app.fragments.base.BaseLoginFragment;
import com.brivivel.android.app.model.profile.LoginResponse;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.brivivel.android.app.rpc.RpcError;
import com.brivivel.android.app.ui.navigation.ContentSwitcherCompat;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.SignUpParams;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.BrowserUtils;
import com.brivivel.android.app.utils.FormActionStateHelper;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Inject;

import rx.Observable;
import rx.subscriptions.Subscriptions;

public class SignupFragment extends BaseLoginFragment implements ParametrizedFragment<SignUpParams> {
    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;
    @BindView(R.id.app_bar_layout)
    AppBarLayout appBarLayout;
    @BindView(R.id.sign_up_action)
    BrivivelButton mSignupButton;
    @BindView(R.id.switch_action_container)
    View switchActionContainer;
    @BindView(R.id.sign_up_info_label)
    TextView signUpInfoTextView;
    @BindView(R.id.app_icon)
    ImageView appIcon;
    @BindView(R.id.app_name)
    TextView appName;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindColor(R.color.linkColor)
    int linkColor;

    @Inject
    AppMetadataHelper appMetadataHelper;
    @Inject
    Cursor<AppearanceSettings.Colors> appearanceColors;

    /**
     * Not bound by ButterKnife. It is looked up in onViewCreated, so it stays null until then;
     * setEmail checks for that.
     */
    FloatLabelEditText emailEditText;
    @BindView(R.id.password_edit_text)
    FloatLabelEditText passwordEditText;
    @BindView(R.id.repeat_password_edit_text)
    FloatLabelEditText repeatPasswordEditText;
    @BindView(R.id.access_code_layout)
    View accessCodeLayout;
    @BindView(R.id.access_code)
    FloatLabelEditText accessCode;
    @BindView(R.id.need_help)
    View needHelpIV;

    private FormActionStateHelper actionStateHelper;
    /**
     * Email to show in the form: set from params in onCreate or by setEmail, and copied into the
     * edit text in onViewCreated.
     */
    private String email;

    @Override
    protected void showProgress() {
        mProgressLayout.switchState(ProgressLayout.State.PROGRESS);
    }

    @Override
    protected void hideProgress() {
        mProgressLayout.switchState(ProgressLayout.State.CONTENT);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_sign_up;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SignUpParams params = getContentParams(this);
        email = params.email();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        emailEditText = (FloatLabelEditText) view.findViewById(R.id.email_edit_text);

        // Must run after emailEditText is assigned just above, because watchFormState calls
        // emailEditText.getEditText() and would throw on a null field.
        watchFormState();

        // Colors are read once from the cursor's current state, so a later appearance change does
        // not recolor this toolbar. The navigation icon finishes the whole activity.
        toolbar.setBackgroundColor(appearanceColors.getState().background());
        toolbar.setNavigationIcon(Utils.tintedDrawable(toolbar.getNavigationIcon(), appearanceColors.getState().foreground()));
        toolbar.setTitleTextColor(appearanceColors.getState().text());
        toolbar.setNavigationOnClickListener(v -> getBaseActivity().finish());
        toolbar.setTitle(getString(R.string.sign_up));

        appIcon.setImageDrawable(appMetadataHelper.getApplicationIconDrawable());
        appName.setText(appMetadataHelper.getApplicationName());

        mProgressLayout.setHideMode(ProgressLayout.HideMode.INVISIBLE);

        // The params email is written first so a saved email can overwrite it below. The "email"
        // key matches the one written in onSaveInstanceState.
        emailEditText.setText(email);

        if (savedInstanceState != null) {
            String savedEmail = savedInstanceState.getString("email");
            emailEditText.setText(savedEmail);
        }

        // Two separate clickify calls on the same text view, one per phrase, each opening its own
        // browser page.
        Utils.clickify(signUpInfoTextView,
                getString(R.string.terms_of_services),
                () -> BrowserUtils.showTermsOfService(getActivity()),
                true,
                linkColor);
        Utils.clickify(signUpInfoTextView,
                getString(R.string.privacy_policy),
                () -> BrowserUtils.showPrivacyPolicy(getActivity()),
                true,
                linkColor);

        // The button and the keyboard's done action both go through
        // updateAccessCodeIfNeedAndSignup, so validation runs the same way for both.
        mSignupButton.setOnClickListener(v -> updateAccessCodeIfNeedAndSignup());

        // Keep the access code text clear of the help icon once its width is known
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                EditText accessCodeEditText = accessCode.getEditText();
                accessCodeEditText.setPadding(
                        accessCodeEditText.getPaddingLeft(),
                        accessCodeEditText.getPaddingTop(),
                        needHelpIV.getWidth(),
                        accessCodeEditText.getPaddingBottom());

                // The listener removes itself after the first global layout. The help icon's width
                // is read only then, and the padding is set only once.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // Consumes only IME_ACTION_DONE by returning true. Any other action returns false and
        // keeps its default behaviour, such as moving to the next field.
        TextView.OnEditorActionListener imeActionListener = (editTextView, id, keyEvent) -> {
            if (id == EditorInfo.IME_ACTION_DONE) {
                updateAccessCodeIfNeedAndSignup();
                return true;
            }

            return false;
        };
        // The password field always moves on with NEXT. The repeat-password field's action is
        // switched between NEXT and DONE in showAccessCodeField.
        passwordEditText.getEditText().setImeOptions(EditorInfo.IME_ACTION_NEXT);
        repeatPasswordEditText.getEditText().setOnEditorActionListener(imeActionListener);
        accessCode.getEditText().setOnEditorActionListener(imeActionListener);
    }

    private void watchFormState() {
        // The button starts disabled before the helper takes over. Only the three credential
        // fields are registered, so the access code is not tracked by the helper.
        mSignupButton.setEnabled(false);

        actionStateHelper = new FormActionStateHelper(mSignupButton);
        actionStateHelper.addField(emailEditText.getEditText());
        actionStateHelper.addField(passwordEditText.getEditText());
        actionStateHelper.addField(repeatPasswordEditText.getEditText());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // actionStateHelper is created in onViewCreated, so it is cleared here, once per view
        // lifecycle.
        actionStateHelper.clear();
    }

    @Override
    public void showAccessCodeField(boolean show) {
        accessCodeLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        repeatPasswordEditText.getEditText().setImeOptions(show ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_DONE);

        if (show && !TextUtils.isEmpty(accessCode.getText())) {
            accessCode.setError(getString(R.string.invalid_event_id));
            Utils.requestFocusAndKeyboard(accessCode.getEditText());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Saves whatever is typed now, not the params email, so a restored view shows the user's
        // latest input.
        outState.putString("email", emailEditText.getText().toString());
    }

    /**
     * Credentials are validated first. The access code is checked and stored in settingsProvider
     * only while its layout is visible, and it is stored before sign-up starts. The local
     * accessCode string shadows the field, hence this.accessCode.
     */
    private void updateAccessCodeIfNeedAndSignup() {
        String email = emailEditText.getText().toString();
        String password = passwordEditText.getText().toString();
        String repeatPassword = repeatPasswordEditText.getText().toString();
        String accessCode = this.accessCode.getText().toString();

        if (!validateCredentials(email, password, repeatPassword)) {
            return;
        }

        if (accessCodeLayout.getVisibility() == View.VISIBLE) {
            if (!validateAccessCode(accessCode)) {
                return;
            }

            settingsProvider.setAccessCode(accessCode);
        }

        signup(email, password);
    }

    private void signup(String email, String password) {
        // Shows progress and hides the keyboard before the request. subscribeToLogin in the base
        // class receives the result.
        showProgress();
        Utils.hideKeyboard(getBaseActivity(), mSignupButton);
        // An unverified response becomes an error, so it reaches handleJsonRpcException instead of
        // the success path. A verified response maps to true only when its action is register.
        // toSingle expects exactly one emitted item.
        subscribeToLogin(socialProvider.register(email, password)
                .flatMap(response -> {
                    // Unverified accounts are routed to the verification screen via the error handler
                    if (!response.isVerified) {
                        RpcError<Void> emailVerificationError = new RpcError<>();
                        emailVerificationError.message = "email_verification";
                        return Observable.error(new JsonRpcException(emailVerificationError));
                    }
                    return Observable.just(response);
                })
                .map(response -> response.action == LoginResponse.Action.register)
                .toSingle());
    }

    @Override
    protected boolean handleJsonRpcException(JsonRpcException exception) {
        boolean handled = false;

        String error = exception.mRpcError.message;

        if ("email_verification".equals(error)) {
            // The verification screen gets the email as currently typed, not the one from params.
            ProfileVerificationFragment fragment = ContentSwitcherCompat.asFragment(
                    SignUpParams.create(emailEditText.getText().toString()),
                    ProfileVerificationFragment.class);
            openModalFragment(fragment);
            handled = true;
        } else {
            // Wraps the activity in the Material theme so both dialogs are styled with it.
            ContextThemeWrapper materialContextThemeWrapper = new ContextThemeWrapper(getActivity(), R.style.BrivivelMaterialTheme);
            if ("Email is already used".equals(error)) {
                MaterialDialog.Builder builder = new MaterialDialog.Builder(materialContextThemeWrapper);
                builder.content(R.string.this_email_is_already_used_error)
                        .positiveText(R.string.log_in)
                        .negativeText(android.R.string.cancel)
                        .onPositive((dialog, which) -> showLoginFragment())
                        .onNegative((dialog, which) -> dialog.dismiss())
                        .build();
                MaterialDialog dlg = builder.build();
                // Subscriptions.create runs dlg.dismiss when the subscription is unsubscribed, and
                // the subscription is handed to addOnDestroyViewSubscription.
                addOnDestroyViewSubscription(Subscriptions.create(dlg::dismiss));
                dlg.show();
                handled = true;

            } else if ("Registration is closed".equals(error)) {
                // The hub's access-code help email feeds the message text and both the send and
                // copy actions.
                HubSettings hubSettings = settingsProvider.getHubSettings();
                MaterialDialog.Builder builder = new MaterialDialog.Builder(materialContextThemeWrapper);
                builder.title(R.string.unrecognized_email)
                        .content(R.string.please_contact_event_organizer, IntentUtils.getSupportEmail(hubSettings.accessCodeHelpEmail))
                        .positiveText(R.string.send_email)
                        .negativeText(R.string.copy_email_address)
                        .neutralText(android.R.string.cancel)
                        .onPositive((dialog, which) -> IntentUtils.sendEmailToSupport(getActivity(), null, hubSettings.accessCodeHelpEmail))
                        .onNegative((dialog, which) -> IntentUtils.copyEmailToSupport(getActivity(), hubSettings.accessCodeHelpEmail))
                        .onNeutral((dialog, which) -> dialog.dismiss())
                        .build();
                MaterialDialog dlg = builder.build();
                addOnDestroyViewSubscription(Subscriptions.create(dlg::dismiss));
                dlg.show();
                handled = true;
            }
        }

        return handled;
    }

    /**
     * Checks run in a fixed order and stop at the first failure, so only one error is shown and
     * focused at a time. For example, with a valid email, "abc12" (length 5) fails the minimum of
     * 6. "abc123" with repeat "abc124" passes the length check but fails the match check.
     */
    private boolean validateCredentials(String email, String password, String repeatPassword) {
        if (TextUtils.isEmpty(email)) {
            emailEditText.setError(getString(R.string.email_is_empty));
            Utils.requestFocusAndKeyboard(emailEditText.getEditText());
        } else if (!Utils.isValidEmail(email)) {
            emailEditText.setError(getString(R.string.email_is_invalid));
            Utils.requestFocusAndKeyboard(emailEditText.getEditText());
        } else if (TextUtils.isEmpty(password)) {
            passwordEditText.setError(getString(R.string.password_is_empty));
            Utils.requestFocusAndKeyboard(passwordEditText.getEditText());
        } else if (password.length() < 6) {
            passwordEditText.setError(getString(R.string.password_is_too_short));
            Utils.requestFocusAndKeyboard(passwordEditText.getEditText());
        } else if (!password.equals(repeatPassword)) {
            repeatPasswordEditText.setError(getString(R.string.password_does_not_match));
            Utils.requestFocusAndKeyboard(repeatPasswordEditText.getEditText());
        } else {
            return true;
        }

        return false;
    }

    /**
     * Only emptiness is checked here. Whether the code is accepted is reported later through
     * showAccessCodeField.
     */
    private boolean validateAccessCode(String accessCode) {
        if (TextUtils.isEmpty(accessCode)) {
            this.accessCode.setError(getString(R.string.please_enter_event_id));
            Utils.requestFocusAndKeyboard(this.accessCode.getEditText());
        } else {
            return true;
        }

        return false;
    }

    @OnClick(R.id.log_in_action)
    public void onLoginClicked() {
        showLoginFragment();
    }

    private void showLoginFragment() {
        // Clears focus before navigating away from the form.
        View focusedView = getActivity().getCurrentFocus();
        if (focusedView != null) {
            focusedView.clearFocus();
        }

        // With nothing on the back stack, a new LoginFragment is pushed with slide animations and
        // the typed email.
        if (!backToLoginFragment()) {
            BaseFragment fragment = ContentSwitcherCompat.asFragment(
                    SignUpParams.create(emailEditText.getText().toString()),
                    LoginFragment.class);
            getBaseActivity().switchInnerFragment(fragment,
                    R.anim.slide_in_right,
                    R.anim.slide_out_left,
                    R.anim.slide_in_left,
                    R.anim.slide_out_right);
        }
    }

    /**
     * popBackStackImmediate runs synchronously, so the fragment restored into this fragment's
     * container id can be read right away. That fragment is expected to be a LoginFragment, and it
     * receives the typed email.
     */
    private boolean backToLoginFragment() {
        FragmentManager fm = getBaseActivity().getSupportFragmentManager();

        if (fm.getBackStackEntryCount() > 0) {
            fm.popBackStackImmediate();

            LoginFragment loginFragment = (LoginFragment) fm.findFragmentById(getId());
            loginFragment.setEmail(emailEditText.getText().toString());
            return true;
        }

        return false;
    }

    @Override
    public boolean onBackPressed() {
        return backToLoginFragment();
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    /**
     * Before the view exists, only the field is stored and onViewCreated applies it. Afterwards
     * the text is also written straight into the field.
     */
    public void setEmail(String email) {
        this.email = email;

        if (emailEditText != null) {
            emailEditText.setText(email);
        }
    }

    @Override
    public void onKeyboardShown() {
        switchActionContainer.setVisibility(View.INVISIBLE);
        appBarLayout.setExpanded(false, true);
    }

    @Override
    public void onKeyboardHidden() {
        switchActionContainer.setVisibility(View.VISIBLE);
        appBarLayout.setExpanded(true, true);
    }
}
