/* Stand-in for RxJava 1's rx.schedulers.Schedulers under the short name the app's files use. */
package rx.g;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public final class a_2 {
    private a_2() {
    }

    /** Schedulers.computation(). */
    public static Scheduler b() {
        return Schedulers.computation();
    }

    /** Schedulers.io(). */
    public static Scheduler c() {
        return Schedulers.io();
    }
}
