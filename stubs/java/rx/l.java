/*
 * Stand-in for RxJava 1's rx.Subscriber under the short name the app's files use: o_(), a(e)
 * and a(value) are onCompleted, onError and onNext.
 */
package rx;

public abstract class l<T> extends Subscriber<T> {

    protected l() {
    }

    protected l(Subscriber<?> subscriber, boolean shareSubscriptions) {
        super(subscriber, shareSubscriptions);
    }

    public abstract void o_();

    public abstract void a(Throwable e);

    public abstract void a(T value);

    @Override
    public final void onCompleted() {
        o_();
    }

    @Override
    public final void onError(Throwable e) {
        a(e);
    }

    @Override
    public final void onNext(T value) {
        a(value);
    }

    /** Gives a real Subscriber the short names; unsubscribing either one unsubscribes both. */
    static <T> l<T> of(Subscriber<? super T> subscriber) {
        return new l<T>(subscriber, true) {
            @Override
            public void o_() {
                subscriber.onCompleted();
            }

            @Override
            public void a(Throwable e) {
                subscriber.onError(e);
            }

            @Override
            public void a(T value) {
                subscriber.onNext(value);
            }
        };
    }
}
