/*
 * Shows events as cards in a RecyclerView whose rows are Strings for headers and Events for cards.
 * Either setItems overload replaces all rows: one takes a plain list, and the other interleaves
 * titles with their sections. Two constructor flags fix, for the adapter's life, whether a leave
 * control appears and whether a joined marker may appear. The card text comes from the static
 * bindCard, which other views can also call.
 */
package com.brivivel.android.app.adapters.events;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.utils.DataUtils;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * Event cards, optionally under section headers. A card of the user's own list can be left; a
 * card can show that the user has joined its event.
 */
public class ListEventCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_EVENT = 0;
    private static final int TYPE_HEADER = 1;

    private final LayoutInflater inflater;
    private final boolean isAttendedList;
    private final boolean showJoined;
    private final List<Object> rows = new ArrayList<>();
    private Action1<Event> checkoutAction;
    private Action1<Event> onItemClickListener;

    public ListEventCardAdapter(Context context, boolean isAttendedList, boolean showJoined) {
        this.inflater = LayoutInflater.from(context);
        this.isAttendedList = isAttendedList;
        this.showJoined = showJoined;
    }

    public void setCheckoutAction(Action1<Event> checkoutAction) {
        this.checkoutAction = checkoutAction;
    }

    public void setOnItemClickListener(Action1<Event> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * A plain list gets no headers, so every row is a card.
     */
    public void setItems(List<Event> events) {
        rows.clear();
        rows.addAll(events);
        notifyDataSetChanged();
    }

    /**
     * titles and sections are paired by index and the loop runs over titles, so sections needs at
     * least as many entries. With titles Today, Later and sections [e1, e2], [e3], the rows are
     * Today, e1, e2, Later, e3.
     */
    public void setItems(DataUtils.SortedData<Event> data) {
        rows.clear();
        for (int i = 0; i < data.titles.size(); i++) {
            rows.add(data.titles.get(i));
            rows.addAll(data.sections.get(i));
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof String ? TYPE_HEADER : TYPE_EVENT;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? R.layout.item_event_section : R.layout.item_event_card;
        return new RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (getItemViewType(position) == TYPE_HEADER) {
            ((TextView) view).setText((String) rows.get(position));
            return;
        }
        Event event = (Event) rows.get(position);
        bindCard(view, event);
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.call(event);
            }
        });
        View leave = view.findViewById(R.id.event_leave);
        // Shown on every card of an attended list. Its click goes to checkoutAction if one is set.
        leave.setVisibility(isAttendedList ? View.VISIBLE : View.GONE);
        leave.setOnClickListener(v -> {
            if (checkoutAction != null) {
                checkoutAction.call(event);
            }
        });
        // The joined marker needs both the constructor flag and the event being checked in.
        view.findViewById(R.id.event_joined).setVisibility(showJoined && event.checkedIn() ? View.VISIBLE : View.GONE);
    }

    /** Shows the event's name and dates in a card view. */
    public static void bindCard(View view, Event event) {
        ((TextView) view.findViewById(R.id.event_name)).setText(event.card().name());
        // Uses the MEDIUM date style in the default locale. With only a start, the text is that
        // date; with only an end, it begins with the dash; with both, it reads start – end; with
        // neither, it is empty.
        DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM);
        StringBuilder dates = new StringBuilder();
        if (event.card().startDate() != null) {
            dates.append(format.format(event.card().startDate().toDate()));
        }
        if (event.card().endDate() != null) {
            dates.append(" – ").append(format.format(event.card().endDate().toDate()));
        }
        ((TextView) view.findViewById(R.id.event_dates)).setText(dates);
    }
}
