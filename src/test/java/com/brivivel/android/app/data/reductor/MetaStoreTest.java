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
import com.f.a.e_2;
import com.f.a.g;
import com.f.a.n;
import com.fasterxml.jackson.databind.ObjectMapper;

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

@RunWith(RobolectricTestRunner.class)
public class MetaStoreTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ObjectMapper mapper = new ObjectMapper();
    private final Persister persister = new Persister(context, context.getSharedPreferences("store", 0), mapper);
    private final ReductorModule module = new ReductorModule();

    private n<GlobalAppState> store(GlobalAppEpic... epics) {
        return new AppReductorModule().provideMetaStore(new HashSet<>(Arrays.asList(epics)), persister);
    }

    private g stage(n<GlobalAppState> store, String appId, String eventId) {
        return ReductorModule_ProvideDispatcherFactory.proxyProvideDispatcher(module, appId, eventId, store);
    }

    private e_2<AppStageState> stageCursor(n<GlobalAppState> store, String appId, String eventId) {
        return ReductorModule_ProvideAppStateCursorFactory.proxyProvideAppStateCursor(module, appId, eventId, store);
    }

    @Test
    public void stageActionReachesOnlyItsStage() {
        n<GlobalAppState> store = store();
        stage(store, "app", "e1").a(AppNavigation.actions.updatedSelection("timeline"));
        stage(store, "app", "e2").a(AppNavigation.actions.updatedSelection("people"));

        e_2<AppNavigation.State> e1 = ReductorModule_NavigationCursorFactory.proxyNavigationCursor(module,
                stageCursor(store, "app", "e1"));
        assertEquals("timeline", e1.a().selectedFeatureId());
        assertEquals("people", store.a().getAppStageState("app", "e2").navigation().selectedFeatureId());
        assertNull(store.a().getAppStageState("app", null));
    }

    @Test
    public void proxyActionsMatchTheReducers() {
        n<GlobalAppState> store = store();
        g stage = stage(store, "app", null);
        LeaderboardActions leaderboard = com.f.a.b_2.a(LeaderboardActions.class);

        stage.a(leaderboard.reload());
        stage.a(AppConfigs.actions.reload("host"));
        stage.a(AppNavigation.actions.updatedItemsVisibility(true, false));
        AppStageState state = store.a().getAppStageState("app", null);
        assertTrue(state.leaderboard().viewState().isLoading());
        assertTrue(state.configs().viewState().loading());
        assertTrue(state.navigation().showEventCode());
        assertFalse(state.navigation().showContactScan());

        LeaderboardAttendee first = new LeaderboardAttendee();
        stage.a(leaderboard.loaded(Collections.singletonList(first)));
        stage.a(AppConfigs.actions.configNotModified());
        state = store.a().getAppStageState("app", null);
        assertEquals(Collections.singletonList(first), state.leaderboard().items());
        assertTrue(state.leaderboard().viewState().isInitialized());
        assertFalse(state.configs().viewState().loading());
        assertTrue(state.configs().viewState().lastNotModifiedCheck() > 0);

        IOException error = new IOException("offline");
        stage.a(leaderboard.loadingFailed(error));
        assertEquals(error, store.a().getAppStageState("app", null).leaderboard().viewState().error());
    }

    @Test
    public void eventsLoadedAndFailedUpdateTheEventsState() throws IOException {
        n<GlobalAppState> store = store();
        Event event = mapper.readValue("{\"id\":\"e1\",\"card\":{\"name\":\"Expo\"}}", Event.class);

        store.a(Events.actions.load());
        assertTrue(store.a().events().viewState().loading());
        store.a(Events.actions.dataLoaded(com.github.a.a.a.f_2.a(Collections.singletonList(event)), true,
                com.github.a.a.a.f_2.a(Collections.singletonList("e1"))));
        Events.State loaded = store.a().events();
        assertEquals(Collections.singletonList(event), loaded.events().a());
        assertEquals(Collections.singletonList("e1"), loaded.featuredOrder().a());
        assertTrue(loaded.hasHidden());
        assertFalse(loaded.viewState().loading());

        store.a(Events.actions.load());
        store.a(Events.actions.dataLoadFailed(new IOException("offline")));
        assertEquals(Collections.singletonList(event), store.a().events().events().a());
        assertFalse(store.a().events().viewState().loading());
    }

    @Test
    public void aLoadMorePageIsAddedToTheEventsAndAReloadReplacesThem() throws IOException {
        Event first = mapper.readValue("{\"id\":\"e1\"}", Event.class);
        Event second = mapper.readValue("{\"id\":\"e2\"}", Event.class);
        Events.PaginatedEventsReducer reducer = Events.PaginatedEventsReducer.create();
        Events.PaginatedEventsState state = reducer.reduce(null, Events.paginatedActions.reload());
        state = reducer.reduce(state, Events.paginatedActions.dataLoaded(
                StreamResponse.create(Collections.singletonList(first), "c1", true, 2)));
        state = reducer.reduce(state, Events.paginatedActions.loadMore(state.cursor()));
        state = reducer.reduce(state, Events.paginatedActions.dataLoaded(
                StreamResponse.create(Collections.singletonList(second), null, false, 2)));
        assertEquals(Arrays.asList(first, second), state.events().a());
        assertFalse(state.isLoading());

        state = reducer.reduce(state, Events.paginatedActions.reload());
        state = reducer.reduce(state, Events.paginatedActions.dataLoaded(
                StreamResponse.create(Collections.singletonList(second), null, false, 1)));
        assertEquals(Collections.singletonList(second), state.events().a());
    }

    @Test
    public void accessIsDeniedOnlyBySecurityErrorsAndKeptAcrossStarts() {
        AccessSettings.EpicsModule epics = new AccessSettings.EpicsModule();
        GlobalAppEpic denied = AccessSettings_EpicsModule_AccessDeniedFactory.proxyAccessDenied(epics, persister);
        GlobalAppEpic granted = AccessSettings_EpicsModule_AccessGrantedFactory.proxyAccessGranted(epics, persister);
        n<GlobalAppState> store = store(denied, granted);
        g stage = stage(store, "app", null);
        assertTrue(store.a().accessSettings().access());

        store.a(AccessSettings.actions.setAccessHash("h1"));
        assertTrue(store.a().accessSettings().viewState().checkAccess());
        stage.a(AppConfigs.actions.reloadError(new IOException("offline")));
        stage.a(AppConfigs.actions.reloadError(new SecurityApiException("wrong code")));
        await(() -> !store.a().accessSettings().access());
        assertEquals("h1", store.a().accessSettings().accessHash());
        assertFalse(store.a().accessSettings().viewState().checkAccess());
        assertFalse("denial is kept for the next start", store().a().accessSettings().access());

        stage.a(AppConfigs.actions.configNotModified());
        await(() -> store.a().accessSettings().access());
        assertTrue("grant is kept for the next start", store().a().accessSettings().access());
        assertEquals("h1", store().a().accessSettings().accessHash());
    }

    @Test
    public void appearanceUpdateReachesTheColorsCursor() throws IOException {
        GlobalAppEpic update = AppearanceSettings_AppearanceEpics_UpdateAppearanceFactory
                .proxyUpdateAppearance(new AppearanceSettings.AppearanceEpics(), context);
        n<GlobalAppState> store = store(update);
        e_2<AppearanceSettings.Colors> colors = ReductorModule_AppColorsCursorFactory.proxyAppColorsCursor(module,
                ReductorModule_AppAppearanceStateFactory.proxyAppAppearanceState(module, store));
        List<AppearanceSettings.Colors> seen = new ArrayList<>();
        colors.subscribe(seen::add);
        assertEquals(Color.WHITE, colors.a().background());

        AppStageConfig config = mapper.readValue("{\"data\":{\"type\":\"app\",\"appearance\":"
                + "{\"backgroundColor\":\"#112233\",\"foregroundColor\":\"#445566\"}}}", AppStageConfig.class);
        stage(store, "app", null).a(AppConfigs.actions.updated(config));

        assertEquals(Color.parseColor("#112233"), colors.a().background());
        assertEquals(Color.parseColor("#445566"), colors.a().foreground());
        assertEquals(Collections.singletonList(colors.a()), seen);
        assertTrue(store.a().appearanceSettings().hasData());
    }

    @Test
    public void localBriefcasesAreMergedWithSyncedOnesByRevision() {
        List<Briefcase> server = new ArrayList<>(Arrays.asList(rating("c", "0002"), rating("a", "0003")));
        RpcApi api = (RpcApi) Proxy.newProxyInstance(RpcApi.class.getClassLoader(), new Class<?>[]{RpcApi.class},
                (proxy, method, args) -> {
                    if (method.getName().equals("briefcaseSync")) {
                        BriefcasesResponse page = new BriefcasesResponse();
                        page.items = new ArrayList<>();
                        for (Briefcase b : server) {
                            if (args[0] == null || b.rev.compareTo((String) args[0]) > 0) {
                                page.items.add(b);
                                break;
                            }
                        }
                        return rx.j.a(page);
                    }
                    if (method.getName().equals("briefcaseSave")) {
                        Briefcase saved = (Briefcase) args[0];
                        IdAndRev idAndRev = new IdAndRev();
                        idAndRev.id = saved.id;
                        idAndRev.rev = "0004";
                        return rx.j.a(idAndRev);
                    }
                    throw new UnsupportedOperationException(method.getName());
                });
        Briefcases.BriefcasesEpics epics = new Briefcases.BriefcasesEpics();
        n<GlobalAppState> store = store(Briefcases_BriefcasesEpics_SyncFactory.create(epics, () -> api).get(),
                Briefcases_BriefcasesEpics_CacheBriefcasesFactory.create(epics, () -> persister).get());
        Briefcases.BriefcasesActions actions = com.f.a.b_2.a(Briefcases.BriefcasesActions.class);

        store.a(actions.add(rating("a", "0001")));
        store.a(actions.add(rating("b", "")));
        store.a(actions.sync());

        await(() -> revisions(store).equals(map("a", "0003", "b", "0004", "c", "0002")));
        assertFalse(store.a().briefcases().viewState().sync());
        await(() -> revisions(store()).equals(revisions(store)));
    }

    @Test
    public void aRevisionThatArrivesAfterTheSaveIsKeptForTheNextStart() {
        Briefcases.BriefcasesEpics epics = new Briefcases.BriefcasesEpics();
        n<GlobalAppState> store = store(Briefcases_BriefcasesEpics_CacheBriefcasesFactory.create(epics, () -> persister).get());
        Briefcases.BriefcasesActions actions = com.f.a.b_2.a(Briefcases.BriefcasesActions.class);

        store.a(actions.add(rating("a", "")));
        await(() -> revisions(store()).equals(map("a", "")));
        GlobalAppState before = store.a();
        store.a(actions.updateBriefcaseRevision("rating:a", "0005"));
        assertEquals("the earlier state is left as it was", "", before.briefcases().briefcases().get(0).rev);
        await(() -> revisions(store()).equals(map("a", "0005")));
    }

    @Test
    public void aBriefcaseAddedWhileASyncRunsIsKept() {
        rx.subjects.PublishSubject<BriefcasesResponse> firstPage = rx.subjects.PublishSubject.create();
        BriefcasesResponse empty = new BriefcasesResponse();
        empty.items = new ArrayList<>();
        RpcApi api = (RpcApi) Proxy.newProxyInstance(RpcApi.class.getClassLoader(), new Class<?>[]{RpcApi.class},
                (proxy, method, args) -> args[0] == null ? rx.j.wrap(firstPage.toSingle()) : rx.j.a(empty));
        n<GlobalAppState> store = store(Briefcases_BriefcasesEpics_SyncFactory.create(new Briefcases.BriefcasesEpics(), () -> api).get());
        Briefcases.BriefcasesActions actions = com.f.a.b_2.a(Briefcases.BriefcasesActions.class);

        store.a(actions.sync());
        store.a(actions.add(rating("a", "")));
        BriefcasesResponse page = new BriefcasesResponse();
        page.items = new ArrayList<>(Collections.singletonList(rating("c", "0002")));
        firstPage.onNext(page);
        firstPage.onCompleted();

        await(() -> !store.a().briefcases().viewState().sync());
        assertEquals(map("a", "", "c", "0002"), revisions(store));
    }

    private static RatingBriefcase rating(String target, String rev) {
        RatingBriefcase briefcase = new RatingBriefcase(target, target, 4f, "", false, "e1");
        briefcase.rev = rev;
        return briefcase;
    }

    private static Map<String, String> revisions(n<GlobalAppState> store) {
        Map<String, String> revs = new HashMap<>();
        for (Briefcase b : store.a().briefcases().briefcases()) {
            revs.put(((RatingBriefcase) b).attrs.targetId, b.rev);
        }
        return revs;
    }

    private static Map<String, String> map(String... keyValues) {
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put(keyValues[i], keyValues[i + 1]);
        }
        return map;
    }
}
