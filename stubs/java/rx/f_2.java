/*
 * Stand-in for RxJava 1's rx.Observable under the short name the app's files use.
 * Each short member hands on to the real operator; the result is wrapped again so that the
 * short names can be chained.
 */
package rx;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.functions.Func2;
import rx.functions.Func3;

public class f_2<T> extends Observable<T> {

    /** Observable.OnSubscribe, handed the subscriber with its short names. */
    public interface a_2<T> {
        void call(l<? super T> subscriber);
    }

    protected f_2(OnSubscribe<T> onSubscribe) {
        super(onSubscribe);
    }

    /** Gives a real Observable the short names. */
    public static <T> f_2<T> wrap(Observable<T> source) {
        if (source instanceof f_2) {
            return (f_2<T>) source;
        }
        return new f_2<T>(subscriber -> source.unsafeSubscribe(subscriber));
    }

    // ---- static: create, defer, combineLatest, interval, just/from/error, concat, timer,
    // ---- empty, switchOnNext, merge

    public static <T> f_2<T> a(a_2<T> onSubscribe) {
        return wrap(Observable.create((OnSubscribe<T>) subscriber -> onSubscribe.call(l.of(subscriber))));
    }

    public static <T> f_2<T> a(Func0<? extends Observable<? extends T>> factory) {
        return wrap(Observable.defer(() -> (Observable<T>) factory.call()));
    }

    public static <T1, T2, R> f_2<R> a(Observable<? extends T1> o1, Observable<? extends T2> o2,
                                      Func2<? super T1, ? super T2, ? extends R> combine) {
        return wrap(Observable.combineLatest(o1, o2, combine));
    }

    public static <T1, T2, T3, R> f_2<R> a(Observable<? extends T1> o1, Observable<? extends T2> o2,
                                          Observable<? extends T3> o3,
                                          Func3<? super T1, ? super T2, ? super T3, ? extends R> combine) {
        return wrap(Observable.combineLatest(o1, o2, o3, combine));
    }

    public static f_2<Long> a(long initialDelay, long period, TimeUnit unit) {
        return wrap(Observable.interval(initialDelay, period, unit));
    }

    public static <T> f_2<T> b(T value) {
        return wrap(Observable.just(value));
    }

    public static <T> f_2<T> b(Iterable<? extends T> values) {
        return wrap(Observable.from(values));
    }

    public static <T> f_2<T> b(Throwable error) {
        return wrap(Observable.error(error));
    }

    public static <T> f_2<T> b(Observable<? extends T> first, Observable<? extends T> second) {
        return wrap(Observable.concat(first, second));
    }

    public static f_2<Long> b(long delay, TimeUnit unit) {
        return wrap(Observable.timer(delay, unit));
    }

    public static <T> f_2<T> d() {
        return wrap(Observable.empty());
    }

    public static <T> f_2<T> d(Observable<? extends Observable<? extends T>> sources) {
        return wrap(Observable.switchOnNext(sources));
    }

    public static <T> f_2<T> d(Observable<? extends T> first, Observable<? extends T> second) {
        return wrap(Observable.merge(first, second));
    }

    // ---- operators taking a scheduler or a function

    public final f_2<T> a(Scheduler scheduler) {
        return wrap(observeOn(scheduler));
    }

    public final f_2<T> b(Scheduler scheduler) {
        return wrap(subscribeOn(scheduler));
    }

    public final <R> f_2<R> a(Func1<? super T, ? extends Observable<? extends R>> func) {
        return wrap(concatMap(func));
    }

    public final <R> f_2<R> a(Transformer<? super T, ? extends R> transformer) {
        return wrap(compose(transformer));
    }

    public final <U> f_2<T> d(Func1<? super T, ? extends U> keySelector) {
        return wrap(distinctUntilChanged(keySelector));
    }

    public final f_2<T> e(Func1<? super T, Boolean> predicate) {
        return wrap(filter(predicate));
    }

    public final <R> f_2<R> g(Func1<? super T, ? extends Observable<? extends R>> func) {
        return wrap(flatMap(func));
    }

    /** groupBy; each group is handed on with the short names as well. */
    public final <K> f_2<f_2<T>> i(Func1<? super T, ? extends K> keySelector) {
        return wrap(groupBy(keySelector).map(group -> wrap((Observable<T>) group)));
    }

    public final <R> f_2<R> j(Func1<? super T, ? extends R> func) {
        return wrap(map(func));
    }

    public final f_2<T> k(Func1<? super Throwable, ? extends Observable<? extends T>> resume) {
        return wrap(onErrorResumeNext(resume));
    }

    public final f_2<T> l(Func1<? super Throwable, ? extends T> resume) {
        return wrap(onErrorReturn(resume));
    }

    public final <R> f_2<R> n(Func1<? super T, ? extends Observable<? extends R>> func) {
        return wrap(switchMap(func));
    }

    // ---- side effects and subscription

    public final f_2<T> b(Action1<? super Throwable> onError) {
        return wrap(doOnError(onError));
    }

    public final f_2<T> c(Action1<? super T> onNext) {
        return wrap(doOnNext(onNext));
    }

    public final m d(Action1<? super T> onNext) {
        return m.of(subscribe(onNext));
    }

    public final m a(Action1<? super T> onNext, Action1<Throwable> onError) {
        return m.of(subscribe(onNext, onError));
    }

    public final m a(Observer<? super T> observer) {
        return m.of(subscribe(observer));
    }

    public final m b(Subscriber<? super T> subscriber) {
        return m.of(subscribe(subscriber));
    }

    public final f_2<T> a(Action0 action) {
        return wrap(doOnTerminate(action));
    }

    public final f_2<T> b(Action0 action) {
        return wrap(doOnUnsubscribe(action));
    }

    public final f_2<T> c(Action0 action) {
        return wrap(doAfterTerminate(action));
    }

    public final f_2<T> d(Action0 action) {
        return wrap(doAfterTerminate(action));
    }

    // ---- combining, sorting, folding

    public final <U, R> f_2<R> a(Observable<? extends U> other, Func2<? super T, ? super U, ? extends R> combine) {
        return wrap(withLatestFrom(other, combine));
    }

    public final f_2<List<T>> b(Func2<? super T, ? super T, Integer> sortFunction) {
        return wrap(toSortedList(sortFunction));
    }

    public final f_2<T> c(Func2<? super T, ? super T, Integer> sortFunction) {
        return wrap(sorted(sortFunction));
    }

    public final <R> f_2<R> b(R seed, Func2<R, ? super T, R> accumulator) {
        return wrap(scan(seed, accumulator));
    }

    public final f_2<T> c(T defaultValue) {
        return wrap(defaultIfEmpty(defaultValue));
    }

    public final f_2<T> f(T first) {
        return wrap(startWith(first));
    }

    public final f_2<T> a(T defaultValue, Func1<? super T, Boolean> predicate) {
        return wrap(firstOrDefault(defaultValue, predicate));
    }

    public final <R> f_2<R> b(Class<R> type) {
        return wrap(ofType(type));
    }

    public final f_2<T> g(Observable<? extends T> other) {
        return wrap(mergeWith(other));
    }

    public final f_2<T> h(Observable<? extends T> resume) {
        return wrap(onErrorResumeNext(resume));
    }

    public final f_2<T> i(Observable<T> first) {
        return wrap(startWith(first));
    }

    public final f_2<T> c(int count) {
        return wrap(take(count));
    }

    // ---- time

    public final f_2<T> c(long timeout, TimeUnit unit) {
        return wrap(debounce(timeout, unit));
    }

    public final f_2<T> b(long timeout, TimeUnit unit, Scheduler scheduler) {
        return wrap(debounce(timeout, unit, scheduler));
    }

    public final f_2<T> d(long timeout, TimeUnit unit, Scheduler scheduler) {
        return wrap(throttleWithTimeout(timeout, unit, scheduler));
    }

    // ---- no-argument operators

    public final j<T> b() {
        return j.wrap(toSingle());
    }

    public final f_2<T> e() {
        return wrap(asObservable());
    }

    public final f_2<T> f() {
        return wrap(cache());
    }

    public final f_2<T> i() {
        return wrap(distinct());
    }

    public final f_2<T> j() {
        return wrap(distinctUntilChanged());
    }

    public final f_2<T> k() {
        return wrap(first());
    }

    public final f_2<T> n() {
        return wrap(last());
    }

    public final f_2<e<T>> o() {
        return wrap(materialize().map(e::new));
    }

    public final f_2<T> p() {
        return wrap(onBackpressureBuffer());
    }

    public final f_2<T> q() {
        return wrap(onBackpressureDrop());
    }

    /** replay(int). */
    public final rx.d.b_2<T> a(int bufferSize) {
        return new rx.d.b_2<>(replay(bufferSize));
    }

    public final rx.d.a_2<T> x() {
        return new rx.d.a_2<>(toBlocking());
    }

    public final f_2<List<T>> y() {
        return wrap(toList());
    }
}
