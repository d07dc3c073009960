/*
 * Stand-in for RxBinding's com.jakewharton.rxbinding.widget.RxTextView under its short name:
 * a(TextView) is textChanges(TextView).
 */
package com.b.c.d;

import android.widget.TextView;

import com.jakewharton.rxbinding.widget.RxTextView;

import rx.f_2;

public final class a_2 {
    private a_2() {
    }

    public static f_2<CharSequence> a(TextView view) {
        return f_2.wrap(RxTextView.textChanges(view));
    }
}
