/*
 * Exercises the people screen of an event's app. AttendeesHostFragment fills the content area, and
 * a child fragment in attendee_content holds either the attendee list or the leaderboard.
 * openPeople opens the event app, selects the attendees item and checks the toolbar arrangement;
 * the helpers then read rows from the current child's RecyclerView. Tests seed or remove server
 * data before opening. They then drive sorting and paging, the interests filter in a ModalActivity
 * whose result is fed back by hand, the signed-out sign-up prompt, error and retry, and an
 * attendee's profile.
 */
package com.brivivel.android.app.activities;

import static com.brivivel.android.app.AppRunner.click;
import static com.brivivel.android.app.AppRunner.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivivel.android.app.AppRunner;
import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.attendees.AttendeeProfileFragment;
import com.brivivel.android.app.fragments.attendees.AttendeesHostFragment;
import com.brivivel.android.app.fragments.profile.LoginFragment;

import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import standin.server.State;

/** The attendee list, its host, filter and leaderboard, and an attendee's profile. */
@RunWith(RobolectricTestRunner.class)
public class PeopleTest {
    @Rule
    public final AppRunner app = new AppRunner();
    /**
     * Replaced by each openPeople call, so helpers always act on the most recently opened event
     * app.
     */
    private MainActivity event;

    /** The event's app on its people screen, signed in as the user when one is given. */
    private AttendeesHostFragment openPeople(String email, String password) {
        // Null email and password open the app signed out.
        event = EventApp.open(email, password);
        event.appNavigationProvider.selectItem("attendees");
        AppRunner.await(() -> host() != null);
        assertOneToolbar();
        return host();
    }

    /** People shows one toolbar, its own, with the drawer button and title_text_view as its only title. */
    private void assertOneToolbar() {
        // The title goes through toString(), so a toolbar whose title was never set fails with a
        // NullPointerException rather than an assertion message.
        Toolbar own = host().getView().findViewById(R.id.toolbar);
        assertEquals(View.GONE, event.getToolbar().getVisibility());
        assertNotNull(own.getNavigationIcon());
        assertEquals("", own.getTitle().toString());
    }

    /**
     * Returns null while another fragment fills the content, which lets openPeople poll until the
     * host arrives.
     */
    private AttendeesHostFragment host() {
        Fragment content = event.getSupportFragmentManager().findFragmentById(R.id.content);
        return content instanceof AttendeesHostFragment ? (AttendeesHostFragment) content : null;
    }

    /**
     * The child currently in attendee_content. It changes from the list to the leaderboard when
     * the leaderboard header is tapped.
     */
    private Fragment tab() {
        return host().getChildFragmentManager().findFragmentById(R.id.attendee_content);
    }

    private static List<String> rows(RecyclerView list, int textId) {
        return AppRunner.texts(list, textId);
    }

    private List<String> attendees() {
        // Reads attendee names from whichever list the current tab shows.
        return rows(tab().getView().findViewById(R.id.recycler_view), R.id.attendee_name);
    }

    /**
     * Creates accounts x0, x1 and so on with zero-padded names, so i = 7 gives "Zed07 Guest" and
     * "Zed10 Guest" still sorts after "Zed09 Guest". Each account is joined to e1.
     */
    private void addAttendees(int count) {
        for (int i = 0; i < count; i++) {
            State.Account account = new State.Account();
            account.id = "x" + i;
            account.email = "x" + i + "@example.com";
            account.badge.put("name", String.format("Zed%02d Guest", i));
            app.state().accounts.put(account.id, account);
            app.state().joins.get("e1").add(account.id);
        }
    }

    @Test
    public void listSortsAndPagesToTheLastPage() {
        // The 25 added accounts plus those already joined to e1 make the 29 awaited below.
        addAttendees(25);
        openPeople("anna@example.com", "secret1");
        // the whole list fits on the screen, so each page asks for the next until the last one
        AppRunner.await(() -> attendees().size() == 29);
        assertEquals("sorted by name", "Anna Berg", attendees().get(0));
        RecyclerView list = tab().getView().findViewById(R.id.recycler_view);
        // A scroll after the last page must not request another one, so the count stays at 29.
        list.scrollBy(0, 10);
        AppRunner.idle();
        assertEquals("no page after the last", 29, attendees().size());

        click(host().getView().findViewById(R.id.sort_by));
        // The sort choices live in a MaterialDialog list, measured and laid out by hand so its
        // rows exist to click.
        MaterialDialog sorting = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView choices = sorting.getRecyclerView();
        choices.measure(0, 0);
        choices.layout(0, 0, 1000, 1000);
        View wheel = tab().getView().findViewById(R.id.progress_wheel);
        synchronized (app.state()) { // the server answers once the list has been seen reloading
            // The third choice is clicked while app.state() is locked, so the wheel is checked
            // during a pending reload. After the block the reload completes and puts Carla Diaz
            // first.
            choices.getChildAt(2).performClick();
            AppRunner.idle();
            assertEquals("a reload over the list leaves it usable", View.GONE, wheel.getVisibility());
        }
        AppRunner.await(() -> "Carla Diaz".equals(attendees().get(0)));
    }

    @Test
    public void signedOutTheListOffersToSignUp() {
        openPeople(null, null);
        View signUp = tab().getView().findViewById(R.id.sign_up_button);
        // After the button shows, idle() gives any late empty text or error view the chance to
        // appear before the checks that they do not.
        AppRunner.await(() -> signUp.isShown());
        AppRunner.idle();
        assertFalse(tab().getView().findViewById(R.id.empty_text).isShown());
        assertFalse("no error over the prompt", tab().getView().findViewById(R.id.error_layout).isShown());
        click(signUp);
        // Signing up replaces the whole content area with the login screen.
        AppRunner.await(() -> event.getSupportFragmentManager().findFragmentById(R.id.content) instanceof LoginFragment);
    }

    @Test
    public void afterALogoutTheListOffersToSignUpAgain() {
        openPeople("anna@example.com", "secret1");
        event.getAppStageComponent().eventsProvider().load(); // as the login screen does
        // Both attendees and events must be loaded, so the logout starts from a fully loaded,
        // signed-in state.
        AppRunner.await(() -> !attendees().isEmpty() && !event.getAppStageComponent().eventsProvider()
                .getCurrentState().events().isEmpty());
        // The profile item starts settings in a ModalActivity. Logout asks for confirmation in an
        // AlertDialog, and confirming starts LogoutActivity.
        event.appNavigationProvider.selectItem("profile");
        ModalActivity settings = started(event, ModalActivity.class);
        click(AppRunner.view(settings, R.id.logout));
        click(((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE));
        started(settings, LogoutActivity.class);

        // The prompt is checked right after logout in the same process and again after restart(),
        // so it must show in both.
        openPeople(null, null);
        AppRunner.await(() -> tab().getView().findViewById(R.id.sign_up_button).isShown());
        app.restart();
        openPeople(null, null);
        AppRunner.await(() -> tab().getView().findViewById(R.id.sign_up_button).isShown());
    }

    /** The filter, opened by one tap on the search icon. */
    private ModalActivity openFilter() {
        click(host().getView().findViewById(R.id.search));
        // Returns the ModalActivity that the search tap started from the event activity.
        return started(event, ModalActivity.class);
    }

    private void apply(ModalActivity filter) {
        // Robolectric does not deliver activity results by itself. The filter's result code and
        // intent are handed back to the event activity, together with the intent it started for a
        // result.
        click(filter.findViewById(R.id.apply_button));
        shadowOf(event).receiveResult(shadowOf(event).getNextStartedActivityForResult().intent,
                shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
    }

    /**
     * Matches a chip by exact text among the children of interests_layout, each cast to TextView
     * and then to CheckedTextView.
     */
    private static CheckedTextView chip(ModalActivity filter, String name) {
        ViewGroup chips = (ViewGroup) filter.findViewById(R.id.interests_layout);
        for (int i = 0; i < chips.getChildCount(); i++) {
            if (((TextView) chips.getChildAt(i)).getText().toString().equals(name)) {
                return (CheckedTextView) chips.getChildAt(i);
            }
        }
        throw new AssertionError("no chip " + name);
    }

    @Test
    public void filterByInterestsAndNetworksReloadsTheList() {
        openPeople("anna@example.com", "secret1");
        AppRunner.await(() -> attendees().size() > 2);

        ModalActivity filter = openFilter();
        // For this event the Twitter option is shown and the Chatter option is hidden.
        assertEquals(View.VISIBLE, filter.findViewById(R.id.twitter_checkbox).getVisibility());
        assertEquals(View.GONE, filter.findViewById(R.id.chatter_checkbox).getVisibility());
        click(chip(filter, "Android"));
        click(chip(filter, "Cloud"));
        apply(filter);
        // Android and Cloud together leave only Anna Berg in the list.
        AppRunner.await(() -> attendees().equals(Arrays.asList("Anna Berg")));
        assertOneToolbar();

        filter = openFilter();
        // The filter reopens with the previous choices, so the next clicks on Android and Cloud
        // uncheck them.
        assertTrue(chip(filter, "Android").isChecked() && chip(filter, "Cloud").isChecked());
        click(chip(filter, "Android"));
        click(chip(filter, "Cloud"));
        click(chip(filter, "Design"));
        ((CheckBox) filter.findViewById(R.id.facebook_checkbox)).setChecked(true);
        apply(filter);
        TextView empty = tab().getView().findViewById(R.id.empty_text);
        AppRunner.await(() -> empty.isShown());
        assertEquals(event.getString(R.string.no_attendees), empty.getText().toString());
        assertFalse("a signed-in user is not asked to sign up", tab().getView().findViewById(R.id.sign_up_button).isShown());
    }

    @Test
    public void listAndLeaderboardShowTheErrorAndRetry() {
        // Removing e1 on the server makes the list request fail. The event is kept so it can be
        // put back before retrying.
        State.Event e1 = app.state().events.remove("e1");
        AttendeesHostFragment host = openPeople("anna@example.com", "secret1");
        AppRunner.await(() -> tab().getView().findViewById(R.id.error_layout).isShown());
        assertFalse("signed in, the error shows alone", tab().getView().findViewById(R.id.empty_text).isShown());
        // The leaderboard tab must fail the same way while e1 is missing.
        click(host.getView().findViewById(R.id.leaderboard_header));
        AppRunner.await(() -> tab().getView().findViewById(R.id.error_layout).getVisibility() == View.VISIBLE);

        // With e1 back and anna at 500 points, the retried leaderboard loads, and its first row
        // shows 500.
        app.state().events.put("e1", e1);
        app.state().accountByEmail("anna@example.com").points = 500;
        click(tab().getView().findViewById(R.id.retry));
        RecyclerView list = tab().getView().findViewById(R.id.recycler_view);
        AppRunner.await(() -> !rows(list, R.id.leader_name).isEmpty());
        assertEquals(View.GONE, tab().getView().findViewById(R.id.error_layout).getVisibility());
        assertEquals("500", rows(list, R.id.leader_points).get(0));
    }

    @Test
    public void attendeeProfileShowsTheirActivity() {
        openPeople("anna@example.com", "secret1");
        // Waits for p4's name, then taps the row that carries it. Rows without an attendee_name
        // view are skipped.
        AppRunner.await(() -> attendees().contains(app.state().accounts.get("p4").name()));
        RecyclerView list = tab().getView().findViewById(R.id.recycler_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(R.id.attendee_name);
            if (name != null && name.getText().toString().equals(app.state().accounts.get("p4").name())) {
                click(list.getChildAt(i));
            }
        }
        AppRunner.await(() -> event.getSupportFragmentManager().findFragmentById(R.id.content) instanceof AttendeeProfileFragment);
        ViewGroup activity = event.getSupportFragmentManager().findFragmentById(R.id.content)
                .getView().findViewById(R.id.activity);
        // The profile's activity section must hold exactly one entry, "The main hall".
        AppRunner.await(() -> activity.getChildCount() == 1);
        assertEquals("The main hall", ((TextView) activity.getChildAt(0)).getText().toString());
        assertEquals(app.state().accounts.get("p4").name(), event.getToolbar().getTitle().toString());
        // Back from the profile returns to the people host, which must again own the only toolbar.
        event.onBackPressed();
        AppRunner.idle();
        assertOneToolbar();
    }
}
