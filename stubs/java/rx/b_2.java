/*
 * Stand-in for RxJava 1's rx.Completable under the short name the app's files use; each short
 * member hands on to the real operator.
 */
package rx;

import rx.functions.Action0;

public class b_2 extends Completable {

    protected b_2(OnSubscribe onSubscribe) {
        super(onSubscribe);
    }

    /** Gives a real Completable the short names. */
    public static b_2 wrap(Completable source) {
        if (source instanceof b_2) {
            return (b_2) source;
        }
        return new b_2(source::unsafeSubscribe);
    }

    public static b_2 a(Action0 action) {
        return wrap(Completable.fromAction(action));
    }

    public final b_2 b(Scheduler scheduler) {
        return wrap(subscribeOn(scheduler));
    }

    public final b_2 b(Action0 onCompleted) {
        return wrap(doOnCompleted(onCompleted));
    }

    public final b_2 a() {
        return wrap(onErrorComplete());
    }

    public final m b() {
        return m.of(subscribe());
    }

    public final <T> f_2<T> c() {
        return f_2.wrap(toObservable());
    }
}
