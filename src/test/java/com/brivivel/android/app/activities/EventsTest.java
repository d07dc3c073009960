/*
 * Tests the events screens of the demo app: the home overview sections, the lists by type, search,
 * leaving, the event card's join and refusal paths, a guide list and rating. addEvent puts events
 * into the server state with start and end dates counted in whole days from now. launch signs in
 * when given an email, reloads events and profile as the login screen does, then waits for a
 * section to fill. Navigation goes through appNavigationProvider.selectItem by feature name, and
 * cards are opened from the upcoming section of the home screen.
 */
package com.brivivel.android.app.activities;

import static com.brivivel.android.app.AppRunner.click;
import static com.brivivel.android.app.AppRunner.content;
import static com.brivivel.android.app.AppRunner.started;
import static com.brivivel.android.app.AppRunner.string;
import static com.brivivel.android.app.AppRunner.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.brivivel.android.app.AppRunner;
import com.brivivel.android.app.BrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.EventCardFragment;
import com.brivivel.android.app.fragments.EventsListFragment;
import com.brivivel.android.app.fragments.FindEventFragment;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.widget.ClearableFloatLabelEditText;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.brivivel.android.app.widget.search.SearchView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.State;

/** The events overview, the lists by type, leaving, searching, the event card and the guide lists. */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    /**
     * One day in milliseconds, used to place test events relative to the current time.
     */
    private static final long DAY = 24 * 3600 * 1000L;
    @Rule
    public final AppRunner app = new AppRunner();
    private MainActivity main;

    private void addEvent(String id, String name, Long startDay, Long endDay) {
        State.Event event = new State.Event();
        event.id = id;
        event.app = "demo";
        event.name = name;
        long now = System.currentTimeMillis();
        // A null day leaves the date unset. With -30 and -29 the event ended 29 days ago, so it
        // belongs in the past section.
        event.startDate = startDay == null ? null : now + startDay * DAY;
        event.endDate = endDay == null ? null : now + endDay * DAY;
        app.state().events.put(id, event);
    }

    /** The app, signed in as the user when one is given, on its home screen. */
    private MainActivity launch(String email, String password) {
        main = app.launch(MainActivity.class).get();
        if (email != null) {
            main.mSocialProvider.login(email, password).toSingle().toBlocking().value();
            // as the login screen does once signed in
            main.getAppStageComponent().eventsProvider().load();
            main.mProfileReactiveDataset.update();
        }
        // Signed in, the your_events section is awaited; signed out, featured_events is awaited.
        AppRunner.await(() -> !names(view(main, email == null ? R.id.featured_events : R.id.your_events)).isEmpty());
        return main;
    }

    private static List<String> names(ViewGroup list) {
        // A section not yet in the layout counts as empty, so the awaits keep waiting instead of
        // failing on a null view.
        return list == null ? new ArrayList<>() : AppRunner.texts(list, R.id.event_name);
    }

    private static View row(ViewGroup list, String name) {
        return AppRunner.row(list, R.id.event_name, name);
    }

    private static String alert() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private void select(String feature) {
        main.appNavigationProvider.selectItem(feature);
        AppRunner.idle();
    }

    private EventCardFragment openCard(String name) {
        click(row(view(main, R.id.upcoming_events), name));
        AppRunner.await(() -> content(main) instanceof EventCardFragment);
        return content(main);
    }

    @Test
    public void overviewSortsTheEventsAndKeepsThemForTheNextStart() {
        addEvent("e4", "Old Fair", -30L, -29L);
        launch("anna@example.com", "secret1");

        // Each home section holds its own events in order, and the added old event shows only
        // under past events.
        assertEquals(Arrays.asList("Mobile Summit"), names(view(main, R.id.featured_events)));
        assertEquals(Arrays.asList("Mobile Summit"), names(view(main, R.id.your_events)));
        assertEquals(Arrays.asList("Mobile Summit", "Design Meetup", "Cloud Conference"), names(view(main, R.id.upcoming_events)));
        assertEquals(Arrays.asList("Old Fair"), names(view(main, R.id.past_events)));

        click(row(view(main, R.id.your_events), "Mobile Summit"));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("e1", opened.getStringExtra(BaseAppActivity.EXTRA_EVENT_ID));

        // saved once no newer load came for five seconds
        AppRunner.await(() -> main.getSharedPreferences("brivivel_app", Context.MODE_PRIVATE).getString("events", "").contains("e4"));
        app.server.stop();
        app.restart();
        List<String> restored = new ArrayList<>();
        for (Event event : BrivivelApplication.getApp(main).getAppStageComponent("demo", null)
                .eventsProvider().getCurrentState().events()) {
            restored.add(event.id());
        }
        // The restored ids keep their order, e1 through e4.
        assertEquals("the saved events, before any server call", Arrays.asList("e1", "e2", "e3", "e4"), restored);
    }

    @Test
    public void listsFilterByTypeAndSearchWithTheirEmptyStates() {
        addEvent("e4", "Old Fair", -30L, -29L);
        addEvent("e5", "Undated Expo", null, null);
        launch(null, null);
        click(view(main, R.id.upcoming_title));
        AppRunner.await(() -> content(main) instanceof EventsListFragment);
        RecyclerView list = view(main, R.id.recycler_view);
        // The upcoming list leaves out Mobile Summit and the undated e5, so only two names are
        // awaited.
        AppRunner.await(() -> names(list).size() == 2);
        assertEquals("started and undated events are not upcoming", Arrays.asList("Design Meetup", "Cloud Conference"), names(list));

        ((SearchView) view(main, R.id.search_view)).setText("cloud");
        AppRunner.await(() -> names(list).equals(Arrays.asList("Cloud Conference")));
        ((SearchView) view(main, R.id.search_view)).setText("nothing like it");
        AppRunner.await(() -> view(main, R.id.empty_text).getVisibility() == View.VISIBLE);
        assertEquals(string(R.string.no_results_found_for_s, "nothing like it"),
                ((TextView) view(main, R.id.empty_text)).getText().toString());

        // Back leaves the list, and home returns to the overview, whose past title opens the list
        // of past events.
        main.onBackPressed();
        select("home");
        click(view(main, R.id.past_title));
        AppRunner.await(() -> content(main) instanceof EventsListFragment && names(view(main, R.id.recycler_view)).equals(Arrays.asList("Old Fair")));
    }

    @Test
    public void leavingAnEventAsksFirstAndNeedsTheNetwork() {
        launch("anna@example.com", "secret1");
        select("events");
        RecyclerView list = view(main, R.id.recycler_view);
        AppRunner.await(() -> names(list).contains("Mobile Summit"));

        ConnectivityManager connectivity = (ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        // A null active network makes the app see no connection, so confirming the leave shows the
        // no-internet alert and the server keeps the membership.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        click(row(list, "Mobile Summit").findViewById(R.id.event_leave));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        assertEquals(string(R.string.no_internet_connection), alert());
        assertTrue(app.state().isJoined("e1", app.state().accountByEmail("anna@example.com").id));

        // The saved NetworkInfo is put back, so the second leave reaches the server.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        click(row(list, "Mobile Summit").findViewById(R.id.event_leave));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        // e1 was the user's only joined event, so leaving it leaves the list empty.
        AppRunner.await(() -> view(main, R.id.empty_text).getVisibility() == View.VISIBLE);
        assertTrue(!app.state().isJoined("e1", app.state().accountByEmail("anna@example.com").id));
    }

    @Test
    public void searchFindsEventsAndOffersTheEventCode() {
        launch(null, null);
        select("events");
        AppRunner.await(() -> view(main, R.id.search_events).getVisibility() == View.VISIBLE);
        // The events list hides the activity's toolbar and shows its own.
        assertEquals("the list brings its own toolbar", View.GONE, main.getToolbar().getVisibility());
        click(view(main, R.id.search_events));
        AppRunner.idle();
        View prompt = view(main, R.id.enter_event_code);
        assertEquals(View.VISIBLE, prompt.getVisibility());
        assertEquals(View.GONE, main.getToolbar().getVisibility());

        ((SearchView) view(main, R.id.search_view)).setText("meetup");
        RecyclerView list = view(main, R.id.recycler_view);
        AppRunner.await(() -> names(list).equals(Arrays.asList("Design Meetup")));
        assertEquals(View.GONE, prompt.getVisibility());
        ((SearchView) view(main, R.id.search_view)).setText("");
        // Clearing the query empties the results and brings back the event code prompt.
        AppRunner.await(() -> names(list).isEmpty() && prompt.getVisibility() == View.VISIBLE);

        click(prompt);
        AppRunner.await(() -> content(main) instanceof FindEventFragment);
        assertEquals(Arrays.asList("Design Meetup"), names(view(main, R.id.recycler_view)));
        assertEquals(View.VISIBLE, main.getToolbar().getVisibility());
        assertEquals(string(R.string.feature_event_code), main.getToolbar().getTitle().toString());
    }

    @Test
    public void cardJoinsWithTheEventCodeAndOpensTheEvent() {
        launch("anna@example.com", "secret1");
        EventCardFragment card = openCard("Design Meetup");
        assertEquals(string(R.string.join_event), ((TextView) view(main, R.id.check_in)).getText().toString());

        click(view(main, R.id.check_in));
        AppRunner.await(() -> content(main) instanceof FindEventFragment);
        click(row(view(main, R.id.recycler_view), "Design Meetup"));
        // Choosing an event with the code field empty sets an error on that field instead of
        // joining.
        assertEquals(string(R.string.please_enter_event_code), ((FloatLabelEditText) view(main, R.id.event_code)).getError().toString());

        ((FloatLabelEditText) view(main, R.id.event_code)).setText("MEET42");
        assertNull("the error goes once a code is typed", ((FloatLabelEditText) view(main, R.id.event_code)).getError());
        click(row(view(main, R.id.recycler_view), "Design Meetup"));
        // After a successful join a new card replaces the old one, and its check-in button now
        // opens the event.
        AppRunner.await(() -> content(main) instanceof EventCardFragment && content(main) != card);
        click(view(main, R.id.check_in));
        Intent opened = started(main, MainActivity.class).getIntent();
        assertEquals("e2", opened.getStringExtra(BaseAppActivity.EXTRA_EVENT_ID));
        assertTrue(app.state().isJoined("e2", app.state().accountByEmail("anna@example.com").id));
    }

    @Test
    public void cardExplainsWhyAJoinIsRefused() {
        // e2 has no code and an invitation list without Anna, so her join is refused as not
        // invited.
        app.state().events.get("e2").code = null;
        app.state().events.get("e2").invitations = new ArrayList<>(Arrays.asList("carl@example.com"));
        launch("anna@example.com", "secret1");

        openCard("Design Meetup");
        click(view(main, R.id.check_in));
        AppRunner.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(string(R.string.error_not_in_invite_list), alert());

        ShadowDialog.reset();
        main.onBackPressed();
        openCard("Cloud Conference");
        click(view(main, R.id.check_in));
        AppRunner.await(() -> ShadowDialog.getLatestDialog() != null);
        // Cloud Conference's refusal names its organizer's address.
        assertEquals(string(R.string.please_contact_event_organizer, "cloud@example.com"), alert());

        ShadowDialog.reset();
        app.state().events.get("e2").invitations = null;
        // e2 now only admits verified accounts, and Anna is marked unverified, so the refusal
        // names her email.
        app.state().events.get("e2").verifiedOnly = true;
        app.state().accountByEmail("anna@example.com").verified = false;
        main.onBackPressed();
        openCard("Design Meetup");
        click(view(main, R.id.check_in));
        AppRunner.await(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(string(R.string.email_verification_required, "anna@example.com"), alert());
        // None of the refusals may have opened the event.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void cardOpensTicketsAndTheVenue() {
        launch(null, null);
        openCard("Mobile Summit");
        click(view(main, R.id.buy_tickets));
        assertEquals("https://example.com/tickets/e1", shadowOf(main).getNextStartedActivity().getDataString());
        click(view(main, R.id.open_location));
        // The venue opens as a geo URI with the event's coordinates and a place query.
        assertTrue(shadowOf(main).getNextStartedActivity().getDataString().startsWith("geo:52.520000,13.405000?q=Congress"));

        click(view(main, R.id.check_in));
        assertTrue("signed out, joining asks to log in",
                started(main, ModalActivity.class).getSupportFragmentManager().findFragmentById(R.id.content)
                        instanceof com.brivivel.android.app.fragments.profile.LoginFragment);
    }

    @Test
    public void guideListShowsTheItemsOfTheConfig() {
        launch(null, null);
        select("sponsors");
        // The sponsors guide lists the two items of its config, and the title follows the feature.
        AppRunner.await(() -> ((ViewGroup) view(main, R.id.items)).getChildCount() == 2);
        assertEquals("Sponsors", main.getTitle().toString());
        View first = ((ViewGroup) view(main, R.id.items)).getChildAt(0);
        assertEquals("Acme Devices", ((TextView) first.findViewById(R.id.item_name)).getText().toString());
    }

    private ModalActivity openRating() {
        launch("anna@example.com", "secret1");
        openCard("Design Meetup");
        AppRunner.await(() -> view(main, R.id.rate_event).getVisibility() == View.VISIBLE);
        click(view(main, R.id.rate_event));
        return started(main, ModalActivity.class);
    }

    @Test
    public void ratingIsSavedSyncedAndRestored() {
        ModalActivity rating = openRating();
        click(rating.findViewById(R.id.submit_button));
        assertTrue("no stars yet: the bar pulses and nothing is saved", !rating.isFinishing());

        ((RatingBar) rating.findViewById(R.id.rating_bar)).setRating(4);
        ((ClearableFloatLabelEditText) rating.findViewById(R.id.feedback_edit_text)).setText("Great talks");
        click(rating.findViewById(R.id.submit_button));
        assertTrue(rating.isFinishing());

        // Subscribing runs the sync, which pushes the rating to the server as a briefcase entry of
        // type rating carrying the feedback text.
        main.getBriefcaseHelper().sync().subscribe(synced -> { });
        String anna = app.state().accountByEmail("anna@example.com").id;
        AppRunner.await(() -> app.state().briefcasesOf(anna).stream().anyMatch(b -> b.json.path("type").asText().equals("rating")
                && b.json.toString().contains("Great talks")));

        click(view(main, R.id.rate_event));
        ModalActivity again = started(main, ModalActivity.class);
        // Reopening shows the re-rate prompt with the four stars already set.
        assertEquals(string(R.string.tap_a_star_to_re_rate), ((TextView) again.findViewById(R.id.tap_star_text_view)).getText().toString());
        assertEquals(4f, ((RatingBar) again.findViewById(R.id.rating_bar)).getRating(), 0f);
    }

    @Test
    public void reviewOnlyRatingNeedsItsText() {
        // With stars disabled on the hub the bar is hidden, so the review text is required and an
        // empty one only shows a toast.
        app.state().hub().settings.put("allowStars", false);
        ModalActivity rating = openRating();
        assertEquals(View.GONE, rating.findViewById(R.id.rating_bar).getVisibility());
        click(rating.findViewById(R.id.submit_button));
        assertEquals(string(R.string.feedback_is_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(!rating.isFinishing());
    }
}
