/*
 * Stand-in for Joda-Time's org.joda.time.LocalDateTime under the short name the app's files use.
 * LocalDateTime is final, so this holds one.
 */
package org.a.a;

import org.joda.time.LocalDateTime;

import java.util.Date;

public final class h {
    private final LocalDateTime value;

    h(LocalDateTime value) {
        this.value = value;
    }

    public Date toDate() {
        return value.toDate();
    }
}
