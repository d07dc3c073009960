/*
 * Lists sortings as checkable rows, labels each one through a function the caller supplies, and
 * reports the tapped row's position to a callback. The checked row is fixed by the selected index
 * given to the constructor.
 */
package com.brivivel.android.app.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.attendee.AttendeeSorting;

import java.util.List;

import rx.functions.Action1;
import rx.functions.Func1;

/**
 * A list of sortings to pick one from; the picked one is checked.
 */
public class SingleChoiceTextViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final List<AttendeeSorting> items;
    private final Action1<Integer> onClick;
    private final Func1<AttendeeSorting, String> label;
    /**
     * Never changes after construction, so showing a new choice means building a new adapter. An
     * index outside the list checks no row.
     */
    private final int selected;

    public SingleChoiceTextViewAdapter(List<AttendeeSorting> items, Action1<Integer> onClick, Func1<AttendeeSorting, String> label, int selected) {
        this.items = items;
        this.onClick = onClick;
        this.label = label;
        this.selected = selected;
    }

    public AttendeeSorting getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_single_choice, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        CheckedTextView view = (CheckedTextView) holder.itemView;
        view.setText(label.call(items.get(position)));
        view.setChecked(position == selected);
        // getAdapterPosition is read when the tap happens rather than captured at bind time, so it
        // follows later moves. It can be RecyclerView.NO_POSITION while a layout is pending.
        view.setOnClickListener(v -> onClick.call(holder.getAdapterPosition()));
    }
}
