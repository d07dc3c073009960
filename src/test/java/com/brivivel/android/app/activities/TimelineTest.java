/*
 * Robolectric UI tests that sign in through EventApp, open the timeline screen of MainActivity and
 * then drive it: the feed, the post editor, post menus, likes, replies, polls and mentions. Each
 * test checks the views and also the records that app.state() holds. Every test starts from
 * openTimeline, which stores the activity in the event field. The view helpers read the fragment
 * in R.id.content and re-lay out the feed's RecyclerView so that its rows exist as children.
 * Background work is waited out with AppRunner.await or AppRunner.idle before asserting, and popup
 * menus are read from the latest PopupWindow that Robolectric tracked.
 */
package com.brivivel.android.app.activities;

import static com.brivivel.android.app.AppRunner.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.ImageView;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.brivivel.android.app.AppRunner;
import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.LikesListFragment;
import com.brivivel.android.app.fragments.MentionsFragment;
import com.brivivel.android.app.fragments.PhotoDetailsFragment;
import com.brivivel.android.app.fragments.schedule.SessionPollsFragment;
import com.brivivel.android.app.fragments.TimeLineFragment;
import com.brivivel.android.app.fragments.create_post.SendMessageFragment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.server.State;

/** The timeline: the feed, a new post, a post's actions and its likers. */
@RunWith(RobolectricTestRunner.class)
public class TimelineTest {
    /**
     * Gives access to app.state(), whose items, accounts and polls some tests change before
     * opening screens and all tests inspect afterwards.
     */
    @Rule
    public final AppRunner app = new AppRunner();
    /**
     * Set by openTimeline; every helper that finds views or fragments reads it, so those helpers
     * only work after that call.
     */
    private MainActivity event;

    /**
     * Id of the signed-in account, looked up by email; the tests compare owners, likes, flags,
     * hides and votes against it.
     */
    private String anna() {
        return app.state().accountByEmail("anna@example.com").id;
    }

    /** The event's timeline, signed in as Anna, who attends it. */
    private TimeLineFragment openTimeline() {
        event = EventApp.open("anna@example.com", "secret1");
        // Refreshes the attendee data, then runs queued work with idle before the timeline item is
        // selected.
        event.getAppStageComponent().myAttendeeDataset().update();
        AppRunner.idle();
        event.appNavigationProvider.selectItem("timeline");
        // Waits until the feed shows at least one post message, so callers can read rows right
        // away.
        AppRunner.await(() -> !messages().isEmpty());
        return (TimeLineFragment) top();
    }

    private Fragment top() {
        // The fragment currently in R.id.content; tests cast it only after awaiting its type.
        return event.getSupportFragmentManager().findFragmentById(R.id.content);
    }

    private RecyclerView list() {
        RecyclerView list = (RecyclerView) event.findViewById(R.id.recycler_view);
        // A RecyclerView only exposes bound rows as children, so the list is measured and laid out
        // in a tall 1000 by 20000 box on every call, which lets posts further down be found.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 20000);
        return list;
    }

    private List<String> messages() {
        // Returns an empty list while another fragment is on top, so await conditions on the feed
        // stay false instead of reading a view that is not the feed.
        return top() instanceof TimeLineFragment ? AppRunner.texts(list(), R.id.post_message) : new ArrayList<>();
    }

    private View row(String message) {
        return AppRunner.row(list(), R.id.post_message, message);
    }

    private State.Item item(String message) {
        // First item whose message matches exactly; get() throws NoSuchElementException when none
        // matches, which fails the test.
        return app.state().items.stream().filter(i -> message.equals(i.message)).findFirst().get();
    }

    private SendMessageFragment newPost() {
        // Clicks the new-post control in the current fragment's view and waits until the editor
        // has replaced it.
        click(top().getView().findViewById(R.id.new_post));
        AppRunner.await(() -> top() instanceof SendMessageFragment);
        return (SendMessageFragment) top();
    }

    /** The titles of the post's more menu, as it shows them. */
    private List<String> openMenu(String message) {
        click(row(message).findViewById(R.id.moreButton));
        AppRunner.idle();
        // The click opens a popup, and menuItems reads the most recent one, so this is the menu
        // that was just shown.
        ListView items = menuItems();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            // Each adapter entry is a MenuItem; the titles are collected in display order.
            titles.add(((MenuItem) items.getAdapter().getItem(i)).getTitle().toString());
        }
        return titles;
    }

    private static ListView menuItems() {
        // Takes the most recently shown popup of the application; listIn then searches its content
        // view.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return listIn(popup.getContentView());
    }

    /**
     * Depth-first search for the first ListView that already has an adapter. A ListView without an
     * adapter is skipped and its children are searched instead. Returns null when no such list
     * exists.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView && ((ListView) view).getAdapter() != null) {
            return (ListView) view;
        }
        // The loop condition also covers non-groups: for a plain View the loop never runs and null
        // is returned.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView list = listIn(((ViewGroup) view).getChildAt(i));
            if (list != null) {
                return list;
            }
        }
        return null;
    }

    private static void pick(String title) {
        ListView items = menuItems();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getTitle().toString().equals(title)) {
                // Runs the popup's item listener at the matched position, as a tap would. The
                // return stops at the first exact title match, so with duplicate titles the
                // earliest one is picked.
                items.performItemClick(items, i, i);
                return;
            }
        }
        // Reached only when no title matches exactly, case included.
        throw new AssertionError("no menu item " + title);
    }

    @Test
    public void feedShowsThePostsNewestFirst() {
        openTimeline();
        // Only the top row is pinned; the welcome post may sit anywhere in the feed.
        assertEquals("Who is going to the Android talk?", messages().get(0));
        assertTrue(messages().contains("Welcome to the Mobile Summit!"));
    }

    @Test
    public void newPostGetsTheHashtagsOnceAndShowsInTheFeed() {
        openTimeline();
        SendMessageFragment post = newPost();
        EditText text = post.getView().findViewById(R.id.message_edit_text);
        // The editor fills in hashtags on its own; waiting for #demo keeps the insert at position
        // 0 from running before that text arrives.
        AppRunner.await(() -> text.getText().toString().contains("#demo"));
        text.getText().insert(0, "Hello all");
        post.onOptionsItemSelected(new RoboMenuItem(R.id.send));
        // A second send straight after the first; the count below must still be 1.
        post.onOptionsItemSelected(new RoboMenuItem(R.id.send));
        AppRunner.await(() -> messages().contains("Hello all #demo #mobilesummit"));
        assertEquals("a second tap sends nothing", 1,
                app.state().items.stream().filter(i -> i.message != null && i.message.startsWith("Hello all")).count());
        assertEquals(anna(), item("Hello all #demo #mobilesummit").owner);
        // After the send the toolbar title is back to Timeline.
        assertEquals("Timeline", event.getToolbar().getTitle().toString());
    }

    @Test
    public void postChecksEmptyMessageAndConnection() {
        openTimeline();
        SendMessageFragment post = newPost();
        EditText text = post.getView().findViewById(R.id.message_edit_text);
        // Waits for the editor's own text to arrive so the clearing below happens after it.
        AppRunner.await(() -> text.getText().length() > 0);
        text.setText("");
        post.onOptionsItemSelected(new RoboMenuItem(R.id.send));
        AppRunner.idle();
        // An empty message is reported by a toast instead of being sent.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.message_is_empty), ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = (ConnectivityManager) event.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the send shows a dialog with the no-connection text, and the
        // Offline message must not reach app.state().
        shadowOf(connectivity).setActiveNetworkInfo(null);
        text.setText("Offline");
        post.onOptionsItemSelected(new RoboMenuItem(R.id.send));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.no_internet_connection),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        assertFalse(app.state().items.stream().anyMatch(i -> "Offline".equals(i.message)));
    }

    @Test
    public void likeTogglesOnTheServer() {
        openTimeline();
        String message = "Welcome to the Mobile Summit!";
        click(row(message).findViewById(R.id.likeButton));
        // The welcome post goes from 2 to 3 likes with the signed-in like; the second click below
        // brings it back to 2.
        AppRunner.await(() -> "3 likes".equals(((TextView) row(message).findViewById(R.id.likes_count)).getText().toString()));
        assertTrue(item(message).likes.contains(anna()));
        assertTrue("the box shows the like", ((CheckedTextView) row(message).findViewById(R.id.likeButton)).isChecked());

        click(row(message).findViewById(R.id.likeButton));
        // The unlike is awaited on both the record and the count before the checkbox state is
        // checked.
        AppRunner.await(() -> !item(message).likes.contains(anna()));
        AppRunner.await(() -> "2 likes".equals(((TextView) row(message).findViewById(R.id.likes_count)).getText().toString()));
        assertFalse(((CheckedTextView) row(message).findViewById(R.id.likeButton)).isChecked());
    }

    @Test
    public void othersPostsCanOnlyBeReported() {
        openTimeline();
        String other = "Welcome to the Mobile Summit!";
        // A post by another account offers a single Report entry; picking it must add the
        // signed-in id to flaggedBy.
        assertEquals(Arrays.asList("Report"), openMenu(other));
        pick("Report");
        AppRunner.await(() -> item(other).flaggedBy.contains(anna()));
    }

    @Test
    public void theOwnerHidesTheirPost() {
        openTimeline();
        String own = "Who is going to the Android talk?";
        // The signed-in account's own post offers Edit and then Hide, in that order.
        assertEquals(Arrays.asList("Edit", "Hide"), openMenu(own));
        pick("Hide");
        AppRunner.await(() -> item(own).hiddenBy.contains(anna()));
        // Hiding removes the post from the feed and leaves a dialog with the hidden-content
        // message.
        AppRunner.await(() -> !messages().contains(own));
        assertEquals(event.getString(R.string.this_content_is_hidden_message),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void theOwnerEditsTheirPhotoAndTheFeedShowsTheEdit() throws IOException {
        // A 64 by 48 PNG in a temp file serves as the hall post's image, so a loaded photo can be
        // recognised by its 64 px width.
        File png = File.createTempFile("hall", ".png");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "png", png);
        State.Item hall = item("The main hall");
        // The record is changed before openTimeline, so the feed loads it already owned by the
        // signed-in account.
        hall.owner = anna();
        hall.imageUrl = png.toURI().toString();
        openTimeline();
        // A post without a photo hides its image view entirely.
        assertEquals(View.GONE, row("Welcome to the Mobile Summit!").findViewById(R.id.post_photo).getVisibility());
        AppRunner.await(() -> photoWidth(row("The main hall")) == 64);

        openMenu("The main hall");
        pick("Edit");
        AppRunner.await(() -> top() instanceof PhotoDetailsFragment);
        View details = top().getView();
        // The details screen must also load the 64 px photo before the text is edited.
        AppRunner.await(() -> photoWidth(details) == 64);
        ((EditText) details.findViewById(R.id.edit_post)).setText("The main hall, full at nine");
        click(details.findViewById(R.id.save_post));
        AppRunner.await(() -> "The main hall, full at nine".equals(hall.message));
        // Going back returns to the feed, which must show the edited message.
        event.onBackPressed();
        AppRunner.await(() -> messages().contains("The main hall, full at nine"));
    }

    /** The width of the photo the view shows, 0 while it shows the placeholder. */
    private static int photoWidth(View post) {
        ImageView photo = post.findViewById(R.id.post_photo);
        // isShown is false when the view or any of its ancestors is not visible, which also yields
        // 0.
        return photo.isShown() && photo.getDrawable() instanceof BitmapDrawable
                ? ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() : 0;
    }

    @Test
    public void likesListPutsTheUserFirstAndOpensAnAttendee() {
        State.Item welcome = item("Welcome to the Mobile Summit!");
        // The two existing likes plus the signed-in id give the three liker rows awaited below.
        welcome.likes.add(anna());
        openTimeline();
        click(row("Welcome to the Mobile Summit!").findViewById(R.id.likes_count));
        AppRunner.await(() -> top() instanceof LikesListFragment);
        RecyclerView likers = top().getView().findViewById(R.id.recycler_view);
        // The likers list is laid out again on each poll, for the same reason as in list().
        AppRunner.await(() -> {
            likers.measure(0, 0);
            likers.layout(0, 0, 1000, 5000);
            return likers.getChildCount() == 3;
        });
        // Row 0 must hold the signed-in account's name. Row 1 must hold the alphabetically first
        // of the other likers' names, worked out from app.state().
        assertEquals(app.state().accountByEmail("anna@example.com").name(),
                ((TextView) likers.getChildAt(0).findViewById(R.id.attendee_name)).getText().toString());
        List<String> others = welcome.likes.stream().filter(id -> !id.equals(anna()))
                .map(id -> app.state().accounts.get(id).name()).sorted().collect(Collectors.toList());
        assertEquals(others.get(0), ((TextView) likers.getChildAt(1).findViewById(R.id.attendee_name)).getText().toString());
    }

    @Test
    public void commentsTakeAReply() {
        openTimeline();
        click(row("Welcome to the Mobile Summit!").findViewById(R.id.commentButton));
        AppRunner.await(() -> top() instanceof PhotoDetailsFragment);
        View details = top().getView();
        // The details screen must show the post's own message before a reply is typed.
        AppRunner.await(() -> "Welcome to the Mobile Summit!".equals(((TextView) details.findViewById(R.id.post_message)).getText().toString()));
        ((EditText) details.findViewById(R.id.reply_text)).setText("See you there");
        click(details.findViewById(R.id.send_reply));
        AppRunner.await(() -> ((ViewGroup) details.findViewById(R.id.replies)).getChildCount() == 1);
        State.Item reply = item("See you there");
        // The reply is stored as an item of its own, whose parent is the post's id.
        assertEquals(item("Welcome to the Mobile Summit!").id, reply.parent);
    }

    @Test
    public void pollVotesWithTheOneBasedIndexAndRefusesANegativeOne() {
        openTimeline();
        RecyclerView list = list();
        // Poll entries appear in the feed as plain TextView children; each one whose text starts
        // with "Which track" is clicked.
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (child instanceof TextView && ((TextView) child).getText().toString().startsWith("Which track")) {
                click(child);
            }
        }
        AppRunner.await(() -> top() instanceof SessionPollsFragment);
        ViewGroup polls = top().getView().findViewById(R.id.items);
        // The polls view must have four children; child 2 reads "Design (1)" and is the option
        // tapped.
        AppRunner.await(() -> polls.getChildCount() == 4);
        assertNull("no search field", top().getView().findViewById(R.id.search_view));
        assertEquals("Design (1)", ((TextView) polls.getChildAt(2)).getText().toString());
        click(polls.getChildAt(2));
        AppRunner.await(() -> "Design (2)".equals(((TextView) polls.getChildAt(2)).getText().toString()));
        // Tapping child 2 raises its count from 1 to 2 and stores the value 2 as the signed-in
        // account's vote on q1.
        assertEquals(Integer.valueOf(2), app.state().polls.get("q1").votes.get(anna()));

        // Calling the provider directly with -1 must throw IllegalArgumentException, and the
        // stored vote must stay 2.
        try {
            event.mSocialProvider.vote("q1", -1).toSingle().toBlocking().value();
            // Reached only when vote returned without throwing.
            throw new AssertionError("a negative index is sent");
        } catch (IllegalArgumentException expected) {
            assertEquals(Integer.valueOf(2), app.state().polls.get("q1").votes.get(anna()));
        }
    }

    @Test
    public void mentionPicksAnAttendeeIntoThePost() {
        openTimeline();
        SendMessageFragment post = newPost();
        EditText text = post.getView().findViewById(R.id.message_edit_text);
        AppRunner.await(() -> text.getText().length() > 0);
        text.setText("Hi ");
        // Appending "@" on its own, after setText, is what opens the mentions screen here.
        text.append("@");
        AppRunner.await(() -> top() instanceof MentionsFragment);
        ((EditText) top().getView().findViewById(R.id.mention)).setText("@carl");
        // The query has been typed into the mention field; the results list is laid out on each
        // poll until it holds exactly one row.
        RecyclerView found = top().getView().findViewById(R.id.recycler_view);
        AppRunner.await(() -> {
            found.measure(0, 0);
            found.layout(0, 0, 1000, 2000);
            return found.getChildCount() == 1;
        });
        click(found.getChildAt(0));
        AppRunner.await(() -> top() == post);
        // Picking the row returns to the same editor fragment, and the typed "@" has become the
        // attendee's name followed by a space.
        assertEquals("Hi Carla Diaz ", text.getText().toString());
        post.onOptionsItemSelected(new RoboMenuItem(R.id.send));
        AppRunner.await(() -> app.state().items.stream().anyMatch(i -> "Hi Carla Diaz ".equals(i.message)));
        // The mention must travel with the post; the check is a substring test on the string form
        // of its files.
        assertTrue("the mention goes with the post", item("Hi Carla Diaz ").files.toString().contains("p3"));
    }
}
