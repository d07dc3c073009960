package com.brivivel.android.app.utils.rx;

import java.util.List;

import rx.Observable;
import rx.f_2;
import rx.functions.Func1;

public final class RxUtils {
    private RxUtils() {
    }

    public static final Func1<Object, Boolean> notNull = o -> o != null;

    /**
     * Loads page after page, each from the revision of the last item of the one before, until a
     * page comes back empty; a null rev starts from the first page.
     */
    public static <T> f_2<T> loadAllfromLastRev(String rev,
                                                 Func1<String, ? extends Observable<List<T>>> loadPage,
                                                 Func1<T, String> revOf) {
        return f_2.wrap(loadPage.call(rev).concatMap(page -> page.isEmpty()
                ? f_2.<T>d()
                : f_2.b(f_2.b(page), loadAllfromLastRev(revOf.call(page.get(page.size() - 1)), loadPage, revOf))));
    }
}
