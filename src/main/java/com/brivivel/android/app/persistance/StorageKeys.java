/*
 * Declares each value the Persister keeps as a typed key: a preference name (or an asset file name
 * when bundled) paired with the full generic type it is read and written as. The StorageKey
 * constructors are package-private, so keys can only be made inside the persistance package, and
 * callers can only pick from these constants.
 */
package com.brivivel.android.app.persistance;

import com.brivivel.android.app.data.reductor.Attendees;
import com.brivivel.android.app.data.reductor.Events;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.briefcase.Briefcase;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.fasterxml.jackson.core.type.TypeReference;

import java.lang.reflect.Type;
import java.util.List;

/**
 * What the Persister keeps, each under its name and with the type stored there.
 */
public final class StorageKeys {
    /**
     * No instances are made; the class only holds the key constants.
     */
    private StorageKeys() {
    }

    public static final StorageKey<String> SESSION_ID = new StorageKey<>("session_id", new TypeReference<String>() {});
    public static final StorageKey<String> DEVICE_ID = new StorageKey<>("device_id", new TypeReference<String>() {});
    /**
     * This is the copy kept in the preferences, as against the bundled APP_STAGE_CONFIG_ORIGIN
     * below, which has the same type but is read from the assets.
     */
    public static final StorageKey<AppStageConfig> APP_STAGE_CONFIG =
            new StorageKey<>("app_stage_config", new TypeReference<AppStageConfig>() {});
    /** The hub snapshot that ships with the app, read from its assets. */
    public static final StorageKey<AppStageConfig> APP_STAGE_CONFIG_ORIGIN =
            new StorageKey<>("app_stage_config.json", new TypeReference<AppStageConfig>() {}, true);
    public static final StorageKey<String> SELECTED_NAVIGATION_ITEM =
            new StorageKey<>("selected_navigation_item", new TypeReference<String>() {});
    public static final StorageKey<Events.Cache> EVENTS = new StorageKey<>("events", new TypeReference<Events.Cache>() {});
    public static final StorageKey<AccessSettings.AccessCache> ACCESS_CACHE =
            new StorageKey<>("access_cache", new TypeReference<AccessSettings.AccessCache>() {});
    public static final StorageKey<AppearanceSettings.Cache> APP_APPEARANCE =
            new StorageKey<>("app_appearance", new TypeReference<AppearanceSettings.Cache>() {});
    public static final StorageKey<Attendees.Cache> ATTENDEES =
            new StorageKey<>("attendees", new TypeReference<Attendees.Cache>() {});
    /**
     * Its type is parameterized, so Persister.save writes the list through a writer for exactly
     * List<Briefcase> rather than for the runtime class.
     */
    public static final StorageKey<List<Briefcase>> BRIEFCASES =
            new StorageKey<>("briefcases", new TypeReference<List<Briefcase>>() {});

    /**
     * T ties the key to what Persister.load returns and what save accepts, but at runtime only the
     * Type held in type is left to guide the mapper.
     */
    public static final class StorageKey<T> {
        final String name;
        final Type type;
        final boolean bundled;

        /**
         * Keys made through this constructor are not bundled, so they are read from and written to
         * the preferences.
         */
        StorageKey(String name, TypeReference<T> type) {
            this(name, type, false);
        }

        StorageKey(String name, TypeReference<T> type, boolean bundled) {
            this.name = name;
            // getType gives the generic type captured by the anonymous TypeReference subclass, for
            // example List<Briefcase> rather than a bare List, which Persister hands to the
            // mapper's type factory.
            this.type = type.getType();
            this.bundled = bundled;
        }
    }
}
