package com.brivivel.android.app.widget.notification;

import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.graphics.drawable.DrawableWrapper;

/**
 * The navigation drawer's icon.
 */
public class NotificationDrawableWrapper extends DrawableWrapper {

    public NotificationDrawableWrapper(Drawable drawable) {
        // mutate gives this icon its own state, so the tint mode does not reach other drawables
        // from the same resource.
        super(drawable.mutate());
        setTintMode(PorterDuff.Mode.MULTIPLY); // a tint keeps the placeholder's word
    }
}
