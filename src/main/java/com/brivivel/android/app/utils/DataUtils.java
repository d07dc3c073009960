/*
 * Splits events into happening-now, upcoming and past lists by comparing each card's start and end
 * dates with one moment taken at the call. Each list is then sorted with EventsComparator, and the
 * lists come back as titled sections in that fixed order, with empty sections dropped.
 */
package com.brivivel.android.app.utils;

import android.content.Context;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.events.Event;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Groups the user's events into sections: happening now, upcoming and past.
 */
public final class DataUtils {
    private DataUtils() {
    }

    /** Section titles with the items under each; empty sections are left out. */
    public static final class SortedData<T> {
        public final List<String> titles = new ArrayList<>();
        public final List<List<T>> sections = new ArrayList<>();

        /**
         * Title and list are appended together, so titles.get(i) always labels sections.get(i); an
         * empty list adds neither.
         */
        void add(String title, List<T> items) {
            if (!items.isEmpty()) {
                titles.add(title);
                sections.add(items);
            }
        }
    }

    public static SortedData<Event> sort(Context context, List<Event> events) {
        // One snapshot of the clock serves both the split and the ordering of current events, so
        // both use the same instant.
        DateTime now = DateTime.now();
        List<Event> current = new ArrayList<>();
        List<Event> upcoming = new ArrayList<>();
        List<Event> past = new ArrayList<>();
        for (Event event : events) {
            DateTime start = event.card().startDate();
            DateTime end = event.card().endDate();
            // An ended event is past even if its start date is missing, and an event with neither
            // date counts as happening now. Example: an end yesterday goes to past; a start
            // tomorrow with no end goes to upcoming.
            if (end != null && end.isBefore(now)) {
                past.add(event);
            } else if (start != null && start.isAfter(now)) {
                upcoming.add(event);
            } else {
                current.add(event);
            }
        }
        Collections.sort(current, EventsComparator.forDate(now));
        Collections.sort(upcoming, EventsComparator.future());
        Collections.sort(past, EventsComparator.past());
        SortedData<Event> data = new SortedData<>();
        data.add(context.getString(R.string.happening_now), current);
        data.add(context.getString(R.string.upcoming), upcoming);
        data.add(context.getString(R.string.past_events), past);
        return data;
    }
}
