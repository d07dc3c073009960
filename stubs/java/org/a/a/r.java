/*
 * Stand-in for Joda-Time's org.joda.time.DateTimeZone under the short name the app's files use:
 * a() is DateTimeZone.getDefault().
 */
package org.a.a;

import org.joda.time.DateTimeZone;

public final class r {
    final DateTimeZone zone;

    private r(DateTimeZone zone) {
        this.zone = zone;
    }

    public static r a() {
        return new r(DateTimeZone.getDefault());
    }
}
