/*
 * Stand-in for RxJava 1's rx.Single under the short name the app's files use; each short member
 * hands on to the real operator.
 */
package rx;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

import rx.functions.Action1;
import rx.functions.Func1;

public class j<T> extends Single<T> {

    protected j(OnSubscribe<T> onSubscribe) {
        super(onSubscribe);
    }

    /** Gives a real Single the short names. */
    public static <T> j<T> wrap(Single<T> source) {
        if (source instanceof j) {
            return (j<T>) source;
        }
        return new j<>(subscriber -> source.subscribe(subscriber));
    }

    public static <T> j<T> a(Callable<? extends T> func) {
        return wrap(Single.fromCallable(func));
    }

    public static <T> j<T> a(T value) {
        return wrap(Single.just(value));
    }

    public final f_2<T> a() {
        return f_2.wrap(toObservable());
    }

    public final j<T> a(Scheduler scheduler) {
        return wrap(observeOn(scheduler));
    }

    public final m a(Action1<? super T> onSuccess) {
        return m.of(subscribe(onSuccess));
    }

    public final m a(Action1<? super T> onSuccess, Action1<Throwable> onError) {
        return m.of(subscribe(onSuccess, onError));
    }

    public final <R> f_2<R> b(Func1<? super T, ? extends Observable<? extends R>> func) {
        return f_2.wrap(flatMapObservable(func));
    }

    public final <R> j<R> c(Func1<? super T, ? extends R> func) {
        return wrap(map(func));
    }

    public final j<T> d(Func1<Throwable, ? extends T> resume) {
        return wrap(onErrorReturn(resume));
    }

    public final j<T> a(long timeout, TimeUnit unit) {
        return wrap(timeout(timeout, unit));
    }

    public final j<T> a(long count) {
        return wrap(retry(count));
    }
}
