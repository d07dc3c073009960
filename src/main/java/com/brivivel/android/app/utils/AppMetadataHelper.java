package com.brivivel.android.app.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;

import com.brivivel.android.app.R;

/**
 * What kind of app this build is: its name and icon, whether it is a single event's app, and
 * whether its people can post and message each other.
 */
public class AppMetadataHelper {
    private final Context context;

    public AppMetadataHelper(Context context) {
        this.context = context;
    }

    /**
     * Read from resources on each call, nothing cached, so the resource value of the running
     * configuration decides it.
     */
    public boolean isSocial() {
        return context.getResources().getBoolean(R.bool.is_social);
    }

    public boolean isSingle() {
        return context.getResources().getBoolean(R.bool.is_single);
    }

    public String getApplicationName() {
        return context.getString(R.string.app_name);
    }

    /**
     * Through ContextCompat so the launcher icon loads the same way on every API level.
     */
    public Drawable getApplicationIconDrawable() {
        return ContextCompat.getDrawable(context, R.mipmap.ic_launcher);
    }
}
