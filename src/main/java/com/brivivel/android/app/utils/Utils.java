package com.brivivel.android.app.utils;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.config.Appearance;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func0;

public final class Utils {
    private Utils() {
    }

    /**
     * The key of one app stage: the app id, and the event id when there is one.
     */
    public static String extractAppEventKey(String appId, String eventId) {
        return eventId == null ? appId : appId + ":" + eventId;
    }

    public static int getBackgroundColor(Context context, Appearance appearance) {
        return parseColor(appearance == null ? null : appearance.backgroundColor,
                ContextCompat.getColor(context, R.color.app_background));
    }

    public static int getForegroundColor(Appearance appearance) {
        return parseColor(appearance == null ? null : appearance.foregroundColor, Color.WHITE);
    }

    private static int parseColor(String color, int fallback) {
        try {
            return color == null ? fallback : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    public static <T> List<T> filterNotNull(List<T> list) {
        List<T> result = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                if (item != null) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * The supplier's value, or the fallback when it is null or getting it throws (a null on the
     * way, say).
     */
    public static <T> T nullSafe(Func0<T> supplier, T fallback) {
        try {
            T value = supplier.call();
            return value != null ? value : fallback;
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public static <T> T nullSafe(Func0<T> supplier) {
        return nullSafe(supplier, null);
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
