/*
 * Adds the space above every item but the first, so items are apart with no space at the list's
 * ends.
 */
package com.brivivel.android.app.widget.decorators;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a space between the items of a list.
 */
public class BetweenItemsDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public BetweenItemsDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Position 0 gets no offset, and neither does a view at NO_POSITION (-1).
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.top = space;
        }
    }
}
