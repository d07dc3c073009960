/*
 * Checks the notifications screen opened from the drawer header after signing in as anna and
 * loading her events. rows() flattens the groups container into strings and prefixes group headers
 * with "# ", so a test finds an entry's group one row above it. One test clears a group and syncs
 * briefcases to the server state. It then reloads events to confirm the clear survives. The other
 * adds a notification on the server and inspects the system notifications left once the list has
 * shown it.
 */
package com.brivivel.android.app.activities;

import static com.brivivel.android.app.AppRunner.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivel.android.app.AppRunner;
import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.NotificationsFragment;
import com.brivivel.android.app.persistance.BriefcaseHelper;

import java.util.ArrayList;
import java.util.List;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.State;

/** The notifications list from the drawer header: grouped by event, cleared, and synced. */
@RunWith(RobolectricTestRunner.class)
public class NotificationsTest {
    @Rule
    public final AppRunner app = new AppRunner();
    /**
     * Set by launchSignedIn. Every helper reads it, so each test calls that first.
     */
    private MainActivity main;

    /**
     * Returns an empty list while the content is any other fragment, so waits on contains() keep
     * polling. A child holding a group_name view counts as a header; any other child is read as a
     * plain TextView entry.
     */
    private List<String> rows() {
        List<String> rows = new ArrayList<>();
        if (!(main.getSupportFragmentManager().findFragmentById(R.id.content) instanceof NotificationsFragment)) {
            return rows;
        }
        ViewGroup groups = (ViewGroup) main.findViewById(R.id.groups);
        for (int i = 0; i < groups.getChildCount(); i++) {
            TextView name = groups.getChildAt(i).findViewById(R.id.group_name);
            rows.add(name != null ? "# " + name.getText() : ((TextView) groups.getChildAt(i)).getText().toString());
        }
        return rows;
    }

    /** The app, signed in as anna, with her events loaded. */
    private void launchSignedIn() {
        main = app.launch(MainActivity.class).get();
        // Blocks on the login's single result, so the session exists before events are loaded.
        main.mSocialProvider.login("anna@example.com", "secret1").toSingle().toBlocking().value();
        // Events are loaded explicitly, and idle() drains the work so the groups can show event
        // names.
        main.getAppStageComponent().eventsProvider().load();
        AppRunner.idle();
    }

    @Test
    public void notificationsGroupByEventAndStayClearedAfterASync() {
        launchSignedIn();
        click(main.findViewById(R.id.notifications_container));
        AppRunner.await(() -> rows().contains("The keynote starts in 15 minutes"));
        assertEquals("Notifications", main.getToolbar().getTitle().toString());
        // The row just above each notification is its group header. The keynote sits under its
        // event; the welcome message sits under the app's name.
        assertEquals("# Mobile Summit", rows().get(rows().indexOf("The keynote starts in 15 minutes") - 1));
        assertEquals("# " + AppRunner.string(R.string.app_name), rows().get(rows().indexOf("Welcome to Demo Events") - 1));

        // Clears the first group, expected here to be the one holding the keynote.
        click(((ViewGroup) main.findViewById(R.id.groups)).getChildAt(0).findViewById(R.id.clear_group));
        AppRunner.await(() -> !rows().contains("The keynote starts in 15 minutes"));

        BriefcaseHelper briefcases = main.getBriefcaseHelper();
        // The sync result is ignored. The wait below polls the server until anna's briefcases
        // include a notification_clear entry.
        briefcases.sync().subscribe(synced -> { });
        String anna = app.state().accountByEmail("anna@example.com").id;
        AppRunner.await(() -> app.state().briefcasesOf(anna).stream()
                .anyMatch(b -> b.json.path("type").asText().equals("notification_clear")));
        // Reloading events after the sync shows that fresh server data does not bring the cleared
        // notification back.
        main.getAppStageComponent().eventsProvider().load();
        AppRunner.idle();
        assertTrue("still cleared", !rows().contains("The keynote starts in 15 minutes"));
    }

    @Test
    public void aNotificationThatArrivesWhileTheListShowsLeavesNoReminderOnAFirstRun() {
        launchSignedIn();
        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        // Added on the server after login, for event e1 and timestamped now, so the list must
        // fetch it.
        State.Notification news = app.state().addNotification("e1", "Doors open", System.currentTimeMillis());

        click(main.findViewById(R.id.notifications_container));
        AppRunner.await(() -> rows().contains("Doors open"));
        AppRunner.idle();
        assertTrue("the reminders of what was there stay", !shadowOf(manager).getAllNotifications().isEmpty());
        // Looks up the system notification by the news item's id as tag and the number 98. Null
        // means none was posted for it.
        assertNull("the news is seen in the list", shadowOf(manager).getNotification(news.id, 98));
    }
}
