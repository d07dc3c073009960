/*
 * Supplies the objects the whole application shares, all built from the Application given to the
 * constructor. From it come private preferences, a Persister over them, an RPC client whose
 * endpoint is read from the default preferences, a background write Handler, an analytics helper
 * and the app-level RpcApi. Most bindings are @AppScope and are built once per scoped component;
 * provideContext and the events epic are unscoped. The events epic joins the Set<GlobalAppEpic>
 * and calls the server through the @ForApplication RpcApi.
 */
package com.brivivel.android.app.dagger.modules;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.AppScope;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.data.reductor.Events;
import com.brivivel.android.app.data.reductor.meta.Briefcases;
import com.brivivel.android.app.data.reductor.meta.GlobalAppEpic;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.providers.retroapi.RpcApiImpl;
import com.brivivel.android.app.rpc.RpcApiClient;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;
import io.keen.client.java.KeenClient;
import okhttp3.OkHttpClient;

/**
 * What the whole application shares.
 */
@Module
public class AppModule {
    /** The setting that points the app at its server; the default is R.string.server_url. */
    public static final String SERVER_URL = "server_url";

    private final Application application;

    public AppModule(Application application) {
        this.application = application;
    }

    @Provides
    public Context provideContext() {
        // Returns the Application itself, so every Context injected from this module lives as long
        // as the process.
        return application;
    }

    @Provides
    @AppScope
    @ForApplication
    public SharedPreferences provideAppPreferences(Context context) {
        // This is a named file, separate from the default preferences read in provideRpcApiClient,
        // so the two sets of keys never mix.
        return context.getSharedPreferences("brivivel_app", Context.MODE_PRIVATE);
    }

    @Provides
    @AppScope
    public ObjectMapper provideObjectMapper() {
        // Unknown JSON properties are skipped instead of failing, so a response with extra fields
        // still parses; this one mapper feeds both the RPC client and the persister.
        return new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
    }

    @Provides
    @AppScope
    public OkHttpClient provideHttpClient() {
        return new OkHttpClient();
    }

    @Provides
    @AppScope
    public RpcApiClient provideRpcApiClient(Context context, OkHttpClient httpClient, ObjectMapper mapper) {
        // The endpoint is read only once, when the scoped client is first built, so changing the
        // SERVER_URL setting later does not move an existing client; with no stored value it falls
        // back to R.string.server_url.
        String endpoint = PreferenceManager.getDefaultSharedPreferences(context)
                .getString(SERVER_URL, context.getString(R.string.server_url));
        return new RpcApiClient(httpClient, mapper, endpoint);
    }

    @Provides
    @AppScope
    @ForApplication
    public Persister providePersister(Context context, @ForApplication SharedPreferences preferences, ObjectMapper mapper) {
        return new Persister(context, preferences, mapper);
    }

    /** The thread the datasets write their values on. */
    @Provides
    @AppScope
    public Handler provideWriteHandler() {
        HandlerThread thread = new HandlerThread("dataset-writes");
        // The thread must be started before getLooper, because a HandlerThread has no looper until
        // it runs.
        thread.start();
        return new Handler(thread.getLooper());
    }

    @Provides
    @AppScope
    public KeenHelper provideKeenHelper(Context context) {
        // Each helper gets a fresh KeenClient together with the app id string from resources.
        return new KeenHelper(new KeenClient(), context.getString(R.string.app_id));
    }

    /** The server's methods for the app as a whole, through the app's own SocialProvider. */
    @Provides
    @AppScope
    @ForApplication
    public RpcApi provideRpcApi(SocialProvider appSocialProvider) {
        // Qualified @ForApplication so it stays apart from the per-stage RpcApi that
        // AppStageModule binds.
        return new RpcApiImpl(appSocialProvider);
    }

    @Provides
    @AppScope
    public BriefcaseHelper provideBriefcaseHelper(@ForApplication Dispatcher dispatcher, Cursor<Briefcases.State> briefcasesCursor) {
        return new BriefcaseHelper(dispatcher, briefcasesCursor);
    }

    @Provides
    @IntoSet
    public GlobalAppEpic provideLoadEventsEpic(@ForApplication RpcApi api) {
        // @IntoSet adds this epic to the Set<GlobalAppEpic>; being unscoped, it is rebuilt
        // whenever that set is built.
        return Events.EventsEpics.loadEvents(api);
    }
}
