/*
 * Stand-in for Joda-Time's org.joda.time.Instant under the short name the app's files use:
 * a(String) is Instant.parse and a(zone) is toDateTime(DateTimeZone).
 */
package org.a.a;

import org.joda.time.Instant;

public final class c_2 {
    private final Instant instant;

    private c_2(Instant instant) {
        this.instant = instant;
    }

    public static c_2 a(String text) {
        return new c_2(Instant.parse(text));
    }

    public g a(r zone) {
        return new g(instant.getMillis(), zone.zone);
    }
}
