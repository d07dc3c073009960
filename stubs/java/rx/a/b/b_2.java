/* Stand-in for RxAndroid 1's rx.android.schedulers.HandlerScheduler under the short name the app's files use. */
package rx.a.b;

import android.os.Handler;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;

public final class b_2 {
    private b_2() {
    }

    /** HandlerScheduler.from(handler): runs work on the handler's looper. */
    public static Scheduler a(Handler handler) {
        return AndroidSchedulers.from(handler.getLooper());
    }
}
