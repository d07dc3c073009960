package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.f.a.c.a_2;
import com.f.a.e_2;
import com.f.a.g;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import rx.f_2;

/**
 * The app stage's hub settings, and the access code the app is used with.
 */
public class AppSettingsProvider {
    private final g dispatcher;
    private final e_2<AppSettings.State> settingsCursor;

    public AppSettingsProvider(g dispatcher, e_2<AppSettings.State> settingsCursor) {
        this.dispatcher = dispatcher;
        this.settingsCursor = settingsCursor;
    }

    /** Loads the hub settings from the server. */
    public void reload() {
        dispatcher.a(AppSettings.actions.reload());
    }

    /** The hub settings once loaded, and each later change. */
    public f_2<HubSettings> hubSettingsUpdates() {
        return a_2.a(settingsCursor).j(AppSettings.State::settings).e(RxUtils.notNull).j();
    }

    /** The hub settings, or null before they are loaded. */
    public HubSettings getHubSettings() {
        return settingsCursor.a().settings();
    }

    public f_2<AppSettings.State> settingsUpdates() {
        return a_2.a(settingsCursor);
    }

    /**
     * Uses the app with this access code from now on; every call carries its hash. Null forgets
     * the code.
     */
    public void setAccessCode(String accessCode) {
        dispatcher.a(AccessSettings.actions.setAccessHash(accessCode == null ? null : hash(accessCode)));
    }

    /** SHA-256 of the trimmed, upper-cased code, in hex. */
    private static String hash(String accessCode) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(accessCode.trim().toUpperCase(Locale.US).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
