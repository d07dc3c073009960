/*
 * Turns the colours held in the store into pairs with the background first and the foreground
 * second. They come either as a stream that follows the store or as one value read from its
 * current state.
 */
package com.brivivel.android.app.providers;

import android.support.v4.util.Pair;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.rx.RxStore;

import rx.Observable;

/**
 * The hub's colours as (background, foreground) pairs.
 */
public class HoustonProvider {
    private final Cursor<AppearanceSettings.Colors> colorsCursor;

    public HoustonProvider(Cursor<AppearanceSettings.Colors> colorsCursor) {
        this.colorsCursor = colorsCursor;
    }

    /** The colours now and each change of them. */
    public Observable<Pair<Integer, Integer>> getApplicationColors() {
        // No distinctUntilChanged is applied here, so subscribers get every emission of the
        // cursor, equal colours included.
        return RxStore.asObservable(colorsCursor).map(HoustonProvider::pair);
    }

    /** The colours now. */
    public Observable<Pair<Integer, Integer>> getSavedApplicationColors() {
        return Observable.just(pair(colorsCursor.getState()));
    }

    private static Pair<Integer, Integer> pair(AppearanceSettings.Colors colors) {
        return Pair.create(colors.background(), colors.foreground());
    }
}
