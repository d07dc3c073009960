/*
 * Stand-in for Joda-Time's org.joda.time.DateTime under the short name the app's files use.
 * DateTime is final, so this is a sibling on the same base class.
 */
package org.a.a;

import org.joda.time.DateTimeZone;
import org.joda.time.LocalDateTime;
import org.joda.time.ReadableInstant;
import org.joda.time.base.BaseDateTime;

public class g extends BaseDateTime {

    public g(long millis) {
        super(millis);
    }

    public g(long millis, DateTimeZone zone) {
        super(millis, zone);
    }

    /** toLocalDateTime(). */
    public h d() {
        return new h(new LocalDateTime(getMillis(), getZone()));
    }

    /** DateTime.now(). */
    public static g a() {
        return new g(System.currentTimeMillis());
    }

    /** isAfter(ReadableInstant). */
    public boolean c(ReadableInstant instant) {
        return isAfter(instant);
    }

    /** isBefore(ReadableInstant). */
    public boolean d(ReadableInstant instant) {
        return isBefore(instant);
    }
}
