/*
 * Shows a flat list of AttendeeStripped rows, each with a name, company and position, and reports
 * the tapped attendee to a listener. swap replaces the contents, and setProfileFieldsVisibility
 * changes what every bound row shows; both redraw the whole list.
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
import com.brivivel.android.app.model.attendee.AttendeeStripped;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

/**
 * The attendees a mention can name.
 */
public class MentionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final LayoutInflater inflater;
    /**
     * Owned by the adapter. swap copies the given elements in, so the caller's list can change
     * afterwards without affecting the rows.
     */
    private final List<AttendeeStripped> attendees = new ArrayList<>();
    private Action1<AttendeeStripped> onItemClickListener;
    private boolean hideCompany;
    private boolean hidePosition;

    public MentionsAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    public void setOnItemClickListener(Action1<AttendeeStripped> onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void swap(List<AttendeeStripped> attendees) {
        this.attendees.clear();
        this.attendees.addAll(attendees);
        notifyDataSetChanged();
    }

    /**
     * Unlike in AttendeeAdapter, these flags hide fields when true. notifyDataSetChanged rebinds
     * the visible rows, so the change shows at once.
     */
    public void setProfileFieldsVisibility(boolean hideCompany, boolean hidePosition) {
        this.hideCompany = hideCompany;
        this.hidePosition = hidePosition;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return attendees.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(inflater.inflate(R.layout.item_attendee, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AttendeeStripped attendee = attendees.get(position);
        View view = holder.itemView;
        ((TextView) view.findViewById(R.id.attendee_name)).setText(attendee.getName());
        TextView company = (TextView) view.findViewById(R.id.attendee_company);
        company.setText(attendee.company);
        // A field is GONE when its hide flag is set or its text is empty, so a row with no company
        // or position shrinks to just the name.
        company.setVisibility(hideCompany || TextUtils.isEmpty(attendee.company) ? View.GONE : View.VISIBLE);
        TextView positionView = (TextView) view.findViewById(R.id.attendee_position);
        positionView.setText(attendee.position);
        positionView.setVisibility(hidePosition || TextUtils.isEmpty(attendee.position) ? View.GONE : View.VISIBLE);
        view.setOnClickListener(v -> onItemClickListener.call(attendee));
    }
}
