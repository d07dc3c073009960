/*
 * Tests the conversation list and the chat of event e1 in the demo app, opened signed in through
 * EventApp. message() puts messages straight into the server state, taking ids from the state's
 * nextRev counter. The screens are then refreshed or reopened so that they load the new messages.
 * A recipient is picked by building the picker activity from the requested intent and passing its
 * result back with receiveResult. One test switches the signed-in user within the same activity to
 * view the other side of a chat.
 */
package com.brivivel.android.app.activities;

import static com.brivivel.android.app.AppRunner.click;
import static com.brivivel.android.app.AppRunner.content;
import static com.brivivel.android.app.AppRunner.started;
import static com.brivivel.android.app.AppRunner.texts;
import static com.brivivel.android.app.AppRunner.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.brivivel.android.app.AppRunner;
import com.brivivel.android.app.R;
import com.brivivel.android.app.fragments.attendees.AttendeeFilteredListFragment;
import com.brivivel.android.app.fragments.chat.ChatFragment;
import com.brivivel.android.app.fragments.chat.ConversationsFragment;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.server.State;

/** The conversations from the drawer header, and the chat with an attendee. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    @Rule
    public final AppRunner app = new AppRunner();
    private MainActivity event;

    /** The event's app, signed in as the user. */
    private void openEvent(String email, String password) {
        // The returned MainActivity is the event's app, used by the other helpers through the
        // event field.
        event = EventApp.open(email, password);
    }

    private ModalActivity openConversations() {
        // The messages item of the event's drawer header opens a ModalActivity that must host
        // ConversationsFragment.
        click(view(event, R.id.messages_container));
        ModalActivity conversations = started(event, ModalActivity.class);
        assertTrue(content(conversations) instanceof ConversationsFragment);
        return conversations;
    }

    private void message(String from, String to, String text) {
        State.Message message = new State.Message();
        // Each added message gets its id from the state's nextRev counter.
        message.id = app.state().nextRev();
        message.from = from;
        message.to = to;
        message.message = text;
        app.state().messages.add(message);
    }

    private static RecyclerView list(Activity activity) {
        return view(activity, R.id.recycler_view);
    }

    @Test
    public void conversationsShowTheEmptyStateThenTheLatestMessageAfterARefresh() {
        openEvent("anna@example.com", "secret1");
        ModalActivity conversations = openConversations();
        AppRunner.await(() -> view(conversations, R.id.empty_text).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, view(conversations, R.id.new_conversation_button).getVisibility());

        // Carla (p3) and the signed-in user (p1) exchange two messages, which form one
        // conversation. The row shows the partner's name and the latest text. onRefresh is needed
        // because the messages arrive after the list has loaded.
        message("p3", "p1", "Hello Anna");
        message("p1", "p3", "Hi Carla");
        ((ConversationsFragment) content(conversations)).onRefresh();
        AppRunner.await(() -> texts(list(conversations), R.id.name).equals(Collections.singletonList("Carla Diaz")));
        assertEquals(Collections.singletonList("Hi Carla"), texts(list(conversations), R.id.message));
        assertEquals(View.GONE, view(conversations, R.id.empty_text).getVisibility());

        click(AppRunner.row(list(conversations), R.id.name, "Carla Diaz"));
        // Opening the row swaps in ChatFragment, which lists both messages oldest first.
        AppRunner.await(() -> content(conversations) instanceof ChatFragment
                && texts(list(conversations), R.id.message).size() == 2);
        assertEquals(Arrays.asList("Hello Anna", "Hi Carla"), texts(list(conversations), R.id.message));
        assertEquals("Carla Diaz", ((TextView) view(conversations, R.id.toolbar_title)).getText().toString());
    }

    @Test
    public void aMessageToAPickedAttendeeShowsInTheirConversationsAndChat() {
        // Carla gets a login and is marked verified, so the test can later sign in as her and see
        // the chat from her side.
        State.Account carla = app.state().accounts.get("p3");
        carla.email = "carla@example.com";
        carla.password = "secret3";
        carla.verified = true;
        openEvent("anna@example.com", "secret1");
        ModalActivity conversations = openConversations();
        AppRunner.await(() -> view(conversations, R.id.new_conversation_button).getVisibility() == View.VISIBLE);
        click(view(conversations, R.id.new_conversation_button));

        AppRunner.idle();
        // The start for a result is also queued as a plain started activity, and that copy is
        // taken off so that it is not mistaken for a later start.
        ShadowActivity.IntentForResult request = shadowOf(conversations).getNextStartedActivityForResult();
        shadowOf(conversations).getNextStartedActivity();
        // Robolectric does not run activities that are started, so the picker is built from the
        // requested intent.
        ModalActivity picker = Robolectric.buildActivity(ModalActivity.class, request.intent).setup().get();
        assertTrue(content(picker) instanceof AttendeeFilteredListFragment);
        AppRunner.await(() -> texts(list(picker), R.id.attendee_name).contains("Carla Diaz"));
        click(AppRunner.row(list(picker), R.id.attendee_name, "Carla Diaz"));
        assertTrue(picker.isFinishing());
        // The picker's result, holding the chosen attendee, is handed back, and the conversation
        // screen then opens the chat with Carla.
        shadowOf(conversations).receiveResult(request.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        AppRunner.idle();

        assertTrue(content(conversations) instanceof ChatFragment);
        AppRunner.await(() -> view(conversations, R.id.empty_text).getVisibility() == View.VISIBLE);
        View send = view(conversations, R.id.sendButton);
        // The send button stays disabled while the text field is empty.
        assertFalse("nothing to send yet", send.isEnabled());
        ((EditText) view(conversations, R.id.messageEditText)).setText("Hi Carla, see you at the talk?");
        click(send);
        AppRunner.await(() -> texts(list(conversations), R.id.message).size() == 1);
        assertEquals("Hi Carla, see you at the talk?", app.state().messages.get(0).message);
        // After sending, the input is cleared and the message is stored on the server, so the chat
        // list shows it.
        assertEquals("", ((EditText) view(conversations, R.id.messageEditText)).getText().toString());
        assertEquals(View.GONE, view(conversations, R.id.empty_text).getVisibility());

        conversations.onBackPressed();
        AppRunner.await(() -> content(conversations) instanceof ConversationsFragment
                && texts(list(conversations), R.id.name).equals(Collections.singletonList("Carla Diaz")));
        assertEquals(View.GONE, view(conversations, R.id.empty_text).getVisibility());
        conversations.finish();
        // Signing in as Carla in the same event app shows the conversation with Anna and the sent
        // text.
        event.mSocialProvider.login("carla@example.com", "secret3").toSingle().toBlocking().value();
        ModalActivity carlas = openConversations();
        AppRunner.await(() -> texts(list(carlas), R.id.name).equals(Collections.singletonList("Anna Berg")));
        click(AppRunner.row(list(carlas), R.id.name, "Anna Berg"));
        AppRunner.await(() -> texts(list(carlas), R.id.message)
                .equals(Collections.singletonList("Hi Carla, see you at the talk?")));
    }
}
