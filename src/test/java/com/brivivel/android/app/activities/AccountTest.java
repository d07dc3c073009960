/*
 * Drives signing in and up, email verification, password reset, the event ID and logout end to end
 * through Robolectric, against the server state held by the AppRunner rule. Most tests launch
 * MainActivity and reach the login ModalActivity from the drawer header. They fill
 * FloatLabelEditText fields and click, then check the screen (field errors, dialogs, started
 * activities, result codes) or the server records through app.state(). openLogin sets
 * mainController and main, which loginFromHeader reuses, so loginFromHeader must only follow a
 * launch. Results between modal activities are passed by hand with receiveResult, because
 * Robolectric does not deliver them itself.
 */
package com.brivivel.android.app.activities;

import static com.brivivel.android.app.AppRunner.click;
import static com.brivivel.android.app.AppRunner.content;
import static com.brivivel.android.app.AppRunner.started;
import static com.brivivel.android.app.AppRunner.string;
import static com.brivivel.android.app.AppRunner.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brivivel.android.app.AppRunner;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.profile.LoginFragment;
import com.brivivel.android.app.fragments.profile.ProfileVerificationFragment;
import com.brivivel.android.app.fragments.profile.ResetPasswordStep2Fragment;
import com.brivivel.android.app.fragments.profile.SignupFragment;
import com.brivivel.android.app.widget.FloatLabelEditText;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** Signing in and up, verifying, resetting the password, the event ID and logging out. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    /**
     * The rule owns the server whose records the tests edit before launching and read back in
     * their assertions.
     */
    @Rule
    public final AppRunner app = new AppRunner();
    private ActivityController<MainActivity> mainController;
    private MainActivity main;

    /** The login, as a signed-out user opens it from the drawer header. */
    private ModalActivity openLogin() {
        mainController = app.launch(MainActivity.class);
        return loginFromHeader();
    }

    private ModalActivity loginFromHeader() {
        main = mainController.get();
        // The header is clicked only once the title reads Home, so the click lands on the loaded
        // home screen and not on an earlier state of the activity.
        AppRunner.await(() -> "Home".equals(main.getTitle().toString()));
        click(view(main, R.id.avatar_image_container));
        // The avatar click is expected to start a ModalActivity that hosts the login.
        return started(main, ModalActivity.class);
    }

    private static FloatLabelEditText field(Activity activity, int id) {
        return view(activity, id);
    }

    /**
     * Returns null when the field shows no error, so assertNull can check that an earlier error
     * has gone.
     */
    private static String error(Activity activity, int id) {
        CharSequence error = field(activity, id).getError();
        return error == null ? null : error.toString();
    }

    /**
     * A field counts as masked while its inner EditText uses PasswordTransformationMethod, which
     * is how password input hides its characters.
     */
    private static boolean masked(Activity activity, int id) {
        return field(activity, id).getEditText().getTransformationMethod() instanceof PasswordTransformationMethod;
    }

    private static String userName(MainActivity main) {
        return ((TextView) main.findViewById(R.id.user_name)).getText().toString();
    }

    /**
     * A MaterialDialog keeps its text in its content view and a plain dialog keeps it in
     * android.R.id.message, so the checks work whichever kind the app shows.
     */
    private static String text(Dialog dialog) {
        return dialog instanceof MaterialDialog ? ((MaterialDialog) dialog).getContentView().getText().toString()
                : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /**
     * Clicks the first ClickableSpan whose covered text equals part exactly, by calling onClick as
     * a tap on that text would. If no span matches, the test fails and the message names the
     * missing link.
     */
    private static void clickLink(Activity activity, int id, String part) {
        TextView view = view(activity, id);
        Spanned text = (Spanned) view.getText();
        for (ClickableSpan span : text.getSpans(0, text.length(), ClickableSpan.class)) {
            if (text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString().equals(part)) {
                span.onClick(view);
                return;
            }
        }
        throw new AssertionError("no link " + part);
    }

    private static SharedPreferences appPreferences() {
        // The app's own preferences file, from which device_id, user_profile and access_cache are
        // read back.
        return RuntimeEnvironment.getApplication().getSharedPreferences("brivivel_app", Context.MODE_PRIVATE);
    }

    private static void logIn(ModalActivity login, String email, String password) {
        field(login, R.id.email_edit_text).setText(email);
        field(login, R.id.password_edit_text).setText(password);
        click(view(login, R.id.login_button));
    }

    @Test
    public void signInFromTheDrawerHeaderSignsThisDeviceInAndKeepsTheProfile() {
        ModalActivity login = openLogin();
        assertTrue(content(login) instanceof LoginFragment);
        assertFalse("the button waits for both fields", view(login, R.id.login_button).isEnabled());

        logIn(login, "anna@example.com", "secret1");
        AppRunner.await(login::isFinishing);

        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        // The stored device_id carries quote characters, which are stripped before comparing it
        // with the plain deviceId of the server's sessions.
        String device = appPreferences().getString("device_id", null).replace("\"", "");
        String anna = app.state().accountByEmail("anna@example.com").id;
        assertTrue(app.state().sessionsOf(anna).stream().anyMatch(s -> s.deviceId.equals(device)));
        // The profile is saved after the login screen finishes, so its presence is awaited rather
        // than asserted at once.
        AppRunner.await(() -> appPreferences().getString("user_profile", "").contains(anna));
    }

    @Test
    public void loginChecksItsFieldsAndExplainsTheServerErrors() {
        ModalActivity login = openLogin();
        LoginFragment fragment = content(login);

        // Calling loginWithEmail directly gets past the disabled button, so each check runs in
        // turn: an empty email, then "anna" without a domain, then a valid email with no password.
        fragment.loginWithEmail();
        assertEquals(string(R.string.email_is_empty), error(login, R.id.email_edit_text));
        field(login, R.id.email_edit_text).setText("anna");
        fragment.loginWithEmail();
        assertEquals(string(R.string.email_is_invalid), error(login, R.id.email_edit_text));
        field(login, R.id.email_edit_text).setText("anna@example.com");
        fragment.loginWithEmail();
        assertEquals(string(R.string.password_is_empty), error(login, R.id.password_edit_text));
        assertTrue(masked(login, R.id.password_edit_text));

        // A wrong password and an unknown email must both show the same message, so the dialog
        // never tells which of the two was wrong.
        logIn(login, "anna@example.com", "wrong");
        assertNull("the error goes once a password is typed", error(login, R.id.password_edit_text));
        AppRunner.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(string(R.string.email_or_password_is_invalid), text(ShadowDialog.getLatestDialog()));
        // Resetting the shadow clears the first dialog, so the next await only succeeds on a
        // dialog raised by the second attempt.
        ShadowDialog.reset();
        logIn(login, "nobody@example.com", "secret1");
        AppRunner.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(string(R.string.email_or_password_is_invalid), text(ShadowDialog.getLatestDialog()));
        assertFalse(login.isFinishing());

        // bob gives the right password but is unverified, so instead of finishing, the login
        // starts another ModalActivity for verification.
        logIn(login, "bob@example.com", "secret2");
        ModalActivity verification = started(login, ModalActivity.class);
        assertTrue("an unverified account goes to verification", content(verification) instanceof ProfileVerificationFragment);
    }

    @Test
    public void signUpChecksItsFormAndOpensVerificationForTheNewAccount() {
        ModalActivity login = openLogin();
        click(view(login, R.id.switch_action_container));
        AppRunner.idle();
        SignupFragment signup = content(login);
        // Each case row holds the email, password and repeat texts, then the index in fields of
        // the field expected to show the error, then the message. For example the third row types
        // secret3 and secret4, index 2, so the repeat field must show password_does_not_match.
        int[] fields = {R.id.email_edit_text, R.id.password_edit_text, R.id.repeat_password_edit_text};

        String[][] cases = {
                {"carl", "secret3", "secret3", "0", string(R.string.email_is_invalid)},
                {"carl@example.com", "abc", "abc", "1", string(R.string.password_is_too_short)},
                {"carl@example.com", "secret3", "secret4", "2", string(R.string.password_does_not_match)}};
        for (String[] c : cases) {
            for (int i = 0; i < 3; i++) {
                field(login, fields[i]).setText(c[i]);
            }
            click(view(login, R.id.sign_up_action));
            assertEquals(c[4], error(login, fields[Integer.parseInt(c[3])]));
        }
        // After the last case the password field holds secret3, which has seven characters, so the
        // too-short error left by the second case must have cleared.
        assertNull("a 7-character password clears the too-short error", error(login, R.id.password_edit_text));
        assertTrue(masked(login, R.id.password_edit_text) && masked(login, R.id.repeat_password_edit_text));
        // None of the refused attempts may have created the account on the server.
        assertNull(app.state().accountByEmail("carl@example.com"));

        field(login, R.id.repeat_password_edit_text).setText("secret3");
        click(view(login, R.id.sign_up_action));
        ModalActivity verification = started(login, ModalActivity.class);
        assertTrue(content(verification) instanceof ProfileVerificationFragment);
        assertEquals("secret3", app.state().accountByEmail("carl@example.com").password);
        // The sign-up fragment is still added, since verification opens in a new activity on top
        // of it.
        assertTrue(signup.isAdded());
    }

    @Test
    public void signUpServerErrorsOpenTheirDialogsAndTheLinksOpen() {
        // The help address is set on the hub before the launch, so the app already has it when
        // registration turns out closed.
        app.state().hub().settings.put("accessCodeHelpEmail", "help@example.com");
        ModalActivity login = openLogin();
        click(view(login, R.id.switch_action_container));
        AppRunner.idle();
        clickLink(login, R.id.sign_up_info_label, string(R.string.privacy_policy));
        // Each link starts an activity whose data is the link's URL string resource.
        assertEquals(string(R.string.privacy_policy_url), shadowOf(login).getNextStartedActivity().getDataString());
        clickLink(login, R.id.sign_up_info_label, string(R.string.terms_of_services));
        assertEquals(string(R.string.terms_of_services_url), shadowOf(login).getNextStartedActivity().getDataString());

        field(login, R.id.email_edit_text).setText("anna@example.com");
        field(login, R.id.password_edit_text).setText("secret9");
        field(login, R.id.repeat_password_edit_text).setText("secret9");
        click(view(login, R.id.sign_up_action));
        // anna's email already exists, so the server refuses the sign-up and the app shows a
        // dialog. Its positive button returns to the login form, keeping the typed email.
        AppRunner.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog used = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.this_email_is_already_used_error), text(used));
        used.getActionButton(DialogAction.POSITIVE).performClick();
        AppRunner.idle();
        assertTrue("log in goes back to the login", content(login) instanceof LoginFragment);
        assertEquals("anna@example.com", field(login, R.id.email_edit_text).getText().toString());

        // With registration closed the refusal dialog names the help address. Its positive button
        // starts a wrapper intent whose EXTRA_INTENT is a mailto for that address.
        app.state().hub().settings.put("registrationClosed", true);
        click(view(login, R.id.switch_action_container));
        AppRunner.idle();
        field(login, R.id.email_edit_text).setText("dora@example.com");
        field(login, R.id.password_edit_text).setText("secret9");
        field(login, R.id.repeat_password_edit_text).setText("secret9");
        // Cleared again so that the await below can only be satisfied by the registration-closed
        // dialog.
        ShadowDialog.reset();
        click(view(login, R.id.sign_up_action));
        AppRunner.await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog);
        MaterialDialog closed = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.please_contact_event_organizer, "help@example.com"), text(closed));
        closed.getActionButton(DialogAction.POSITIVE).performClick();
        Intent email = shadowOf(login).getNextStartedActivity();
        assertEquals("mailto:help@example.com",
                ((Intent) email.getParcelableExtra(Intent.EXTRA_INTENT)).getDataString());
    }

    @Test
    public void verificationLogsOutOnBackAndCompletesTheLoginOnceTheEmailIsVerified() {
        ModalActivity login = openLogin();
        logIn(login, "bob@example.com", "secret2");
        ModalActivity first = started(login, ModalActivity.class);
        String bob = app.state().accountByEmail("bob@example.com").id;
        assertFalse(app.state().sessionsOf(bob).isEmpty());
        // Backing out of verification logs bob out, so his server sessions are expected to end.
        first.onBackPressed();
        AppRunner.await(() -> app.state().sessionsOf(bob).isEmpty());

        logIn(login, "bob@example.com", "secret2");
        ModalActivity verification = started(login, ModalActivity.class);
        assertTrue(((TextView) view(verification, R.id.message)).getText().toString().contains("bob@example.com"));
        click(view(verification, R.id.continue_action));
        AppRunner.idle();
        assertFalse("not verified yet", verification.isFinishing());

        // Marking bob verified on the server lets the second continue succeed and finish with
        // RESULT_OK.
        app.state().accountByEmail("bob@example.com").verified = true;
        click(view(verification, R.id.continue_action));
        AppRunner.await(verification::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verification).getResultCode());
        // The verification result is handed to the login by hand, and the login then finishes as
        // well.
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        assertTrue("the login ends with the verification", login.isFinishing());
    }

    @Test
    public void resetPasswordMailsTheLinkAndHandsTheEmailBackToTheLogin() {
        ModalActivity login = openLogin();
        field(login, R.id.email_edit_text).setText("anna@example.com");
        // The email typed on the login is carried over to the reset screen.
        clickLink(login, R.id.forgot_password_text_view, string(R.string.forgot_password));
        ModalActivity reset = started(login, ModalActivity.class);
        assertEquals("anna@example.com", field(reset, R.id.email_edit_text).getText().toString());

        field(reset, R.id.email_edit_text).setText("nobody@example.com");
        click(view(reset, R.id.request_reset_code));
        AppRunner.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(string(R.string.email_not_found), text(ShadowDialog.getLatestDialog()));

        field(reset, R.id.email_edit_text).setText("anna@example.com");
        click(view(reset, R.id.request_reset_code));
        AppRunner.await(() -> content(reset) instanceof ResetPasswordStep2Fragment);
        // Only the known email was recorded as a reset request; the attempt for the unknown
        // address left no entry.
        assertEquals(java.util.Collections.singletonList("anna@example.com"), app.state().resetRequests);
        assertEquals(string(R.string.reset_password_message, "anna@example.com"),
                ((TextView) view(reset, R.id.message)).getText().toString());

        click(view(reset, R.id.continue_action));
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        // Clearing the login email proves that the restored value comes from the reset screen's
        // result intent.
        field(login, R.id.email_edit_text).setText("");
        shadowOf(login).receiveResult(shadowOf(login).getNextStartedActivityForResult().intent,
                Activity.RESULT_OK, shadowOf(reset).getResultIntent());
        assertEquals("anna@example.com", field(login, R.id.email_edit_text).getText().toString());
    }

    @Test
    public void eventIdIsAskedUntilTheRightOneIsGiven() {
        // With an access code set on the hub, MainActivity starts AccessCodeActivity as soon as it
        // launches.
        app.state().hub().setAccessCode("CODE1");
        MainActivity main = app.launch(MainActivity.class).get();
        AccessCodeActivity access = started(main, AccessCodeActivity.class);

        click(view(access, R.id.submit));
        assertEquals(string(R.string.please_enter_event_id), error(access, R.id.access_code));
        field(access, R.id.access_code).setText("WRONG");
        click(view(access, R.id.submit));
        AppRunner.await(() -> string(R.string.invalid_event_id).equals(error(access, R.id.access_code)));
        access.onBackPressed();
        assertFalse("the event ID can not be skipped", access.isFinishing());

        // Lower-case code1 is accepted for CODE1, so the code is compared without regard to case.
        field(access, R.id.access_code).setText("code1");
        click(view(access, R.id.submit));
        AppRunner.await(access::isFinishing);
        // The accepted access is cached in preferences, and the home screen then loads the event
        // list and the signed-out name.
        assertTrue(appPreferences().getString("access_cache", "").contains("\"access\":true"));
        AppRunner.await(() -> AppRunner.texts(view(main, R.id.featured_events), R.id.event_name).contains("Mobile Summit"));
        AppRunner.await(() -> string(R.string.sign_in).equals(userName(main)));
    }

    @Test
    public void loginAsksForTheEventIdAndARejectedOneIsAskedAgain() {
        app.state().hub().setAccessCode("CODE1");
        ModalActivity login = openLogin();
        // With an access code set, the login shows its own event ID field.
        View accessCodeLayout = view(login, R.id.access_code_layout);
        assertEquals(View.VISIBLE, accessCodeLayout.getVisibility());

        logIn(login, "anna@example.com", "secret1");
        // The missing event ID is reported at once, when the login button is clicked with the
        // field empty.
        assertEquals(string(R.string.please_enter_event_id), error(login, R.id.access_code));

        field(login, R.id.access_code).setText("WRONG");
        click(view(login, R.id.login_button));
        AppRunner.await(() -> string(R.string.invalid_event_id).equals(error(login, R.id.access_code)));
        assertEquals(View.VISIBLE, accessCodeLayout.getVisibility());

        field(login, R.id.access_code).setText("CODE1");
        click(view(login, R.id.login_button));
        AppRunner.await(login::isFinishing);

        // need_help is still clickable after the login finished, and it explains where an event ID
        // comes from.
        click(view(login, R.id.need_help));
        MaterialDialog help = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(string(R.string.an_event_id_is_assigned_to_registered_attendees), text(help));
    }

    @Test
    public void socialButtonsFollowTheHub() {
        // Only Facebook is turned off on the hub, so its button hides while Twitter's stays
        // visible.
        app.state().hub().settings.put("facebookLogin", false);
        ModalActivity login = openLogin();
        AppRunner.await(() -> view(login, R.id.facebook_button).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, view(login, R.id.twitter_button).getVisibility());
    }

    @Test
    public void logoutWipesTheDataButKeepsTheDeviceAndShowsTheSignedOutApp() {
        ModalActivity login = openLogin();
        logIn(login, "anna@example.com", "secret1");
        AppRunner.await(login::isFinishing);
        AppRunner.await(() -> appPreferences().contains("user_profile"));
        String device = appPreferences().getString("device_id", null);
        // The social provider logs out first, then LogoutActivity is started to wipe local data,
        // as the app does.
        main.mSocialProvider.logout().toSingle().toBlocking().value();

        Intent intent = new Intent(main, LogoutActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The arguments name the demo app and no event.
        BaseAppActivity.putArgs(intent, "demo", null);
        ActivityController<LogoutActivity> logout = Robolectric.buildActivity(LogoutActivity.class, intent).setup();
        Intent back = shadowOf(logout.get()).getNextStartedActivity();
        // LogoutActivity answers by starting an intent with the action logout, which is fed back
        // to MainActivity below.
        assertEquals("logout", back.getAction());
        assertEquals(device, appPreferences().getString("device_id", null));
        assertFalse(appPreferences().contains("user_profile"));
        assertTrue(app.state().sessionsOf(app.state().accountByEmail("anna@example.com").id).isEmpty());

        // Delivering the logout intent to the same MainActivity makes it show the signed-out
        // state, whose header opens the login again.
        mainController.newIntent(back);
        ModalActivity again = loginFromHeader();
        assertTrue("signed out, the profile item opens the login again", content(again) instanceof LoginFragment);
        // Only one device is known to the server, since the kept device_id is reused at the next
        // login.
        assertEquals(1, app.state().devices.size());

        logIn(again, "anna@example.com", "secret1");
        AppRunner.await(again::isFinishing);
        AppRunner.await(() -> "Anna Berg".equals(userName(mainController.get())));
    }
}
