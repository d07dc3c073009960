package com.brivivel.android.app.widget.notification;

import android.graphics.drawable.Drawable;
import android.support.v7.graphics.drawable.DrawableWrapper;

/**
 * The navigation drawer's icon.
 */
public class NotificationDrawableWrapper extends DrawableWrapper {

    public NotificationDrawableWrapper(Drawable drawable) {
        super(drawable.mutate());
    }
}
