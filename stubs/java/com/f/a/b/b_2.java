/*
 * Reductor replacement: EpicMiddleware. Runs the epic once, when the store builds its chain:
 * each action reaches the rest of the chain first and then the epic, and whatever the epic
 * emits is dispatched to the store.
 */
package com.f.a.b;

import com.f.a.g;
import com.f.a.k;
import com.f.a.n;

import rx.f_2;
import rx.subjects.PublishSubject;

public final class b_2<T> implements k<T> {
    private final a_2<T> epic;

    private b_2(a_2<T> epic) {
        this.epic = epic;
    }

    /** EpicMiddleware.create(epic). */
    public static <T> b_2<T> a(a_2<T> epic) {
        return new b_2<>(epic);
    }

    @Override
    public g create(n<T> store, g next) {
        PublishSubject<com.f.a.a_2> actions = PublishSubject.create();
        epic.a(f_2.wrap(actions), store).subscribe(store::a);
        return action -> {
            next.a(action);
            if (action instanceof com.f.a.a_2) {
                actions.onNext((com.f.a.a_2) action);
            }
        };
    }
}
