package com.brivivel.android.app.persistance;

import android.content.Context;
import android.content.SharedPreferences;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.ParameterizedType;

import timber.log.Timber;

/**
 * Keeps values as JSON in the preferences, each under its StorageKey; bundled keys are read from
 * the app's assets.
 */
public class Persister {
    private final Context context;
    private final SharedPreferences preferences;
    private final ObjectMapper mapper;

    public Persister(Context context, SharedPreferences preferences, ObjectMapper mapper) {
        this.context = context;
        this.preferences = preferences;
        this.mapper = mapper;
    }

    /**
     * The value kept under the key, or null when there is none or it cannot be read.
     */
    public <T> T load(StorageKeys.StorageKey<T> key) {
        try {
            // A bundled key is read only from the assets, using its name as the file path. The
            // preferences are not consulted.
            if (key.bundled) {
                try (InputStream in = context.getAssets().open(key.name)) {
                    return mapper.readValue(in, mapper.getTypeFactory().constructType(key.type));
                }
            }
            // When nothing is stored, the result is null without logging.
            String json = preferences.getString(key.name, null);
            return json == null ? null : mapper.readValue(json, mapper.getTypeFactory().constructType(key.type));
        } catch (IOException e) {
            Timber.e(e, "Cannot load %s", key.name);
            return null;
        }
    }

    /**
     * Keeps the value under the key; null clears it.
     */
    public <T> void save(StorageKeys.StorageKey<T> key, T value) {
        try {
            SharedPreferences.Editor editor = preferences.edit();
            if (value == null) {
                editor.remove(key.name);
            } else {
                // A list is written as the key's type, so that its items carry their type ids;
                // anything else as what it is.
                editor.putString(key.name, (key.type instanceof ParameterizedType
                        ? mapper.writerFor(mapper.getTypeFactory().constructType(key.type))
                        : mapper.writer()).writeValueAsString(value));
            }
            // apply writes to disk in the background, and later reads see the new value at once.
            editor.apply();
        } catch (IOException e) {
            // A failed write leaves the old value in place, because apply is never reached.
            Timber.e(e, "Cannot save %s", key.name);
        }
    }
}
