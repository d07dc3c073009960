/*
 * Robolectric tests for the reductor stores: the global meta store built by AppReductorModule, the
 * per-stage dispatchers and cursors that ReductorModule provides, and the epics that persist
 * access, appearance and briefcase state. Most tests build a store from a chosen set of epics and
 * the shared Persister, dispatch actions and read the state back, waiting out epic work with
 * await. Persistence is checked by building a second store() over the same preferences, whose
 * starting state must match what the first store saved. RpcApi is replaced by dynamic proxies that
 * answer only the calls each test needs.
 */
package com.brivivel.android.app.data.reductor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.brivivel.android.app.AppRunner.await;

import android.content.Context;
import android.graphics.Color;

import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.data.reductor.meta.AccessSettings_EpicsModule_AccessDeniedFactory;
import com.brivivel.android.app.data.reductor.meta.AccessSettings_EpicsModule_AccessGrantedFactory;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings_AppearanceEpics_UpdateAppearanceFactory;
import com.brivivel.android.app.data.reductor.meta.Briefcases;
import com.brivivel.android.app.data.reductor.meta.Briefcases_BriefcasesEpics_CacheBriefcasesFactory;
import com.brivivel.android.app.data.reductor.meta.Briefcases_BriefcasesEpics_SyncFactory;
import com.brivivel.android.app.data.reductor.meta.GlobalAppEpic;
import com.brivivel.android.app.data.reductor.meta.GlobalAppState;
import com.brivivel.android.app.model.IdAndRev;
import com.brivivel.android.app.model.StreamResponse;
import com.brivivel.android.app.model.attendee.LeaderboardAttendee;
import com.brivivel.android.app.model.briefcase.Briefcase;
import com.brivivel.android.app.model.briefcase.BriefcasesResponse;
import com.brivivel.android.app.model.briefcase.RatingBriefcase;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.providers.SecurityApiException;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.github.andrewoma.dexx.collection.IndexedLists;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;
import com.yheriatovych.reductor.Store;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rx.Single;

/**
 * Robolectric supplies the real Context, SharedPreferences and Color parsing these stores use.
 */
@RunWith(RobolectricTestRunner.class)
public class MetaStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ObjectMapper mapper = new ObjectMapper();
    /**
     * Every store built in a test shares the private "store" preferences file through this
     * persister; the tests rely on a new store() starting from what epics saved there.
     */
    private final Persister persister = new Persister(context, context.getSharedPreferences("store", 0), mapper);
    /**
     * Used only as the receiver that the generated factory helpers require.
     */
    private final ReductorModule module = new ReductorModule();

    private Store<GlobalAppState> store(GlobalAppEpic... epics) {
        // Builds the meta store with only the given epics; with no arguments, actions reach the
        // reducers with no epics attached.
        return new AppReductorModule().provideMetaStore(new HashSet<>(Arrays.asList(epics)), persister);
    }

    private Dispatcher stage(Store<GlobalAppState> store, String appId, String eventId) {
        // Dispatcher scoped to one app and event; a null eventId also names a stage of its own.
        return ReductorModule_ProvideDispatcherFactory.proxyProvideDispatcher(module, appId, eventId, store);
    }

    private Cursor<AppStageState> stageCursor(Store<GlobalAppState> store, String appId, String eventId) {
        return ReductorModule_ProvideAppStateCursorFactory.proxyProvideAppStateCursor(module, appId, eventId, store);
    }

    @Test
    public void stageActionReachesOnlyItsStage() {
        Store<GlobalAppState> store = store();
        // Each stage's dispatcher must change only that stage's navigation.
        stage(store, "app", "e1").dispatch(AppNavigation.actions.updatedSelection("timeline"));
        stage(store, "app", "e2").dispatch(AppNavigation.actions.updatedSelection("people"));

        Cursor<AppNavigation.State> e1 = ReductorModule_NavigationCursorFactory.proxyNavigationCursor(module,
                stageCursor(store, "app", "e1"));
        assertEquals("timeline", e1.getState().selectedFeatureId());
        assertEquals("people", store.getState().getAppStageState("app", "e2").navigation().selectedFeatureId());
        // No action was sent to the app's null-event stage, so looking it up returns null.
        assertNull(store.getState().getAppStageState("app", null));
    }

    @Test
    public void proxyActionsMatchTheReducers() {
        Store<GlobalAppState> store = store();
        Dispatcher stage = stage(store, "app", null);
        // Actions.from builds the action creator for the interface; the dispatches below check
        // that each action it creates reaches the matching reducer.
        LeaderboardActions leaderboard = Actions.from(LeaderboardActions.class);

        stage.dispatch(leaderboard.reload());
        stage.dispatch(AppConfigs.actions.reload("host"));
        // The two booleans land on showEventCode and showContactScan, in that order.
        stage.dispatch(AppNavigation.actions.updatedItemsVisibility(true, false));
        AppStageState state = store.getState().getAppStageState("app", null);
        assertTrue(state.leaderboard().viewState().isLoading());
        assertTrue(state.configs().viewState().loading());
        assertTrue(state.navigation().showEventCode());
        assertFalse(state.navigation().showContactScan());

        LeaderboardAttendee first = new LeaderboardAttendee();
        stage.dispatch(leaderboard.loaded(Collections.singletonList(first)));
        stage.dispatch(AppConfigs.actions.configNotModified());
        state = store.getState().getAppStageState("app", null);
        assertEquals(Collections.singletonList(first), state.leaderboard().items());
        assertTrue(state.leaderboard().viewState().isInitialized());
        assertFalse(state.configs().viewState().loading());
        // A not-modified answer clears loading and records a check time greater than zero.
        assertTrue(state.configs().viewState().lastNotModifiedCheck() > 0);

        IOException error = new IOException("offline");
        stage.dispatch(leaderboard.loadingFailed(error));
        // A failed load keeps its exception in the view state.
        assertEquals(error, store.getState().getAppStageState("app", null).leaderboard().viewState().error());
    }

    @Test
    public void eventsLoadedAndFailedUpdateTheEventsState() throws IOException {
        Store<GlobalAppState> store = store();
        Event event = mapper.readValue("{\"id\":\"e1\",\"card\":{\"name\":\"Expo\"}}", Event.class);

        store.dispatch(Events.actions.load());
        assertTrue(store.getState().events().viewState().loading());
        // dataLoaded carries the events, the hasHidden flag and the featured order, each of which
        // is checked below.
        store.dispatch(Events.actions.dataLoaded(IndexedLists.copyOf(Collections.singletonList(event)), true,
                IndexedLists.copyOf(Collections.singletonList("e1"))));
        Events.State loaded = store.getState().events();
        assertEquals(Collections.singletonList(event), loaded.events().asList());
        assertEquals(Collections.singletonList("e1"), loaded.featuredOrder().asList());
        assertTrue(loaded.hasHidden());
        assertFalse(loaded.viewState().loading());

        store.dispatch(Events.actions.load());
        store.dispatch(Events.actions.dataLoadFailed(new IOException("offline")));
        // A failed reload keeps the events already loaded and only clears loading.
        assertEquals(Collections.singletonList(event), store.getState().events().events().asList());
        assertFalse(store.getState().events().viewState().loading());
    }

    @Test
    public void aLoadMorePageIsAddedToTheEventsAndAReloadReplacesThem() throws IOException {
        Event first = mapper.readValue("{\"id\":\"e1\"}", Event.class);
        Event second = mapper.readValue("{\"id\":\"e2\"}", Event.class);
        Events.PaginatedEventsReducer reducer = Events.PaginatedEventsReducer.create();
        // The reducer is called directly, starting from a null state.
        Events.PaginatedEventsState state = reducer.reduce(null, Events.paginatedActions.reload());
        state = reducer.reduce(state, Events.paginatedActions.dataLoaded(
                StreamResponse.create(Collections.singletonList(first), "c1", true, 2)));
        // loadMore passes the cursor from the first page, c1; its page is appended, giving e1 and
        // then e2.
        state = reducer.reduce(state, Events.paginatedActions.loadMore(state.cursor()));
        state = reducer.reduce(state, Events.paginatedActions.dataLoaded(
                StreamResponse.create(Collections.singletonList(second), null, false, 2)));
        assertEquals(Arrays.asList(first, second), state.events().asList());
        assertFalse(state.isLoading());

        // A reload followed by a page replaces the list instead of appending to it, which leaves
        // only e2.
        state = reducer.reduce(state, Events.paginatedActions.reload());
        state = reducer.reduce(state, Events.paginatedActions.dataLoaded(
                StreamResponse.create(Collections.singletonList(second), null, false, 1)));
        assertEquals(Collections.singletonList(second), state.events().asList());
    }

    @Test
    public void accessIsDeniedOnlyBySecurityErrorsAndKeptAcrossStarts() {
        AccessSettings.EpicsModule epics = new AccessSettings.EpicsModule();
        // Both epics get the same persister, so a denial and a grant are each saved where a new
        // store will read them.
        GlobalAppEpic denied = AccessSettings_EpicsModule_AccessDeniedFactory.proxyAccessDenied(epics, persister);
        GlobalAppEpic granted = AccessSettings_EpicsModule_AccessGrantedFactory.proxyAccessGranted(epics, persister);
        Store<GlobalAppState> store = store(denied, granted);
        Dispatcher stage = stage(store, "app", null);
        // Access starts out granted.
        assertTrue(store.getState().accessSettings().access());

        store.dispatch(AccessSettings.actions.setAccessHash("h1"));
        // Setting a hash turns the access check on.
        assertTrue(store.getState().accessSettings().viewState().checkAccess());
        // The IOException alone must not deny access; only the SecurityApiException after it does,
        // which keeps the hash and turns the check off.
        stage.dispatch(AppConfigs.actions.reloadError(new IOException("offline")));
        stage.dispatch(AppConfigs.actions.reloadError(new SecurityApiException("wrong code")));
        await(() -> !store.getState().accessSettings().access());
        assertEquals("h1", store.getState().accessSettings().accessHash());
        assertFalse(store.getState().accessSettings().viewState().checkAccess());
        // A second store over the same preferences must also start denied.
        assertFalse("denial is kept for the next start", store().getState().accessSettings().access());

        // A not-modified config answer on the stage grants access again, and a fresh store must
        // then start granted with the same hash.
        stage.dispatch(AppConfigs.actions.configNotModified());
        await(() -> store.getState().accessSettings().access());
        assertTrue("grant is kept for the next start", store().getState().accessSettings().access());
        assertEquals("h1", store().getState().accessSettings().accessHash());
    }

    @Test
    public void appearanceUpdateReachesTheColorsCursor() throws IOException {
        // The appearance epic needs the context; it is the only epic in this store.
        GlobalAppEpic update = AppearanceSettings_AppearanceEpics_UpdateAppearanceFactory
                .proxyUpdateAppearance(new AppearanceSettings.AppearanceEpics(), context);
        Store<GlobalAppState> store = store(update);
        Cursor<AppearanceSettings.Colors> colors = ReductorModule_AppColorsCursorFactory.proxyAppColorsCursor(module,
                ReductorModule_AppAppearanceStateFactory.proxyAppAppearanceState(module, store));
        List<AppearanceSettings.Colors> seen = new ArrayList<>();
        // seen collects each emission after subscribing; the check below expects exactly one, the
        // updated colours, and none for the initial white.
        colors.subscribe(seen::add);
        assertEquals(Color.WHITE, colors.getState().background());

        AppStageConfig config = mapper.readValue("{\"data\":{\"type\":\"app\",\"appearance\":"
                + "{\"backgroundColor\":\"#112233\",\"foregroundColor\":\"#445566\"}}}", AppStageConfig.class);
        // The config's hex strings must come out as parsed colours on the cursor.
        stage(store, "app", null).dispatch(AppConfigs.actions.updated(config));

        assertEquals(Color.parseColor("#112233"), colors.getState().background());
        assertEquals(Color.parseColor("#445566"), colors.getState().foreground());
        assertEquals(Collections.singletonList(colors.getState()), seen);
        assertTrue(store.getState().appearanceSettings().hasData());
    }

    @Test
    public void localBriefcasesAreMergedWithSyncedOnesByRevision() {
        // The server list holds c at 0002 and then a at 0003, in that order.
        List<Briefcase> server = new ArrayList<>(Arrays.asList(rating("c", "0002"), rating("a", "0003")));
        RpcApi api = (RpcApi) Proxy.newProxyInstance(RpcApi.class.getClassLoader(), new Class<?>[]{RpcApi.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("briefcaseSync")) {
                        BriefcasesResponse page = new BriefcasesResponse();
                        page.items = new ArrayList<>();
                        for (Briefcase b : server) {
                            // Each sync call returns at most one item, the first in list order
                            // whose rev sorts after the given one, or c when none is given. With
                            // 0002 it returns a at 0003, and with 0003 it returns an empty page.
                            if (args[0] == null || b.rev.compareTo((String) args[0]) > 0) {
                                page.items.add(b);
                                break;
                            }
                        }
                        return Single.just(page);
                    }
                    if (method.getName().equals("briefcaseSave")) {
                        Briefcase saved = (Briefcase) args[0];
                        IdAndRev idAndRev = new IdAndRev();
                        idAndRev.id = saved.id;
                        // Every save is answered with rev 0004 for the saved id.
                        idAndRev.rev = "0004";
                        return Single.just(idAndRev);
                    }
                    // Any other RpcApi method fails the test.
                    throw new UnsupportedOperationException(method.getName());
                });
        Briefcases.BriefcasesEpics epics = new Briefcases.BriefcasesEpics();
        // The factories take providers, so lambdas hand over the proxy api and the persister.
        Store<GlobalAppState> store = store(Briefcases_BriefcasesEpics_SyncFactory.create(epics, () -> api).get(),
                Briefcases_BriefcasesEpics_CacheBriefcasesFactory.create(epics, () -> persister).get());
        Briefcases.BriefcasesActions actions = Actions.from(Briefcases.BriefcasesActions.class);

        // The local copy of a has rev 0001, older than the server's 0003, and b has an empty rev.
        store.dispatch(actions.add(rating("a", "0001")));
        store.dispatch(actions.add(rating("b", "")));
        store.dispatch(actions.sync());

        // Expected result: a takes the server's newer 0003, b gets 0004 from briefcaseSave, and c
        // arrives from the server at 0002.
        await(() -> revisions(store).equals(map("a", "0003", "b", "0004", "c", "0002")));
        assertFalse(store.getState().briefcases().viewState().sync());
        // A fresh store must load the same revisions from the persister.
        await(() -> revisions(store()).equals(revisions(store)));
    }

    @Test
    public void aRevisionThatArrivesAfterTheSaveIsKeptForTheNextStart() {
        Briefcases.BriefcasesEpics epics = new Briefcases.BriefcasesEpics();
        Store<GlobalAppState> store = store(Briefcases_BriefcasesEpics_CacheBriefcasesFactory.create(epics, () -> persister).get());
        Briefcases.BriefcasesActions actions = Actions.from(Briefcases.BriefcasesActions.class);

        store.dispatch(actions.add(rating("a", "")));
        await(() -> revisions(store()).equals(map("a", "")));
        GlobalAppState before = store.getState();
        store.dispatch(actions.updateBriefcaseRevision("rating:a", "0005"));
        // The update produces a new state, so the state read earlier still holds the empty rev.
        assertEquals("the earlier state is left as it was", "", before.briefcases().briefcases().get(0).rev);
        // The cache epic must also persist the later revision, so a new store sees 0005.
        await(() -> revisions(store()).equals(map("a", "0005")));
    }

    @Test
    public void aBriefcaseAddedWhileASyncRunsIsKept() {
        // The subject holds the first sync page until the test emits it, so the add below happens
        // while the sync is running.
        rx.subjects.PublishSubject<BriefcasesResponse> firstPage = rx.subjects.PublishSubject.create();
        BriefcasesResponse empty = new BriefcasesResponse();
        empty.items = new ArrayList<>();
        // The proxy ignores the method name: a null first argument gets the held page, and
        // anything else gets the empty page.
        RpcApi api = (RpcApi) Proxy.newProxyInstance(RpcApi.class.getClassLoader(), new Class<?>[]{RpcApi.class},
                (proxy, method, args) -> args[0] == null ? firstPage.toSingle() : Single.just(empty));
        Store<GlobalAppState> store = store(Briefcases_BriefcasesEpics_SyncFactory.create(new Briefcases.BriefcasesEpics(), () -> api).get());
        Briefcases.BriefcasesActions actions = Actions.from(Briefcases.BriefcasesActions.class);

        store.dispatch(actions.sync());
        store.dispatch(actions.add(rating("a", "")));
        BriefcasesResponse page = new BriefcasesResponse();
        page.items = new ArrayList<>(Collections.singletonList(rating("c", "0002")));
        // Emitting and completing the subject releases the first page, which holds c at 0002.
        firstPage.onNext(page);
        firstPage.onCompleted();

        await(() -> !store.getState().briefcases().viewState().sync());
        // The locally added a must survive alongside the synced c.
        assertEquals(map("a", "", "c", "0002"), revisions(store));
    }

    private static RatingBriefcase rating(String target, String rev) {
        // Uses target for the first two constructor arguments; revisions() reads it back from
        // attrs.targetId, and rev is set afterwards.
        RatingBriefcase briefcase = new RatingBriefcase(target, target, 4f, "", false, "e1");
        briefcase.rev = rev;
        return briefcase;
    }

    private static Map<String, String> revisions(Store<GlobalAppState> store) {
        Map<String, String> revs = new HashMap<>();
        for (Briefcase b : store.getState().briefcases().briefcases()) {
            // Maps each target id to its rev; the cast holds because every briefcase in these
            // tests is built by rating().
            revs.put(((RatingBriefcase) b).attrs.targetId, b.rev);
        }
        return revs;
    }

    private static Map<String, String> map(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        // Arguments alternate key and value; an odd count throws ArrayIndexOutOfBoundsException on
        // the last key.
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }
}
