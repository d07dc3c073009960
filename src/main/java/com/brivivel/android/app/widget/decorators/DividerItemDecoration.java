/*
 * Draws a divider below each laid-out child, under the items. Subclasses choose the drawable for
 * each holder through dividerFor.
 */
package com.brivivel.android.app.widget.decorators;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws the divider under each item.
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    public DividerItemDecoration(Drawable divider) {
        this.divider = divider;
    }

    /** The divider under the holder's item. */
    protected Drawable dividerFor(RecyclerView.ViewHolder holder) {
        return divider;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The drawable is asked for per child, so a subclass can return different ones by view
            // type.
            Drawable divider = dividerFor(parent.getChildViewHolder(child));
            // The divider spans the child's width at its intrinsic height, starting at the child's
            // bottom. This class reserves no offset for it, so it overlaps what lies below.
            divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(),
                    child.getBottom() + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }
}
