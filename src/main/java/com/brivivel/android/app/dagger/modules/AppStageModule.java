/*
 * Binds what a single app stage owns, keyed by the app id and event id given to the constructor.
 * The two ids are exposed as qualified strings and also name the stage's preferences file, which
 * backs the stage's Persister. Most bindings are @AppStageScope, so each stage component holds one
 * of each. Epics contributed with @IntoSet are joined by provideAppStageEpic into one AppStageEpic
 * that runs them all.
 */
package com.brivivel.android.app.dagger.modules;

import android.content.Context;
import android.content.SharedPreferences;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.AppStageScope;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.EventId;
import com.brivivel.android.app.dagger.annotations.IsSingle;
import com.brivivel.android.app.data.reductor.AppConfigs;
import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.data.reductor.AppStageEpic;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenter;
import com.brivivel.android.app.mvp.notifications.NotificationsPresenterImpl;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.NotificationsReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.providers.retroapi.RpcApiImpl;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.FlowUtils;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import java.util.Set;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;

import rx.Observable;

/**
 * What one app stage (the app, or one of its events) has of its own.
 */
@Module
public class AppStageModule {
    private final String appId;
    private final String eventId;

    public AppStageModule(String appId, String eventId) {
        this.appId = appId;
        this.eventId = eventId;
    }

    @Provides
    @AppId
    public String provideAppId() {
        return appId;
    }

    @Provides
    @EventId
    public String provideEventId() {
        return eventId;
    }

    @Provides
    @IsSingle
    public boolean provideIsSingle(Context context) {
        // Unscoped, so the resource flag is read again on every injection.
        return context.getResources().getBoolean(R.bool.is_single);
    }

    /** The stage's own preferences, which a logout clears. */
    @Provides
    @AppStageScope
    public SharedPreferences provideEventPreferences(Context context) {
        // The file name joins both ids: appId "a1" with eventId "e2" gives "storate_a1_e2", and a
        // null eventId is formatted as "null", giving "storate_a1_null"; changing the pattern
        // would make existing stages open a different, empty file.
        return context.getSharedPreferences(String.format("storate_%s_%s", appId, eventId), Context.MODE_PRIVATE);
    }

    /** What the stage keeps of its own (config, navigation selection, attendees), in its preferences. */
    @Provides
    @AppStageScope
    public Persister provideEventPersister(Context context, SharedPreferences eventPreferences, ObjectMapper mapper) {
        // The unqualified SharedPreferences is this stage's own file, not the @ForApplication one
        // used by the app-wide Persister.
        return new Persister(context, eventPreferences, mapper);
    }

    @Provides
    @AppStageScope
    public RpcApi provideRpcApi(SocialProvider socialProvider) {
        // Unqualified and stage-scoped, built from the stage's SocialProvider; the hub settings
        // epic below receives this instance.
        return new RpcApiImpl(socialProvider);
    }

    @Provides
    @AppStageScope
    public AppMetadataHelper provideAppMetadataHelper(Context context) {
        return new AppMetadataHelper(context);
    }

    @Provides
    @AppStageScope
    public HoustonProvider provideHoustonProvider(Cursor<AppearanceSettings.Colors> colorsCursor) {
        return new HoustonProvider(colorsCursor);
    }

    @Provides
    @AppStageScope
    public AppConfigsProvider provideAppConfigsProvider(Context context, Dispatcher dispatcher, Cursor<AppConfigs.State> appConfigCursor) {
        // The api_host string from resources is passed along with the stage's dispatcher and
        // configs cursor.
        return new AppConfigsProvider(dispatcher, appConfigCursor, context.getString(R.string.api_host));
    }

    @Provides
    @AppStageScope
    public AppSettingsProvider provideAppSettingsProvider(Dispatcher dispatcher, Cursor<AppSettings.State> settingsCursor) {
        return new AppSettingsProvider(dispatcher, settingsCursor);
    }

    @Provides
    @AppStageScope
    public FlowUtils provideFlowUtils(SocialProvider socialProvider) {
        return new FlowUtils(socialProvider);
    }

    /**
     * Unscoped, so each injection gets a new presenter over the same notifications dataset and
     * briefcase helper.
     */
    @Provides
    public NotificationsPresenter provideNotificationsPresenter(NotificationsReactiveDataset notifications,
                                                         BriefcaseHelper briefcaseHelper) {
        return new NotificationsPresenterImpl(notifications, briefcaseHelper);
    }

    @Provides
    @IntoSet
    public AppStageEpic provideHubSettingsEpic(RpcApi api) {
        // A new EpicsModule is created on each call, and its reload epic fetches through this
        // stage's RpcApi.
        return new AppSettings.EpicsModule().reloadEpic(api);
    }

    /** Runs every epic of the stage on the same actions and state. */
    @Provides
    @AppStageScope
    public AppStageEpic provideAppStageEpic(Set<AppStageEpic> epics) {
        // Every epic receives the same actions and state, and flatMap merges all their outputs
        // into one stream in arrival order; with an empty set the merged stream emits nothing.
        return (actions, state) -> Observable.from(epics).flatMap(epic -> epic.run(actions, state));
    }
}
