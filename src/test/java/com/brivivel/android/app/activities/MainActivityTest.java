/*
 * Drives MainActivity under Robolectric through the AppRunner rule, whose state() exposes
 * server-side data that tests edit between restarts. Every test begins with launch(), which opens
 * the navigation drawer and waits for items from the served config. The drawer is then read by
 * laying out its RecyclerView by hand. The tests cover the drawer's items, the toolbar's colours
 * and title around fragment changes, which fragment each drawer item puts in the content area, the
 * selected item kept across restarts, and a cached config that is replaced only after the server
 * snapshot is bumped.
 */
package com.brivivel.android.app.activities;

import static com.brivivel.android.app.AppRunner.click;
import static com.brivivel.android.app.AppRunner.content;
import static com.brivivel.android.app.AppRunner.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import com.brivivel.android.app.AppRunner;
import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.EventCardFragment;
import com.brivivel.android.app.fragments.EventsFragment;
import com.brivivel.android.app.fragments.EventsSearchFragment;
import com.brivivel.android.app.fragments.EventsListFragment;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.State;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public final AppRunner app = new AppRunner();

    /**
     * Opens the drawer, then waits for "Find an event" and "Agenda". These come from the served
     * config, so once they appear the full item list the assertions rely on is present.
     */
    private MainActivity launch() {
        MainActivity activity = app.launch(MainActivity.class).get();
        ((DrawerLayout) activity.findViewById(R.id.drawer_layout)).openDrawer(GravityCompat.START);
        AppRunner.await(() -> drawer(activity).containsAll(Arrays.asList("Find an event", "Agenda")));
        return activity;
    }

    /**
     * Robolectric runs no real layout pass here. Measuring and laying the list out at a fixed 280
     * by 2000 makes it create child views. Only rows that fit in that height are returned, in
     * display order.
     */
    private static List<String> drawer(MainActivity activity) {
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.navigation_view);
        list.measure(0, 0);
        list.layout(0, 0, 280, 2000);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Every child is cast to TextView, so a row of any other view type fails with
            // ClassCastException.
            titles.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return titles;
    }

    /**
     * Calls drawer() only to force the layout, then searches the same children for an exact title.
     * A missing title fails the test instead of returning null.
     */
    private static TextView drawerItem(MainActivity activity, String title) {
        drawer(activity);
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.navigation_view);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (((TextView) list.getChildAt(i)).getText().toString().equals(title)) {
                return (TextView) list.getChildAt(i);
            }
        }
        throw new AssertionError("no drawer item " + title);
    }

    /**
     * The hub holds the config snapshot that the cache test edits and bumps.
     */
    private State.Hub hub() {
        return app.state().hub();
    }

    @Test
    public void launcherShowsTheDrawerBuiltFromTheServedConfig() {
        MainActivity activity = launch();

        // Compared as an ordered list, so both the served order and the exact titles matter. The
        // activity title starts as the first item.
        assertEquals(Arrays.asList("Home", "Events", "Favorites & notes", "Find an event", "Agenda", "News", "Sponsors"),
                drawer(activity));
        assertEquals("Home", activity.getTitle().toString());
    }

    /** The title view of the toolbar. */
    private static TextView title(Toolbar toolbar) {
        // Returns the first TextView child, which Toolbar creates for its title. A toolbar whose
        // title was never set has none and fails here.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof TextView) {
                return (TextView) toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no title");
    }

    @Test
    public void toolbarTakesTheServedColoursAndAfterBackTheTitleOfTheScreenShown() {
        MainActivity activity = launch();
        Toolbar toolbar = activity.getToolbar();
        // Opening the upcoming list replaces the content with EventsListFragment, which brings its
        // own toolbar and hides the activity's.
        click(view(activity, R.id.upcoming_title));
        AppRunner.await(() -> content(activity) instanceof EventsListFragment);
        assertEquals("the list shows its own toolbar", View.GONE, toolbar.getVisibility());

        // idle() lets the back navigation and the toolbar restore finish before visibility, title
        // and colours are checked.
        activity.onBackPressed();
        AppRunner.idle();
        assertEquals(View.VISIBLE, toolbar.getVisibility());
        assertEquals("Home", title(toolbar).getText().toString());
        // The cast requires the background to be a plain ColorDrawable. 0xFF1E3A5F is an opaque
        // ARGB colour compared exactly.
        assertEquals("the served background", 0xFF1E3A5F, ((ColorDrawable) toolbar.getBackground()).getColor());
        assertEquals("the served foreground", Color.WHITE, title(toolbar).getCurrentTextColor());
    }

    @Test
    public void anItemShowsItsScreenAgainAndOneWithoutAScreenLeavesTheContentPlain() {
        MainActivity activity = launch();
        // Waits until the upcoming list shows at least one event name before picking a row by its
        // text.
        AppRunner.await(() -> !AppRunner.texts(view(activity, R.id.upcoming_events), R.id.event_name).isEmpty());
        click(AppRunner.row(view(activity, R.id.upcoming_events), R.id.event_name, "Design Meetup"));
        AppRunner.await(() -> content(activity) instanceof EventCardFragment);

        // Screen switches finish asynchronously, so each drawer click is followed by a wait on the
        // content fragment.
        drawerItem(activity, "Home").performClick();
        AppRunner.await(() -> content(activity) instanceof EventsFragment);
        assertEquals("Home", activity.getToolbar().getTitle().toString());
        drawerItem(activity, "Favorites & notes").performClick();
        // This item has no screen, so the content container ends up empty while the toolbar still
        // takes the item's title.
        AppRunner.await(() -> content(activity) == null);
        assertEquals("Favorites & notes", activity.getToolbar().getTitle().toString());
        drawerItem(activity, "Find an event").performClick();
        AppRunner.await(() -> content(activity) instanceof EventsSearchFragment);
    }

    @Test
    public void selectedItemIsKeptAcrossStarts() {
        MainActivity activity = launch();
        drawerItem(activity, "News").performClick();
        AppRunner.await(() -> "News".equals(activity.getTitle().toString()));
        assertTrue(drawerItem(activity, "News").isSelected());

        // idle() lets the selection be stored before restart() tears the app down. The new launch
        // must then find "News" selected again.
        AppRunner.idle();
        app.restart();
        MainActivity restarted = launch();
        AppRunner.await(() -> "News".equals(restarted.getTitle().toString()));
        assertTrue(drawerItem(restarted, "News").isSelected());

        // Opens an event's app signed out. It starts on "Timeline", and its drawer must lack the
        // search item.
        MainActivity event = EventApp.open(null, null);
        AppRunner.await(() -> "Timeline".equals(event.getTitle().toString()));
        assertFalse("an event's app finds no events", drawer(event).contains("Find an event"));
    }

    @Test
    public void unchangedConfigKeepsTheCachedOneAndAChangedOneReplacesIt() {
        launch();
        // The first launch caches the config. The title at features index 1 is changed only
        // afterwards, on the server.
        AppRunner.idle();
        ((ObjectNode) hub().snapshot.withArray("features").get(1)).put("title", "Newsroom");

        // The server snapshot is edited but not bumped, so this restart must still show the old
        // title.
        app.restart();
        MainActivity second = launch();
        AppRunner.idle();
        assertTrue("304: the cached config stays", drawer(second).contains("News"));

        // After the bump, the next launch downloads the edited snapshot, and the drawer eventually
        // shows "Newsroom".
        hub().bumpSnapshot();
        app.restart();
        MainActivity third = launch();
        AppRunner.await(() -> drawer(third).contains("Newsroom"));
    }
}
