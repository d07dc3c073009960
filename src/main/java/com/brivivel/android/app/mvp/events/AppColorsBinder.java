/*
 * Adapts a presenter view into an RxJava Action1, so that a subscription can pass each emitted
 * colors value straight to the view's setAppColors.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;

import rx.functions.Action1;

final class AppColorsBinder implements Action1 {

    private final EventsListPresenter.View view;

    private AppColorsBinder(EventsListPresenter.View view) {
        this.view = view;
    }

    static Action1 create(EventsListPresenter.View view) {
        return new AppColorsBinder(view);
    }

    @Override
    public void call(Object colors) {
        // The cast throws ClassCastException if the stream emits anything other than
        // AppearanceSettings.Colors.
        view.setAppColors((AppearanceSettings.Colors) colors);
    }
}
