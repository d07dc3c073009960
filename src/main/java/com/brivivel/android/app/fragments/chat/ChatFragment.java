/*
 * Loads the conversation with the attendee whose badge id is in the arguments and lists it from
 * the bottom up. Each load, whether on open, on pull to refresh or after a send, replaces the
 * adapter's messages, toggles the empty view and scrolls to the newest message. The send button is
 * enabled only for text that isn't blank and is disabled while a send is in flight; a successful
 * send clears the field and loads again. Every request is tied to the view's lifetime, and the
 * scroll down button shows while there is content below.
 */
package com.brivivel.android.app.fragments.chat;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.ListRecyclerViewAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.mvp.chat.ChatMessage;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.CustomToolbarTitle;
import com.github.clans.fab.FloatingActionButton;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The messages with one attendee, the latest at the bottom, and a field to send another.
 */
public class ChatFragment extends BaseAppFragment implements AppStageInjectable {
    /**
     * Argument keys written by newInstance and read in onViewCreated, so the fragment must be
     * created through newInstance.
     */
    private static final String ARG_BADGE_ID = "badge_id";
    private static final String ARG_NAME = "name";

    Toolbar toolbar;
    CustomToolbarTitle title;
    FloatingActionButton fabScrollDown;
    SwipeRefreshLayout mSwipeLayout;
    RecyclerView mRecyclerView;
    EditText messageEditText;
    View mEmptyView;
    ImageView sendButton;
    ColorStateList mSendButtonColorList;
    int fabColor;
    Drawable sendDrawable;

    SocialProvider socialProvider;

    /**
     * The other person's badge id; MessagesAdapter compares it with each message's sender to pick
     * a side.
     */
    private String opponentId;
    private final MessagesAdapter adapter = new MessagesAdapter();

    public static ChatFragment newInstance(Badge badge) {
        ChatFragment fragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putString(ARG_BADGE_ID, badge.id);
        args.putString(ARG_NAME, badge.attrs.name);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_chat;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        opponentId = getArguments().getString(ARG_BADGE_ID);
        title.setText(getArguments().getString(ARG_NAME));
        toolbar.setNavigationIcon(R.drawable.ic_back);
        toolbar.setNavigationOnClickListener(v -> getBaseActivity().onBackPressed());

        // The drawable is mutated before wrapping so that tinting it doesn't change other users of
        // the same drawable.
        Drawable send = DrawableCompat.wrap(sendDrawable.mutate());
        DrawableCompat.setTintList(send, mSendButtonColorList);
        DrawableCompat.setTintMode(send, PorterDuff.Mode.MULTIPLY); // the icon's own drawing shows through the tint
        sendButton.setImageDrawable(send);
        // Starts disabled because the field starts empty; onTextChanged enables it.
        sendButton.setEnabled(false);
        fabScrollDown.setColorNormal(fabColor);
        fabScrollDown.setVisibility(View.GONE);

        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        // Stacking from the end keeps a short conversation at the bottom, next to the input field.
        layoutManager.setStackFromEnd(true);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // canScrollVertically(1) is true while newer messages lie below the visible ones,
                // which is when the button is useful.
                fabScrollDown.setVisibility(recyclerView.canScrollVertically(1) ? View.VISIBLE : View.GONE);
            }
        });
        mSwipeLayout.setOnRefreshListener(this::load);
        load();
    }

    private void load() {
        // Every call adds a new subscription that lives until the view is destroyed; success and
        // failure both stop the refresh spinner.
        addOnDestroyViewSubscription(socialProvider.chatFetch(opponentId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(messages -> {
                    mSwipeLayout.setRefreshing(false);
                    adapter.swap(messages);
                    mEmptyView.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
                    showLatestMessage();
                }, e -> {
                    mSwipeLayout.setRefreshing(false);
                    Utils.userError(getActivity(), e, getString(R.string.couldnt_proceed_now_error_message), "chat loading error");
                }));
    }

    void showLatestMessage() {
        if (adapter.getItemCount() > 0) {
            // The newest message has the last index, e.g. position 4 of 5; an empty list skips the
            // scroll, since position -1 is not valid.
            mRecyclerView.scrollToPosition(adapter.getItemCount() - 1);
        }
        fabScrollDown.setVisibility(View.GONE);
    }

    void onTextChanged(CharSequence text) {
        // Trimmed so that spaces or line breaks alone don't enable sending.
        sendButton.setEnabled(text.toString().trim().length() > 0);
    }

    void send() {
        String message = messageEditText.getText().toString().trim();
        if (message.isEmpty()) {
            return;
        }
        // Disabled while the request runs so a second tap can't send the message twice; only a
        // failure re-enables it here.
        sendButton.setEnabled(false);
        addOnDestroyViewSubscription(socialProvider.chatSend(opponentId, message)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(sent -> {
                    messageEditText.setText("");
                    // The whole conversation is fetched again, so the sent message appears through
                    // the same path as every other message.
                    load();
                }, e -> {
                    sendButton.setEnabled(true);
                    Utils.userError(getActivity(), e, getString(R.string.couldnt_proceed_now_error_message), "chat sending error");
                }));
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        // Only the social provider comes from the component.
        socialProvider = component.socialProvider();
    }

    /** The other person's messages on the left, the user's own on the right. */
    private class MessagesAdapter extends ListRecyclerViewAdapter<ChatMessage, RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chat_message, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ChatMessage message = getItem(position);
            TextView text = (TextView) holder.itemView.findViewById(R.id.message);
            // Gravity is set on every bind because rows are recycled and a reused row would
            // otherwise keep its previous message's side; the cast requires the message view's
            // parent in item_chat_message to be a FrameLayout.
            text.setText(message.message);
            ((FrameLayout.LayoutParams) text.getLayoutParams()).gravity =
                    opponentId.equals(message.from) ? Gravity.START : Gravity.END;
        }
    }
}
