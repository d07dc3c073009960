/*
 * Base adapter that keeps its items in its own list and serves getItem and getItemCount from it,
 * leaving subclasses to create and bind views.
 */
package com.brivivel.android.app.adapters.base;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over a list that swap() replaces.
 */
public abstract class ListRecyclerViewAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private List<T> items = new ArrayList<>();

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void swap(List<T> items) {
        // Copies the given list, so later edits by the caller stay unseen until the next swap.
        this.items = new ArrayList<>(items);
        notifyDataSetChanged();
    }
}
