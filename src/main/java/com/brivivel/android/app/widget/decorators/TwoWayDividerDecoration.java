package com.brivivel.android.app.widget.decorators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a divider under each item: one drawable under the items of the given view type (the
 * section headers), another under the rest.
 */
public class TwoWayDividerDecoration extends RecyclerView.ItemDecoration {
    private final Drawable headerDivider;
    private final int headerViewType;
    private final Drawable itemDivider;

    public TwoWayDividerDecoration(Context context, int headerDivider, int headerViewType, int itemDivider) {
        this.headerDivider = ContextCompat.getDrawable(context, headerDivider);
        this.headerViewType = headerViewType;
        this.itemDivider = ContextCompat.getDrawable(context, itemDivider);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.ViewHolder holder = parent.getChildViewHolder(child);
            Drawable divider = holder.getItemViewType() == headerViewType ? headerDivider : itemDivider;
            divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(),
                    child.getBottom() + divider.getIntrinsicHeight());
            divider.draw(canvas);
        }
    }
}
