package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;
import com.yheriatovych.reductor.rx.RxStore;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

import rx.Observable;

/**
 * The app stage's hub settings, and the access code the app is used with.
 */
public class AppSettingsProvider {
    private final Dispatcher dispatcher;
    private final Cursor<AppSettings.State> settingsCursor;

    public AppSettingsProvider(Dispatcher dispatcher, Cursor<AppSettings.State> settingsCursor) {
        this.dispatcher = dispatcher;
        this.settingsCursor = settingsCursor;
    }

    /** Loads the hub settings from the server. */
    public void reload() {
        dispatcher.dispatch(AppSettings.actions.reload());
    }

    /** The hub settings once loaded, and each later change. */
    public Observable<HubSettings> hubSettingsUpdates() {
        // Skips the state before the first load, as well as repeats of the same settings.
        return RxStore.asObservable(settingsCursor).map(AppSettings.State::settings).filter(RxUtils.notNull).distinctUntilChanged();
    }

    /** The hub settings, or null before they are loaded. */
    public HubSettings getHubSettings() {
        return settingsCursor.getState().settings();
    }

    public Observable<AppSettings.State> settingsUpdates() {
        // Every state, including those from before the settings are loaded.
        return RxStore.asObservable(settingsCursor);
    }

    /**
     * Uses the app with this access code from now on; every call carries its hash. Null forgets
     * the code.
     */
    public void setAccessCode(String accessCode) {
        // Only the hash goes into the store, never the code itself.
        dispatcher.dispatch(AccessSettings.actions.setAccessHash(accessCode == null ? null : hash(accessCode)));
    }

    /** SHA-256 of the trimmed, upper-cased code, in hex. */
    private static String hash(String accessCode) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256")
                    .digest(accessCode.trim().toUpperCase(Locale.US).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // Two lowercase hex digits per byte with any leading zero kept, so 32 bytes give
                // 64 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform must provide SHA-256, so this is not expected to happen.
            throw new IllegalStateException(e);
        }
    }
}
