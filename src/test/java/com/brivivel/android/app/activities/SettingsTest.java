/*
 * Exercises the settings modal and the screens its rows open, with a user signed in against the
 * server state held by the AppRunner rule. openSettings launches the main activity, logs in and
 * refreshes the profile before tapping the drawer avatar, so each screen starts with the account's
 * data. openRow then swaps the modal's content and returns the new fragment. submit fills the four
 * fields of the shared credentials form and sends it, error reads a field's error, and dialogText
 * takes the latest dialog's message and clears the dialog record. Tests check results both on
 * screen and in the server state, and several reopen the settings from main to see that saved
 * values come back.
 */
package com.brivivel.android.app.activities;

import static com.brivivel.android.app.AppRunner.click;
import static com.brivivel.android.app.AppRunner.content;
import static com.brivivel.android.app.AppRunner.started;
import static com.brivivel.android.app.AppRunner.string;
import static com.brivivel.android.app.AppRunner.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.method.PasswordTransformationMethod;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.Checkable;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.androidsocialnetworks.lib.SocialNetwork;
import com.androidsocialnetworks.lib.SocialPerson;
import com.brivivel.android.app.AppRunner;
import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.profile.AddEmailFragment;
import com.brivivel.android.app.fragments.profile.ChangeEmailFragment;
import com.brivivel.android.app.fragments.profile.ChangePasswordFragment;
import com.brivivel.android.app.fragments.settings.AppSettingsFragment;
import com.brivivel.android.app.fragments.settings.DevicesManageFragment;
import com.brivivel.android.app.fragments.settings.NotificationSettingsFragment;
import com.brivivel.android.app.fragments.settings.ProfileSettingsFragment;
import com.brivivel.android.app.widget.FloatLabelEditText;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import standin.server.State;

/** The settings hub and its screens: devices, credentials, notifications and the profile. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {
    @Rule
    public final AppRunner app = new AppRunner();
    /**
     * Kept so that a test can reopen the settings from the same main activity after a modal has
     * finished.
     */
    private MainActivity main;

    private State.Account anna() {
        // The account is looked up on each call, so waits and assertions read it from the server
        // state when they run.
        return app.state().accountByEmail("anna@example.com");
    }

    /** The settings, as a signed-in user opens them from the drawer header. */
    private ModalActivity openSettings() {
        main = app.launch(MainActivity.class).get();
        // The Home title shows that main has loaded before the login is sent.
        AppRunner.await(() -> "Home".equals(main.getTitle().toString()));
        // Both the login and the profile update are waited on, so the drawer header holds the
        // signed-in profile when the avatar is clicked.
        main.mSocialProvider.login("anna@example.com", "secret1").toSingle().toBlocking().value();
        main.mProfileReactiveDataset.update().toBlocking().first();
        click(view(main, R.id.avatar_image_container));
        ModalActivity settings = started(main, ModalActivity.class);
        // The avatar opens the modal with the settings hub as its first content.
        assertTrue(content(settings) instanceof AppSettingsFragment);
        return settings;
    }

    /** The screen that a settings row opens over the settings. */
    private <F> F openRow(ModalActivity settings, int row) {
        // The type parameter lets callers assign the result to a specific fragment type. If the
        // content is of another type, that assignment throws a ClassCastException.
        click(view(settings, row));
        AppRunner.idle();
        return content(settings);
    }

    private static FloatLabelEditText field(ModalActivity activity, int id) {
        return view(activity, id);
    }

    private static String error(ModalActivity activity, int id) {
        CharSequence error = field(activity, id).getError();
        // A field with no error gives null, so cases that expect no error can compare against
        // null.
        return error == null ? null : error.toString();
    }

    private static String dialogText() {
        // The shadow dialog record is reset after the message is read, so the next call waits for
        // a new dialog rather than reading this one again.
        AppRunner.await(() -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ShadowDialog.reset();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    /** Fills the credentials form, sends it and gives the error shown on the field, if any. */
    private static void submit(ModalActivity screen, String email, String oldPassword, String password, String repeat) {
        // The four fields are always filled in this order, even on screens that hide some of them.
        // For example, the change-password screen still gets the email value in its hidden field.
        int[] ids = {R.id.email_edit_text, R.id.old_password_edit_text, R.id.password_edit_text, R.id.repeat_password_edit_text};
        String[] values = {email, oldPassword, password, repeat};
        for (int i = 0; i < ids.length; i++) {
            field(screen, ids[i]).setText(values[i]);
        }
        click(view(screen, R.id.submit));
        AppRunner.idle();
    }

    @Test
    public void theHubKeepsThePrivateMessagesSwitchOnTheServerOpensItsLinksAndLogsOut() {
        ModalActivity settings = openSettings();
        Checkable messages = view(settings, R.id.private_messages_switch);
        // The switch shows checked once the hub has loaded the account's settings.
        AppRunner.await(messages::isChecked);
        assertEquals(string(R.string.change_email), ((TextView) view(settings, R.id.profile_email_edit_settings)).getText().toString());

        click((View) messages);
        // Turning the switch off stores disable_messaging on the account as the string true.
        AppRunner.await(() -> "true".equals(anna().settings.get("disable_messaging")));
        assertFalse(messages.isChecked());

        click(view(settings, R.id.privacy_policy));
        // Each link row starts an activity whose data is the matching URL string resource.
        assertEquals(string(R.string.privacy_policy_url), shadowOf(settings).getNextStartedActivity().getDataString());
        click(view(settings, R.id.terms_of_services));
        assertEquals(string(R.string.terms_of_services_url), shadowOf(settings).getNextStartedActivity().getDataString());
        click(view(settings, R.id.logout));
        // Logout asks for confirmation first. Confirming starts the logout activity and leaves the
        // account with no sessions.
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        started(settings, LogoutActivity.class);
        assertTrue(app.state().sessionsOf(anna().id).isEmpty());
    }

    @Test
    public void devicesListThisDeviceFirstAndLogAnotherOneOut() {
        // A second device with a session for the same account is seeded before launch, so the list
        // shows two devices.
        State.Device phone = new State.Device();
        phone.id = "d-phone";
        phone.platform = "ios";
        app.state().devices.put(phone.id, phone);
        State.Session other = new State.Session();
        other.id = "s-phone";
        other.deviceId = phone.id;
        other.accountId = anna().id;
        app.state().sessions.put(other.id, other);

        ModalActivity settings = openSettings();
        assertTrue(openRow(settings, R.id.device_manage) instanceof DevicesManageFragment);
        android.support.v7.widget.RecyclerView list = view(settings, R.id.recyclerview);
        AppRunner.await(() -> AppRunner.texts(list, R.id.device_name).size() == 2);
        // This device is listed first and labelled as current, while the other shows when it was
        // last active.
        assertEquals(string(R.string.current_device), AppRunner.texts(list, R.id.last_active).get(0));
        assertTrue(AppRunner.texts(list, R.id.last_active).get(1).startsWith("Last active"));

        // The other device's row is found by its displayed name, and its own logout button is
        // clicked.
        click(AppRunner.row(list, R.id.device_name, "Android device, ios").findViewById(R.id.logout));
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        click(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        // After confirming, the server clears the session's account id and the list drops to one
        // row.
        AppRunner.await(() -> other.accountId == null && AppRunner.texts(list, R.id.device_name).size() == 1);
        assertFalse(settings.isFinishing());
        // Back from the devices screen returns to the hub and does not close the modal.
        settings.onBackPressed();
        assertTrue("back returns to the settings", content(settings) instanceof AppSettingsFragment);
    }

    @Test
    public void addingAnEmailChecksTheFormAndTheServerRefusesAUsedOne() {
        State.Account anna = anna();
        // With this social entry removed, the hub offers Add email and hides the password row.
        anna.social.remove("brivivel");
        ModalActivity settings = openSettings();
        AppRunner.await(() -> string(R.string.add_email).equals(
                ((TextView) view(settings, R.id.profile_email_edit_settings)).getText().toString()));
        assertEquals(View.GONE, view(settings, R.id.profile_password_edit_settings).getVisibility());
        assertTrue(openRow(settings, R.id.profile_email_edit_settings) instanceof AddEmailFragment);

        // Each case holds the email, the password, the repeated password, the id of the field
        // expected to show the error (as text) and its message. The cases cover an empty email, an
        // invalid email, an empty password, a too-short password and a mismatch.
        String[][] cases = {
                {"", "secret5", "secret5", "" + R.id.email_edit_text, string(R.string.email_is_empty)},
                {"anna", "secret5", "secret5", "" + R.id.email_edit_text, string(R.string.email_is_invalid)},
                {"anna@example.org", "", "", "" + R.id.password_edit_text, string(R.string.password_is_empty)},
                {"anna@example.org", "abc", "abc", "" + R.id.password_edit_text, string(R.string.password_is_too_short)},
                {"anna@example.org", "secret5", "secret6", "" + R.id.repeat_password_edit_text, string(R.string.password_does_not_match)}};
        for (String[] c : cases) {
            submit(settings, c[0], "", c[1], c[2]);
            assertEquals(c[4], error(settings, Integer.parseInt(c[3])));
        }
        // None of the rejected submissions reached the account.
        assertEquals("anna@example.com", anna.email);

        // An email already held by another account is refused by the server, and the refusal is
        // shown in a dialog rather than on the field.
        submit(settings, "bob@example.com", "", "secret5", "secret5");
        assertEquals(string(R.string.email_is_already_used), dialogText());
        submit(settings, "anna@example.org", "", "secret5", "secret5");
        AppRunner.await(settings::isFinishing);
        // A successful add finishes the screen and stores the address both as the account email
        // and as the account's social entry.
        assertEquals("anna@example.org", anna.email);
        assertEquals("anna@example.org", anna.social.get("brivivel"));
    }

    @Test
    public void changingTheEmailOrThePasswordNeedsTheCurrentPassword() {
        State.Account anna = anna();
        ModalActivity settings = openSettings();
        ChangePasswordFragment password = openRow(settings, R.id.profile_password_edit_settings);
        // The change-password screen hides the email field.
        assertEquals(View.GONE, password.getView().findViewById(R.id.email_edit_text).getVisibility());
        assertTrue("typed passwords are masked", field(settings, R.id.old_password_edit_text).getEditText()
                .getTransformationMethod() instanceof PasswordTransformationMethod);
        // A wrong current password gets a dialog from the server. The login password passes, and
        // the new password is stored.
        submit(settings, "", "wrong", "secret7", "secret7");
        assertEquals(string(R.string.password_is_wrong), dialogText());
        submit(settings, "", "secret1", "secret7", "secret7");
        AppRunner.await(settings::isFinishing);
        assertEquals("secret7", anna.password);

        // The previous modal has finished, so the settings are opened again from main.
        click(view(main, R.id.avatar_image_container));
        ModalActivity again = started(main, ModalActivity.class);
        AppRunner.await(() -> view(again, R.id.profile_email_edit_settings).getVisibility() == View.VISIBLE);
        assertTrue(openRow(again, R.id.profile_email_edit_settings) instanceof ChangeEmailFragment);
        AppRunner.await(() -> "anna@example.com".equals(field(again, R.id.email_edit_text).getText().toString()));
        // Changing the email checks the current password. The original login password now fails
        // because it was just replaced.
        submit(again, "anna@example.net", "", "secret1", "");
        assertEquals(string(R.string.password_is_wrong), dialogText());
        submit(again, "anna@example.net", "", "secret7", "");
        AppRunner.await(again::isFinishing);
        assertEquals("anna@example.net", anna.email);
    }

    @Test
    public void notificationSwitchesAreKeptOnTheServerAndShownAgain() {
        ModalActivity settings = openSettings();
        assertTrue(openRow(settings, R.id.notifications_settings) instanceof NotificationSettingsFragment);
        Checkable push = view(settings, R.id.push_notifications_switch);
        Checkable sounds = view(settings, R.id.sounds_switch);
        AppRunner.await(() -> push.isChecked() && sounds.isChecked());
        // Both switches are turned off, and the server stores disable_push and disable_sounds.
        click((View) push);
        click((View) sounds);
        AppRunner.await(() -> "true".equals(anna().settings.get("disable_push"))
                && "true".equals(anna().settings.get("disable_sounds")));
        // The sound choice is also written to local preferences, where a missing key reads as
        // enabled.
        AppRunner.await(() -> !RuntimeEnvironment.getApplication().getSharedPreferences("brivivel_app", 0)
                .getBoolean(NotificationSettingsFragment.SETTINGS_SOUND_ENABLED, true));
        // The modal is finished so that the reopened screen loads the switches again.
        settings.finish();

        click(view(main, R.id.avatar_image_container));
        ModalActivity again = started(main, ModalActivity.class);
        openRow(again, R.id.notifications_settings);
        AppRunner.idle();
        assertFalse(((Checkable) view(again, R.id.push_notifications_switch)).isChecked());
        assertFalse(((Checkable) view(again, R.id.sounds_switch)).isChecked());
    }

    @Test
    public void theProfileIsSavedWithItsTagsAndHidesTheFieldsTheHubHides() {
        // Setting hideProfileCompany on the hub before launch hides the company and phone fields
        // and shows the contact info text.
        app.state().hub().settings.put("hideProfileCompany", true);
        State.Account anna = anna();
        ModalActivity settings = openSettings();
        ProfileSettingsFragment profile = openRow(settings, R.id.profile_edit_settings);
        AppRunner.await(() -> "Anna".equals(field(settings, R.id.firstname_edit_text).getText().toString()));
        assertEquals("Developer", field(settings, R.id.position_edit_text).getText().toString());
        assertEquals(View.GONE, view(settings, R.id.company_edit_text).getVisibility());
        assertEquals(View.GONE, view(settings, R.id.phone_edit_text).getVisibility());
        assertEquals(View.VISIBLE, view(settings, R.id.contact_info_text_view).getVisibility());

        ViewGroup tags = view(settings, R.id.interests_tags_layout);
        List<String> checked = new ArrayList<>();
        CheckedTextView unchecked = null;
        // Collects the checked tags and keeps the first unchecked one to add.
        for (int i = 0; i < tags.getChildCount(); i++) {
            CheckedTextView tag = (CheckedTextView) tags.getChildAt(i);
            if (tag.isChecked()) {
                checked.add(tag.getText().toString());
            } else if (unchecked == null) {
                unchecked = tag;
            }
        }
        // The profile starts with two tags. Checking one more is why three are saved below.
        assertEquals(2, checked.size());
        click(unchecked);

        // A blank first name is refused with the required error, and the submit menu item is
        // called directly.
        field(settings, R.id.firstname_edit_text).setText("  ");
        profile.onOptionsItemSelected(new RoboMenuItem(R.id.submit));
        assertEquals(string(R.string.required), error(settings, R.id.firstname_edit_text));
        field(settings, R.id.firstname_edit_text).setText("Annie");
        profile.onOptionsItemSelected(new RoboMenuItem(R.id.submit));
        AppRunner.await(settings::isFinishing);
        // The saved badge has the new first name, the unchanged position and three tags.
        assertEquals("Annie", anna.badge.path("firstName").asText());
        assertEquals("Developer", anna.badge.path("position").asText());
        assertEquals(3, anna.badge.path("tags").size());

        click(view(main, R.id.avatar_image_container));
        ModalActivity again = started(main, ModalActivity.class);
        openRow(again, R.id.profile_edit_settings);
        AppRunner.await(() -> "Annie".equals(field(again, R.id.firstname_edit_text).getText().toString()));
        // Back after an edit asks whether to save. After the original value is typed back, back
        // finishes without asking, so the check compares values rather than noting that an edit
        // happened.
        field(again, R.id.position_edit_text).setText("Lead");
        again.onBackPressed();
        assertEquals(string(R.string.want_to_save_changes), dialogText());
        field(again, R.id.position_edit_text).setText("Developer");
        again.onBackPressed();
        assertTrue("nothing changed, nothing is asked", again.isFinishing());
    }

    @Test
    public void theSocialPanelDisconnectsANetworkAndConnectsOneUnlessAnotherAccountHasIt() {
        State.Account anna = anna();
        ModalActivity settings = openSettings();
        openRow(settings, R.id.profile_edit_settings);
        Button facebook = view(settings, R.id.facebook_btn);
        // The unlinked Facebook button shows the network's name, the linked Twitter button is
        // selected, and the Google button is hidden.
        AppRunner.await(() -> facebook.isShown() && "Facebook".equals(facebook.getText().toString()));
        assertTrue(((Button) view(settings, R.id.twitter_btn)).isSelected());
        assertEquals(View.GONE, view(settings, R.id.google_btn).getVisibility());

        Button twitter = view(settings, R.id.twitter_btn);
        click(twitter);
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The popup's content view is either the list itself or a group that holds it first. Item
        // 0 disconnects the network.
        ListView popup = menu instanceof ListView ? (ListView) menu : (ListView) ((ViewGroup) menu).getChildAt(0);
        popup.performItemClick(null, 0, 0);
        AppRunner.await(() -> !anna.social.containsKey("twitter") && !twitter.isSelected());

        SocialPerson dmitri = new SocialPerson();
        dmitri.id = "dmitri.fb";
        // The next sign-in to the network is set to return a person whose id is not this
        // account's, which gets a dialog instead of a link.
        SocialNetwork.signInForTests(4, dmitri);
        click(facebook);
        assertEquals("This Social Network is linked to another account", dialogText());

        SocialPerson me = new SocialPerson();
        me.id = "anna.fb";
        me.name = "Anna Fb";
        // With the account's own person, the link is stored and the button shows the person's
        // name.
        SocialNetwork.signInForTests(4, me);
        click(facebook);
        AppRunner.await(() -> "Anna Fb".equals(facebook.getText().toString()));
        assertEquals("anna.fb", anna.social.get("facebook"));
    }

    @Test
    public void aPhotoThatCannotBeReadIsReportedAndTheProfileIsSavedWithoutIt() {
        State.Account anna = anna();
        ModalActivity settings = openSettings();
        ProfileSettingsFragment profile = openRow(settings, R.id.profile_edit_settings);
        AppRunner.await(() -> "Anna".equals(field(settings, R.id.firstname_edit_text).getText().toString()));
        click(view(settings, R.id.avatar_image_view));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        // The chooser dialog is cleared so that dialogText waits for the error dialog.
        ShadowDialog.reset();
        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        // The faked photo result points at a file that does not exist.
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, new android.content.Intent()
                .putExtra("com.brivivel.android.app.RESULT_IMAGE_PATH", "/nowhere/photo.jpg"));
        assertEquals(string(R.string.sorry_image_loadin_error), dialogText());

        field(settings, R.id.firstname_edit_text).setText("Annie");
        profile.onOptionsItemSelected(new RoboMenuItem(R.id.submit));
        AppRunner.await(settings::isFinishing);
        assertEquals("Annie", anna.badge.path("firstName").asText());
        // The profile is still saved, with an empty icon.
        assertEquals("", anna.badge.path("icon").asText());
    }

    @Test
    public void aCameraPhotoIsUploadedAndSavedAsTheAvatar() {
        // This class has no shared setup, so the camera and storage permissions are granted here.
        shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        State.Account anna = anna();
        ModalActivity settings = openSettings();
        ProfileSettingsFragment profile = openRow(settings, R.id.profile_edit_settings);
        AppRunner.await(() -> "Anna".equals(field(settings, R.id.firstname_edit_text).getText().toString()));
        click(view(settings, R.id.avatar_image_view));
        AlertDialog chooser = (AlertDialog) ShadowDialog.getLatestDialog();
        // Each chooser entry is a Pair whose first value is its label. The camera entry comes
        // first.
        assertEquals(string(R.string.camera), ((Pair<?, ?>) chooser.getListView().getAdapter().getItem(0)).first);
        chooser.getListView().performItemClick(null, 0, 0);

        ShadowActivity.IntentForResult request = shadowOf(settings).getNextStartedActivityForResult();
        // The requested intent is run in a real photo activity, so the result carries an actual
        // image path.
        PhotoActivity photo = Robolectric.buildActivity(PhotoActivity.class, request.intent).setup().get();
        click(view(photo, R.id.take_photo));
        AppRunner.await(() -> view(photo, R.id.attach_button) != null
                && ((ImageView) view(photo, R.id.crop_image_view)).getDrawable() != null);
        click(view(photo, R.id.attach_button));
        AppRunner.await(photo::isFinishing);
        // The photo activity's result intent is delivered to the settings as the reply to the
        // original request.
        shadowOf(settings).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(photo).getResultIntent());
        // The add-photo hint hides once the new avatar is shown.
        AppRunner.await(() -> view(settings, R.id.add_photo_view).getVisibility() == View.GONE);

        profile.onOptionsItemSelected(new RoboMenuItem(R.id.submit));
        AppRunner.await(settings::isFinishing);
        String icon = anna.badge.path("icon").asText();
        // The saved icon is a file URI that points at a non-empty file.
        assertTrue(icon, icon.startsWith("file:") && new File(java.net.URI.create(icon)).length() > 0);
        ImageView header = (ImageView) main.findViewById(R.id.avatar_image_view);
        // The header in main shows the saved avatar after the profile is saved.
        AppRunner.await(() -> header.getDrawable().getIntrinsicWidth() > 2); // the placeholder is a 2-pixel shape
    }
}
