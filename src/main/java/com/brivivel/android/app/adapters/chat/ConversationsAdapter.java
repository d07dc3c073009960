/*
 * Binds each Conversation from the inherited list to a row showing the opponent's name and the
 * last message text, and hands the tapped conversation to an optional listener. Views are found
 * once per holder and reused on every bind.
 */
package com.brivivel.android.app.adapters.chat;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.ListRecyclerViewAdapter;
import com.brivivel.android.app.mvp.chat.Conversation;

import rx.functions.Action1;

/**
 * A row for each conversation: the other person's name and the latest message.
 */
public class ConversationsAdapter extends ListRecyclerViewAdapter<Conversation, ConversationsAdapter.Holder> {
    private Action1<Conversation> clickListener;

    public void setClickListener(Action1<Conversation> clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_conversation, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        Conversation conversation = getItem(position);
        holder.name.setText(conversation.getOpponent().attrs.name);
        holder.message.setText(conversation.lastMessage.message);
        // The listener is checked on click, so with none set a tap does nothing, and setting one
        // later applies to rows already bound.
        holder.itemView.setOnClickListener(v -> {
            if (clickListener != null) {
                clickListener.call(conversation);
            }
        });
    }

    /**
     * Looks up the two TextViews once when the row is created, so binding does not search the view
     * tree each time.
     */
    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView message;

        Holder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.name);
            message = (TextView) itemView.findViewById(R.id.message);
        }
    }
}
