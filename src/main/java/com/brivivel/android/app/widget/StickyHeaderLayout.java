package com.brivivel.android.app.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.brivivel.android.app.R;

/**
 * Keeps the section header of the list's first visible item on top of the list. Its sticky
 * content holds the header view; a list gives the section of each position.
 */
public class StickyHeaderLayout extends FrameLayout {

    public interface Sections {
        String getSectionTitle(int position);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Adds the header from the layout as a child; the title is looked up by its id on each
        // call.
        inflate(context, R.layout.widget_sticky_header, this);
    }

    /**
     * The title is set once per call, so the header follows the list only if this is called as it
     * scrolls.
     */
    public void doTheStickyThing(RecyclerView recyclerView, Sections sections) {
        // The list must use a LinearLayoutManager, or the cast throws.
        int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        TextView header = (TextView) findViewById(R.id.section_title);
        // An empty list gives NO_POSITION, and a layout without the id gives no header; either way
        // nothing changes.
        if (first != RecyclerView.NO_POSITION && header != null) {
            header.setText(sections.getSectionTitle(first));
        }
    }
}
