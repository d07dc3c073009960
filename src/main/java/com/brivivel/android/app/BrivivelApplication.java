/*
 * Narrows getApp to this subclass by casting the application context.
 */
package com.brivivel.android.app;

import android.content.Context;

/**
 * The app's Application.
 */
public class BrivivelApplication extends BaseBrivivelApplication {

    public static BrivivelApplication getApp(Context context) {
        return (BrivivelApplication) context.getApplicationContext();
    }
}
