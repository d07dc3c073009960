/*
 * Stand-in for RxBinding's com.jakewharton.rxbinding.view.RxView under its short name:
 * a(View) is clicks(View).
 */
package com.b.c.c;

import android.view.View;

import com.jakewharton.rxbinding.view.RxView;

import rx.f_2;

public final class a_2 {
    private a_2() {
    }

    public static f_2<Void> a(View view) {
        return f_2.wrap(RxView.clicks(view));
    }
}
