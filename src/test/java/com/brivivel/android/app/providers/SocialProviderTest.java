/*
 * Runs SocialProvider under Robolectric against a local server started per test instance and
 * stopped after each test. start() builds the provider through its generated factory the way a new
 * app start does, while the Persister, SharedPreferences and RpcApiClient fields stay the same, so
 * a later start() sees what an earlier one stored. The first test follows device and session ids
 * through restarts and a logout; the second stores a profile through ProfileReactiveDataset and
 * reads it back once the server is gone.
 */
package com.brivivel.android.app.providers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;

import com.brivivel.android.app.data.reductor.AppReductorModule;
import com.brivivel.android.app.data.reductor.AppReductorModule_AccessCursorFactory;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset_Factory;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset_MembersInjector;
import com.brivivel.android.app.rpc.RpcApiClient;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Collections;

import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Observable;
import standin.server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class SocialProviderTest {
    private final StandInServer server = StandInServer.start();
    private final Context context = RuntimeEnvironment.getApplication();
    private final ObjectMapper mapper = new ObjectMapper();
    /**
     * Mode 0 is MODE_PRIVATE; the Persister and both datasets share this one file, which is what
     * lets storage outlive a provider.
     */
    private final SharedPreferences preferences = context.getSharedPreferences("app", 0);
    private final Persister persister = new Persister(context, preferences, mapper);
    /**
     * Every provider calls the server at server.url() through this one client.
     */
    private final RpcApiClient client = new RpcApiClient(new OkHttpClient(), mapper, server.url());

    @After
    public void stopServer() {
        server.stop();
    }

    /** A SocialProvider as a new start of the app builds it, over the same storage. */
    private SocialProvider start() {
        AppReductorModule module = new AppReductorModule();
        // Each call makes a new module, meta store and cursor, so only the persister and client
        // carry over between starts.
        return SocialProvider_Factory.create(() -> "demo", () -> null, () -> false, () -> client, () -> persister,
                () -> AppReductorModule_AccessCursorFactory.proxyAccessCursor(module,
                        module.provideMetaStore(Collections.emptySet(), persister))).get();
    }

    private static <T> T await(Observable<T> call) {
        // single() blocks and throws unless exactly one item is emitted, and it rethrows the
        // stream's error, so a failed call fails the test.
        return call.toBlocking().single();
    }

    @Test
    public void freshDeviceRegistersAndLaterStartsRestoreItsSession() {
        assertEquals("ok", await(start().deviceSubscribe("push-1")));
        String device = persister.load(StorageKeys.DEVICE_ID);
        String session = persister.load(StorageKeys.SESSION_ID);
        assertNotNull(device);
        // The server holds exactly one session for this device, the one the app stored.
        assertEquals(Collections.singletonList(session), server.state().sessionIdsOf(device));

        SocialProvider second = start();
        assertEquals("ok", await(second.deviceSubscribe("push-2")));
        // A second start with a stored session does not open a new one.
        assertEquals("the stored session is used again", session, persister.load(StorageKeys.SESSION_ID));

        await(second.logout());
        assertNull(persister.load(StorageKeys.SESSION_ID));
        // With the session cleared but the device id kept, the next subscribe opens a fresh
        // session on the same device.
        assertEquals("ok", await(start().deviceSubscribe("push-3")));
        String restored = persister.load(StorageKeys.SESSION_ID);
        assertNotEquals(session, restored);
        assertEquals(device, persister.load(StorageKeys.DEVICE_ID));
        // The server still has one device, and only the new session is attached to it.
        assertEquals(1, server.state().devices.size());
        assertEquals(Collections.singletonList(restored), server.state().sessionIdsOf(device));
    }

    @Test
    public void profileDatasetStoresTheProfileAndReplaysItFromStorage() throws Exception {
        SocialProvider provider = start();
        await(provider.login("anna@example.com", "secret1"));
        HandlerThread writer = new HandlerThread("writer");
        writer.start();
        // The dataset gets this Handler, whose thread is quit at the end of the test.
        Handler handler = new Handler(writer.getLooper());

        ProfileReactiveDataset dataset = ProfileReactiveDataset_Factory.create(
                ProfileReactiveDataset_MembersInjector.create(() -> provider),
                () -> preferences, () -> mapper, () -> handler).get();
        Profile loaded = await(dataset.update());
        assertEquals("anna@example.com", loaded.social.get("brivivel"));
        // The dataset wrote the loaded profile's id to the shared preferences under "profileId".
        assertEquals(loaded.id, preferences.getString("profileId", null));

        // With the server down, the next dataset can only get the profile from preferences.
        server.stop();
        ProfileReactiveDataset restarted = ProfileReactiveDataset_Factory.create(
                ProfileReactiveDataset_MembersInjector.create(() -> provider),
                () -> preferences, () -> mapper, () -> handler).get();
        // The first emission of getUpdates() already carries the stored id, with no call to the
        // server.
        assertEquals(loaded.id, restarted.getUpdates().toBlocking().first().id);
        writer.quit();
    }
}
