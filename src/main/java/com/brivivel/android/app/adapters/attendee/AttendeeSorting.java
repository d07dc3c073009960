package com.brivivel.android.app.adapters.attendee;

import com.brivivel.android.app.R;

/**
 * Orders of the attendee list, each with its label.
 */
public enum AttendeeSorting {
    NAME(R.string.sort_by_name),
    COMPANY(R.string.sort_by_company),
    RATING(R.string.sort_by_rating);

    /**
     * String resource id of the label shown for this sorting.
     */
    public final int stringResId;

    AttendeeSorting(int stringResId) {
        this.stringResId = stringResId;
    }
}
