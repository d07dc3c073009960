/*
 * Exposes hub settings as a ReactivePersistentDataset, but its update stream and remote fetch both
 * delegate to AppSettingsProvider. An update or fetch asks that provider to reload and returns its
 * hub-settings stream, so callers see the reloaded value on the same observable that getUpdates
 * returns.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.SocialProvider;
import com.fasterxml.jackson.databind.ObjectMapper;

import rx.Observable;

/**
 * A dataset that provides HubSettings.
 * Uses data that takes {@link com.brivivel.android.app.providers.datasets.AppSettingsProvider}.
 */
@Deprecated
public class HubSettingsReactiveDataset extends ReactivePersistentDataset<HubSettings, Void> {
    public static final String KEY_FEEDBACK_SETTINGS = "feedback_settings";

    protected SocialProvider socialProvider;

    public HubSettingsReactiveDataset(SharedPreferences sharedPreferences,
                                      ObjectMapper objectMapper,
                                      Handler handler,
                                      AppSettingsProvider appSettingsProvider) {

        // Passes the feedback_settings key and a Jackson type for HubSettings to the base dataset,
        // together with the preferences, mapper and handler.
        super(KEY_FEEDBACK_SETTINGS,
                sharedPreferences,
                objectMapper.getTypeFactory().constructType(HubSettings.class),
                objectMapper,
                handler);
        this.appSettingsProvider = appSettingsProvider;
    }

    private final AppSettingsProvider appSettingsProvider;

    @Override
    public Observable<HubSettings> getUpdates() {
        return appSettingsProvider.hubSettingsUpdates();
    }

    @Override
    protected Observable<HubSettings> fetchRemote(HubSettings currentSettings, Void updateData) {
        // Ignores the current settings and routes through update, so a remote fetch and an
        // explicit update behave the same way.
        return update(updateData);
    }

    @Override
    public Observable<HubSettings> update(Void updateData) {
        appSettingsProvider.reload();
        return appSettingsProvider.hubSettingsUpdates();
    }
}
