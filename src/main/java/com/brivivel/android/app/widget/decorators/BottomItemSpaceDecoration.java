package com.brivivel.android.app.widget.decorators;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a space under the last item, so a floating button does not cover it.
 */
public class BottomItemSpaceDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public BottomItemSpaceDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the last adapter position gets the space: with 5 items, position 4. This needs an
        // adapter set on the list.
        if (parent.getChildAdapterPosition(view) == parent.getAdapter().getItemCount() - 1) {
            outRect.bottom = space;
        }
    }
}
