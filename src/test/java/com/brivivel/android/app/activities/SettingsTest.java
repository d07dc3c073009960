package com.brivivel.android.app.activities;

import static com.brivivel.android.app.AppRunner.click;
import static com.brivivel.android.app.AppRunner.content;
import static com.brivivel.android.app.AppRunner.started;
import static com.brivivel.android.app.AppRunner.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.Checkable;
import android.widget.TextView;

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

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import standin.server.State;

/** The settings hub and its screens: devices, credentials, notifications and the profile. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final AppRunner app = new AppRunner();
    private MainActivity main;

    @After
    public void stopServer() {
        ShadowLooper.idleMainLooper();
        app.server.stop();
    }

    private State state() {
        return app.server.state();
    }

    private State.Account anna() {
        return state().accountByEmail("anna@example.com");
    }

    /** The settings, as a signed-in user opens them from the drawer header. */
    private ModalActivity openSettings() {
        main = app.launch(MainActivity.class).get();
        AppRunner.await(() -> "Home".equals(main.getTitle().toString()));
        main.mSocialProvider.login("anna@example.com", "secret1").b().toBlocking().value();
        main.mProfileReactiveDataset.update().toBlocking().first();
        click(view(main, R.id.avatar_image_container));
        ModalActivity settings = started(main, ModalActivity.class);
        assertTrue(content(settings) instanceof AppSettingsFragment);
        return settings;
    }

    /** The screen that a settings row opens in place of the settings. */
    private <F> F openRow(ModalActivity settings, int row) {
        click(view(settings, row));
        AppRunner.idle();
        return content(settings);
    }

    private static String string(int id, Object... args) {
        return RuntimeEnvironment.getApplication().getString(id, args);
    }

    @Test
    public void theHubKeepsThePrivateMessagesSwitchOnTheServerAndOpensItsScreens() {
        ModalActivity settings = openSettings();
        Checkable messages = view(settings, R.id.private_messages_switch);
        AppRunner.await(messages::isChecked);
        assertEquals(string(R.string.change_email), ((TextView) view(settings, R.id.profile_email_edit_settings)).getText().toString());

        click((View) messages);
        AppRunner.await(() -> "true".equals(anna().settings.get("disable_messaging")));
        assertFalse(messages.isChecked());

        click(view(settings, R.id.privacy_policy));
        assertEquals(string(R.string.privacy_policy_url), shadowOf(settings).getNextStartedActivity().getDataString());
        click(view(settings, R.id.terms_of_services));
        assertEquals(string(R.string.terms_of_services_url), shadowOf(settings).getNextStartedActivity().getDataString());
        assertTrue(openRow(settings, R.id.notifications_settings) instanceof NotificationSettingsFragment);
    }
}
