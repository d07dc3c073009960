/*
 * Turns an attendee list into a single row list for a RecyclerView, putting a String header before
 * each run of attendees that share a section key, followed by their Attendee rows. setItems builds
 * the rows from the current sorting and sections flag, and the view type, sticky title and binding
 * all read those rows back. The display flags and the click listener are read at bind or click
 * time, but the sorting is read only when the rows are built.
 */
package com.brivivel.android.app.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.attendee.AttendeeSorting;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.widget.StickyHeaderLayout;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import rx.functions.Action1;

/**
 * Attendee rows, under a header for each first letter of the name or each company, as sorted.
 */
public class AttendeeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements StickyHeaderLayout.Sections {
    private static final int TYPE_ATTENDEE = 0;
    private static final int TYPE_HEADER = 1;

    private final LayoutInflater inflater;
    /**
     * Holds String header rows and Attendee rows in display order. Every reader tells them apart
     * with instanceof String.
     */
    private final List<Object> rows = new ArrayList<>();
    private AttendeeSorting sorting = AttendeeSorting.NAME;
    private boolean showPosition = true;
    private boolean showCompany = true;
    private Action1<Attendee> onItemClickListener;
    private final boolean sections;

    public AttendeeAdapter(Context context, FollowBookmarkController bookmarkController) {
        this(context, bookmarkController, true);
    }

    /** Without sections, the rows keep the order they are given in. */
    public AttendeeAdapter(Context context, FollowBookmarkController bookmarkController, boolean sections) {
        this.inflater = LayoutInflater.from(context);
        this.sections = sections;
    }

    public void setOnItemClickListener(Action1<Attendee> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void showPosition(boolean show) {
        showPosition = show;
    }

    public void showCompany(boolean show) {
        showCompany = show;
    }

    /**
     * Only records the choice and does not rebuild the rows, so the new sections appear at the
     * next setItems or swap.
     */
    public void setSorting(AttendeeSorting sorting) {
        this.sorting = sorting;
    }

    /**
     * Does not sort. It adds a header whenever an attendee's section differs from the previous
     * attendee's, so the list must arrive grouped: names Ann, Bob, Al yield A, Ann, B, Bob, A, Al.
     * A null section adds no header and resets the comparison.
     */
    public void setItems(List<Attendee> attendees) {
        rows.clear();
        String section = null;
        for (Attendee attendee : attendees) {
            String next = sectionOf(attendee);
            if (next != null && !next.equals(section)) {
                rows.add(next);
            }
            section = next;
            rows.add(attendee);
        }
        notifyDataSetChanged();
    }

    public void swap(List<Attendee> attendees) {
        setItems(attendees);
    }

    /** Rating has no sections. */
    private String sectionOf(Attendee attendee) {
        // Without sections every attendee maps to null, so setItems adds no header rows.
        if (!sections) {
            return null;
        }
        BadgeAttributes attrs = attendee.badge == null ? null : attendee.badge.attrs;
        switch (sorting) {
            case NAME:
                // An attendee with no badge, no attributes or an empty name falls under "#".
                // Others fall under their first character upper-cased in the default locale, so
                // "bob" gives "B".
                String name = attrs == null || TextUtils.isEmpty(attrs.name) ? "#" : attrs.name;
                return name.substring(0, 1).toUpperCase(Locale.getDefault());
            case COMPANY:
                // The whole company string is the key. Attendees without a company share one
                // header whose text is empty.
                return attrs == null || TextUtils.isEmpty(attrs.company) ? "" : attrs.company;
            // RATING reaches this branch, so a rating order gets no headers.
            default:
                return null;
        }
    }

    @Override
    public String getSectionTitle(int position) {
        // Walks back from position to the nearest header row. With no header above it, as when
        // sections are off, the title is empty.
        for (int i = position; i >= 0; i--) {
            if (rows.get(i) instanceof String) {
                return (String) rows.get(i);
            }
        }
        return "";
    }

    @Override
    public int getItemViewType(int position) {
        return rows.get(position) instanceof String ? TYPE_HEADER : TYPE_ATTENDEE;
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == TYPE_HEADER ? R.layout.adapter_item_section_header : R.layout.item_attendee;
        return new RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        if (getItemViewType(position) == TYPE_HEADER) {
            ((TextView) view.findViewById(R.id.section_title)).setText((String) rows.get(position));
            return;
        }
        Attendee attendee = (Attendee) rows.get(position);
        // An attendee without a badge binds from a newly made BadgeAttributes instead of failing
        // on the null badge.
        BadgeAttributes attrs = attendee.badge == null ? new BadgeAttributes() : attendee.badge.attrs;
        ((TextView) view.findViewById(R.id.attendee_name)).setText(attrs.name);
        TextView company = (TextView) view.findViewById(R.id.attendee_company);
        company.setText(attrs.company);
        // The company and the position each show only when their flag is on and their text is
        // non-empty. GONE rather than INVISIBLE lets the row shrink.
        company.setVisibility(showCompany && !TextUtils.isEmpty(attrs.company) ? View.VISIBLE : View.GONE);
        TextView positionView = (TextView) view.findViewById(R.id.attendee_position);
        positionView.setText(attrs.position);
        positionView.setVisibility(showPosition && !TextUtils.isEmpty(attrs.position) ? View.VISIBLE : View.GONE);
        // The listener field is read at click time, so it can be set or changed after the rows are
        // bound.
        view.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.call(attendee);
            }
        });
    }
}
