package com.brivivel.android.app.providers;

import android.support.v4.util.Pair;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.f.a.c.a_2;
import com.f.a.e_2;

import rx.f_2;

/**
 * The hub's colours as (background, foreground) pairs.
 */
public class HoustonProvider {
    private final e_2<AppearanceSettings.Colors> colorsCursor;

    public HoustonProvider(e_2<AppearanceSettings.Colors> colorsCursor) {
        this.colorsCursor = colorsCursor;
    }

    /** The colours now and each change of them. */
    public f_2<Pair<Integer, Integer>> getApplicationColors() {
        return a_2.a(colorsCursor).j(HoustonProvider::pair);
    }

    /** The colours now. */
    public f_2<Pair<Integer, Integer>> getSavedApplicationColors() {
        return f_2.b(pair(colorsCursor.a()));
    }

    private static Pair<Integer, Integer> pair(AppearanceSettings.Colors colors) {
        return Pair.create(colors.background(), colors.foreground());
    }
}
