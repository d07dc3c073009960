package com.brivivel.android.app.utils;

import com.brivivel.android.app.model.events.Event;

import java.util.Comparator;

import org.joda.time.DateTime;

/**
 * Orders of events by their dates.
 */
public final class EventsComparator {
    private EventsComparator() {
    }

    /**
     * Events that have not ended by now first, soonest start first; then ended ones, latest end
     * first.
     */
    public static Comparator<Event> forDate(DateTime now) {
        // A negative result puts e1 first, so ended events go after the rest.
        return (e1, e2) -> {
            boolean ended1 = hasEnded(e1, now), ended2 = hasEnded(e2, now);
            if (ended1 != ended2) {
                return ended1 ? 1 : -1;
            }
            // Both on the same side: the same order as that side's own section.
            return ended1 ? past().compare(e1, e2) : future().compare(e1, e2);
        };
    }

    /** Soonest start first; events without a start date last. */
    public static Comparator<Event> future() {
        // nullsLast sits inside comparing, so only the null dates go last.
        return Comparator.comparing(e -> e.card().startDate(), Comparator.nullsLast(Comparator.naturalOrder()));
    }

    /** Latest end first; events without an end date last. */
    public static Comparator<Event> past() {
        return Comparator.comparing(e -> e.card().endDate(), Comparator.nullsLast(Comparator.reverseOrder()));
    }

    /**
     * An event without an end date never counts as ended.
     */
    private static boolean hasEnded(Event event, DateTime now) {
        DateTime end = event.card().endDate();
        return end != null && end.isBefore(now);
    }
}
