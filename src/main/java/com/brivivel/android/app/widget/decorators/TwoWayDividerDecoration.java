package com.brivivel.android.app.widget.decorators;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

/**
 * Draws a divider under each item: one drawable under the items of the given view type (the
 * section headers), another under the rest.
 */
public class TwoWayDividerDecoration extends DividerItemDecoration {
    private final Drawable headerDivider;
    private final int headerViewType;

    /**
     * headerDivider and itemDivider are drawable resource ids, and headerViewType is compared with
     * each holder's view type.
     */
    public TwoWayDividerDecoration(Context context, int headerDivider, int headerViewType, int itemDivider) {
        super(ContextCompat.getDrawable(context, itemDivider));
        this.headerDivider = ContextCompat.getDrawable(context, headerDivider);
        this.headerViewType = headerViewType;
    }

    /** The items' view type, for a list of just the two types: any type but the headers' takes the item divider. */
    public TwoWayDividerDecoration(Context context, int headerDivider, int headerViewType, int itemDivider,
                                   int itemViewType) {
        this(context, headerDivider, headerViewType, itemDivider);
    }

    @Override
    protected Drawable dividerFor(RecyclerView.ViewHolder holder) {
        // Any type other than the header's takes the item divider. The two drawables are shared by
        // all rows, and their bounds are set before each draw.
        return holder.getItemViewType() == headerViewType ? headerDivider : super.dividerFor(holder);
    }
}
