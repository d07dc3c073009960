/*
 * Stand-in for RxJava 1's rx.subjects.PublishSubject under the short name the app's files use.
 * PublishSubject is final, so this wraps one: it is an Observable of the subject's values and
 * a(value) is onNext.
 */
package rx.h;

import rx.f_2;
import rx.subjects.PublishSubject;

public final class b_2<T> extends f_2<T> {
    private final PublishSubject<T> subject;

    private b_2(PublishSubject<T> subject) {
        super(subscriber -> subject.unsafeSubscribe(subscriber));
        this.subject = subject;
    }

    /** PublishSubject.create(). */
    public static <T> b_2<T> z() {
        return new b_2<>(PublishSubject.create());
    }

    /** onNext(value). */
    public void a(T value) {
        subject.onNext(value);
    }
}
