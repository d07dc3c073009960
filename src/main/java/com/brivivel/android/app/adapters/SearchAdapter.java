/*
 * Displays one flat, mixed list of search results, where a String is a section title and the rows
 * after it, up to the next String, belong to that section. setItems copies the list in as given.
 * The view type, sticky title and binding each classify a row by its runtime type, so the caller
 * decides both grouping and order.
 */
package com.brivivel.android.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.data.GuideItem;
import com.brivivel.android.app.model.features.items.Place;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.widget.StickyHeaderLayout;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * The results of the global search: a section title (a String) before the guide items and places
 * of each feature.
 */
public class SearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyHeaderLayout.Sections {
    private static final int TYPE_HEADER = 0;
    private static final int TYPE_ITEM = 1;

    private final LayoutInflater inflater;
    /**
     * Elements are shown in exactly the order setItems received them.
     */
    private final List<Object> items = new ArrayList<>();
    private Action1<Object> onItemClickListener;
    private HubSettings settings;

    public SearchAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(Action1<Object> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /** The hub's settings as they were when the results came. */
    public void updateSettings(HubSettings settings) {
        this.settings = settings;
    }

    public void setItems(List<Object> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public String getSectionTitle(int position) {
        // Scans back from position to the closest title. Results before any title report an empty
        // one.
        for (int i = position; i >= 0; i--) {
            if (items.get(i) instanceof String) {
                return (String) items.get(i);
            }
        }
        return "";
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof String ? TYPE_HEADER : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Headers reuse the section header layout, and every non-String row uses the guide item
        // layout, Places included.
        View view = inflater.inflate(viewType == TYPE_HEADER ? R.layout.adapter_item_section_header
                : R.layout.item_guide, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Object item = items.get(position);
        View view = holder.itemView;
        if (item instanceof String) {
            ((TextView) view.findViewById(R.id.section_title)).setText((String) item);
            return;
        }
        TextView name = (TextView) view.findViewById(R.id.item_name);
        TextView description = (TextView) view.findViewById(R.id.item_description);
        // Guide items show a name and a description; places show only a name.
        if (item instanceof GuideItem) {
            name.setText(((GuideItem) item).name);
            description.setText(((GuideItem) item).description);
        } else if (item instanceof Place) {
            name.setText(((Place) item).name);
            // Cleared because a recycled view may still hold the description of a guide item bound
            // earlier.
            description.setText(null);
        }
        // The listener gets the raw row object, so it must check whether a GuideItem or a Place
        // was tapped.
        view.setOnClickListener(v -> onItemClickListener.call(item));
    }
}
