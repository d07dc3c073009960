package com.brivivel.android.app.utils.rx;

import android.content.SharedPreferences;

import java.util.List;

import rx.Observable;
import rx.Scheduler;
import rx.f_2;
import rx.functions.Func0;
import rx.functions.Func1;
import rx.subscriptions.Subscriptions;

public final class RxUtils {
    private RxUtils() {
    }

    public static final Func1<Object, Boolean> notNull = o -> o != null;

    /**
     * The key each time the value under it changes in the preferences.
     */
    public static f_2<String> getSharedPrefUpdateObservable(SharedPreferences preferences, String key) {
        return f_2.a((f_2.a_2<String>) subscriber -> {
            SharedPreferences.OnSharedPreferenceChangeListener listener = (prefs, changedKey) -> {
                if (key.equals(changedKey)) {
                    subscriber.a(changedKey);
                }
            };
            preferences.registerOnSharedPreferenceChangeListener(listener);
            subscriber.add(Subscriptions.create(() -> preferences.unregisterOnSharedPreferenceChangeListener(listener)));
        });
    }

    /**
     * The function's value, computed on the scheduler when subscribed.
     */
    public static <T> f_2<T> async(Func0<T> func, Scheduler scheduler) {
        return f_2.wrap(Observable.fromCallable(func::call).subscribeOn(scheduler));
    }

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
