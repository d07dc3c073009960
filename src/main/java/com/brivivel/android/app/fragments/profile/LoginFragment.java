/*
 * Runs the email-and-password login screen: it fills the email field, checks the form, optionally
 * takes an access code, and sends the credentials through socialProvider.login. The email comes
 * from the content params, saved state, setEmail or the password-reset result. An account that is
 * not verified is turned into an "email_verification" RPC error, which handleJsonRpcException
 * answers by opening ProfileVerificationFragment as a modal. The signup button and Back both pop
 * an earlier SignupFragment off the back stack when there is one, and the signup button pushes a
 * new SignupFragment otherwise. onViewCreated relies on the bound view fields already being set,
 * and watchFormState must follow the manual lookup of the email field.
 */
package com.brivivel.android.app.fragments.profile;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseFragment;
import com.brivivel.android.app.fragments.base.BaseLoginFragment;
import com.brivivel.android.app.model.profile.LoginResponse;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.brivivel.android.app.rpc.RpcError;
import com.brivivel.android.app.ui.navigation.ContentSwitcherCompat;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.ResetPasswordParams;
import com.brivivel.android.app.ui.navigation.params.SignUpParams;
import com.brivivel.android.app.utils.FormActionStateHelper;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.BrivivelButton;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.ProgressLayout;
import com.yheriatovych.reductor.Cursor;

import rx.Observable;

public class LoginFragment extends BaseLoginFragment implements ParametrizedFragment<SignUpParams> {

    @BindView(R.id.appbar)
    AppBarLayout appBarLayout;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.progress_layout)
    ProgressLayout mProgressLayout;

    @BindView(R.id.password_edit_text)
    FloatLabelEditText passwordEditText;

    @BindView(R.id.forgot_password_text_view)
    TextView forgotPasswordTV;

    @BindView(R.id.login_button)
    BrivivelButton loginButton;

    @BindView(R.id.access_code)
    FloatLabelEditText accessCode;

    @BindView(R.id.access_code_layout)
    View accessCodeLayout;

    @BindView(R.id.switch_action_container)
    View switchActionContainer;

    @BindView(R.id.need_help)
    View needHelpIV;

    @BindDimen(R.dimen.margin_tiny)
    int forgotPasswordMargin;

    /**
     * Read in onViewCreated for the toolbar background, icon tint and title colors, so it must be
     * injected before the view is created.
     */
    Cursor<AppearanceSettings.Colors> appColorsCursor;

    /**
     * Created in watchFormState for each new view and cleared in onDestroyView, so it lives
     * exactly as long as the current view.
     */
    private FormActionStateHelper actionStateHelper;

    FloatLabelEditText emailEditText;
    /**
     * Email to prefill. It comes from the content params, or from the saved state, and may later
     * be replaced through setEmail.
     */
    private String email;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void showProgress() {
        mProgressLayout.switchState(ProgressLayout.State.PROGRESS);
    }

    @Override
    protected void hideProgress() {
        mProgressLayout.switchState(ProgressLayout.State.CONTENT);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The params always supply the starting email, which is also used when no state was saved.
        final SignUpParams params = getContentParams(this);
        email = params.email();
        // Kept for a save made before the view is created again.
        if (savedInstanceState != null) {
            email = savedInstanceState.getString("email", email);
        }
    }

    @Override
    public void onViewCreated(View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Found by hand rather than bound, and this must come before watchFormState, which reads
        // this field.
        emailEditText = (FloatLabelEditText) view.findViewById(R.id.email_edit_text);
        watchFormState();

        toolbar.setBackgroundColor(appColorsCursor.getState().background());
        toolbar.setNavigationIcon(Utils.tintedDrawable(toolbar.getNavigationIcon(), appColorsCursor.getState().foreground()));
        toolbar.setTitleTextColor(appColorsCursor.getState().text());
        toolbar.setNavigationOnClickListener(v -> getBaseActivity().finish());
        toolbar.setTitle(getString(R.string.log_in));

        mProgressLayout.setHideMode(ProgressLayout.HideMode.INVISIBLE);
        emailEditText.setText(email);

        // A saved email wins over the one set just above, so text the user typed survives
        // recreation.
        if (savedInstanceState != null) {
            String emailFromSavedState = savedInstanceState.getString("email");
            emailEditText.setText(emailFromSavedState);
        }

        // Makes the "forgot password" text clickable, with passwordRecovery as the action.
        Utils.clickify(forgotPasswordTV, getString(R.string.forgot_password), this::passwordRecovery, false);

        // needHelpIV has no width until the first layout pass, so the padding is set from inside a
        // layout listener.
        view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on its first call so the padding is applied once, not on every later
                // layout.
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                EditText editText = accessCode.getEditText();
                // Right padding equal to the help icon's width keeps typed access-code text from
                // running under the icon.
                editText.setPadding(editText.getPaddingLeft(), editText.getPaddingTop(), needHelpIV.getWidth(), editText.getPaddingBottom());
            }
        });

        // Done from the keyboard submits the form just like the login button; any other action is
        // left to the system.
        TextView.OnEditorActionListener onEditorActionListener = (textView, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                loginWithEmail();
                return true;
            }
            return false;
        };

        accessCode.getEditText().setOnEditorActionListener(onEditorActionListener);
        passwordEditText.getEditText().setOnEditorActionListener(onEditorActionListener);

        passwordEditText.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The forgot-password link shows only while the password is empty and hides as
                // soon as one character is typed.
                forgotPasswordTV.setVisibility(TextUtils.isEmpty(s) ? View.VISIBLE : View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) { }
        });
    }

    private void watchFormState() {
        // Starts disabled so the form cannot be sent before the helper has looked at the fields.
        loginButton.setEnabled(false);
        actionStateHelper = new FormActionStateHelper(loginButton);

        actionStateHelper.addField(passwordEditText.getEditText());
        actionStateHelper.addField(emailEditText.getEditText());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the helper's hold on views that are being destroyed.
        actionStateHelper.clear();
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // When the view was never created, the email from params or setEmail is saved instead of
        // the field text.
        outState.putString("email", emailEditText != null ? emailEditText.getText().toString() : email);
    }

    @OnClick
    public void loginWithEmail() {
        final String email = emailEditText.getText().toString();
        final String password = passwordEditText.getText().toString();
        final String accessCodeText = accessCode.getText().toString();

        // Credentials are checked first, so an empty email is reported before any access-code
        // error.
        if (!validateCredentials(email, password)) {
            return;
        }

        // The access code counts only while its layout is visible; a hidden field's text is
        // ignored.
        if (accessCodeLayout.getVisibility() == View.VISIBLE) {
            if (!validateAccessCode(accessCodeText)) {
                return;
            } else {
                // The code is stored before login starts, so the login request runs after the new
                // code is set.
                settingsProvider.setAccessCode(accessCodeText);
            }
        }

        login(email, password);
    }

    private void login(String email, String password) {
        showProgress();
        Utils.hideKeyboard(getBaseActivity(), loginButton);

        // The chain fails an unverified response, maps the response to whether its action is
        // register, and gives both "wrong_email_pass" and "Email not found" the same message.
        // toSingle errors unless exactly one item arrives.
        subscribeToLogin(
                socialProvider.login(email, password)
                        .flatMap(response -> {
                            Observable<LoginResponse> result;
                            // An unverified account never reaches subscribeToLogin as a value; the
                            // "email_verification" message set below is the key
                            // handleJsonRpcException matches.
                            if (!response.isVerified) {
                                RpcError error = new RpcError<>();
                                error.message = "email_verification";
                                result = Observable.error(new JsonRpcException(error));
                            } else {
                                result = Observable.just(response);
                            }
                            return result;
                        })
                        .map(response -> response.action == LoginResponse.Action.register)
                        .compose(RxUtils.explainRpcErrors(
                                "wrong_email_pass", getString(R.string.email_or_password_is_invalid),
                                "Email not found", getString(R.string.email_or_password_is_invalid))
                        )
                        .toSingle()
        );
    }

    @OnClick
    public void showSignupFragment() {

        // Going back to an existing SignupFragment avoids stacking a second copy on the back
        // stack.
        if (backToSignupFragment()) {
            return;
        }

        // The email typed so far is carried over so the user does not retype it on the signup
        // screen.
        BaseFragment fragment = ContentSwitcherCompat.asFragment(SignUpParams.create(emailEditText.getText().toString()), SignupFragment.class);

        getBaseActivity().switchInnerFragment(
                fragment,
                R.anim.slide_in_right,
                R.anim.slide_out_left,
                R.anim.slide_in_left,
                R.anim.slide_out_right
        );
    }

    @Override
    protected boolean handleJsonRpcException(JsonRpcException e) {
        // Only the marker set in login is handled here; returning false leaves every other RPC
        // error to the base class.
        if ("email_verification".equals(e.mRpcError.message)) {
            SignUpParams params = SignUpParams.create(emailEditText.getText().toString());
            openModalFragment(ContentSwitcherCompat.asFragment(params, ProfileVerificationFragment.class));
            return true;
        }
        return false;
    }

    @Override
    public void showAccessCodeField(boolean visible) {
        accessCodeLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        // With the access-code field shown, Done on the password becomes Next, so only the
        // access-code field submits.
        passwordEditText.getEditText().setImeOptions(visible ? EditorInfo.IME_ACTION_NEXT : EditorInfo.IME_ACTION_DONE);
        // Showing the field while it already holds text marks that code with the invalid_event_id
        // message and focuses it.
        if (visible && !TextUtils.isEmpty(accessCode.getText())) {
            accessCode.setError(getString(R.string.invalid_event_id));
            Utils.requestFocusAndKeyboard(accessCode.getEditText());
        }
    }

    private boolean validateCredentials(final String email, final String password) {
        if (TextUtils.isEmpty(email)) {
            emailEditText.setError(getString(R.string.email_is_empty));
            Utils.requestFocusAndKeyboard(emailEditText.getEditText());
            return false;
        }

        // Only the presence of '@' is checked, so "a@" passes while "ab" shows email_is_invalid.
        if (!email.contains("@")) {
            emailEditText.setError(getString(R.string.email_is_invalid));
            Utils.requestFocusAndKeyboard(emailEditText.getEditText());
            return false;
        }

        if (TextUtils.isEmpty(password)) {
            passwordEditText.setError(getString(R.string.password_is_empty));
            Utils.requestFocusAndKeyboard(passwordEditText.getEditText());
            return false;
        }

        return true;
    }

    private boolean validateAccessCode(String accessCodeText) {
        if (TextUtils.isEmpty(accessCodeText)) {
            accessCode.setError(getString(R.string.please_enter_event_id));
            Utils.requestFocusAndKeyboard(accessCode.getEditText());
            return false;
        }

        return true;
    }

    private void passwordRecovery() {
        // Request code 43 must match the check in onActivityResult, which puts the returned
        // "reset_email" into the email field.
        contentSwitcher().switchContentForResult(
                ContentTypes.RESET_PASSWORD,
                ResetPasswordParams.firstStep(emailEditText.getText().toString()),
                43
        );
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request codes go to the base class; a result other than RESULT_OK leaves the email
        // as it was.
        if (requestCode == 43) {
            if (resultCode == Activity.RESULT_OK) {
                String email = data.getStringExtra("reset_email");
                emailEditText.setText(email);
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    @Override
    public boolean onBackPressed() {
        // Returns true only after popping back to signup, so Back leaves this screen for the
        // signup screen when one is stacked.
        return backToSignupFragment();
    }

    private boolean backToSignupFragment() {

        FragmentManager fm = getBaseActivity().getSupportFragmentManager();
        // Any back-stack entry is taken to mean signup came first.
        boolean wasInSignup = fm.getBackStackEntryCount() > 0;
        if (wasInSignup) {
            // fm.popBackStackImmediate() runs before the lookup, so findFragmentById returns the restored fragment.
            // The cast assumes that fragment is a SignupFragment.
            fm.popBackStackImmediate();
            ((SignupFragment) fm.findFragmentById(getId())).setEmail(emailEditText.getText().toString());
        }

        return wasInSignup;
    }

    @Override
    public void onKeyboardShown() {
        // INVISIBLE keeps the container's space in the layout while the keyboard is up, and the
        // app bar collapses with animation.
        switchActionContainer.setVisibility(View.INVISIBLE);
        appBarLayout.setExpanded(false, true);
    }

    @Override
    public void onKeyboardHidden() {
        switchActionContainer.setVisibility(View.VISIBLE);
        appBarLayout.setExpanded(true, true);
    }

    public void setEmail(String email) {
        this.email = email;
        // Before the view exists, only the field is set, and onViewCreated later puts it into the
        // text box.
        if (emailEditText != null) {
            emailEditText.setText(email);
        }
    }

}
