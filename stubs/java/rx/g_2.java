/*
 * Stand-in for RxJava 1's rx.Observer under the short name the app's files use: o_(), a(e) and
 * a(value) are onCompleted, onError and onNext.
 */
package rx;

public interface g_2<T> extends Observer<T> {
    void o_();

    void a(Throwable e);

    void a(T value);

    @Override
    default void onCompleted() {
        o_();
    }

    @Override
    default void onError(Throwable e) {
        a(e);
    }

    @Override
    default void onNext(T value) {
        a(value);
    }
}
