package com.brivivel.android.app.activities;

import android.content.Intent;

import com.brivivel.android.app.AppRunner;
import com.brivivel.android.app.activities.base.BaseAppActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The app of the demo hub's event e1, as the tests of its screens open it. */
final class EventApp {
    private EventApp() {
    }

    /** Signed in as the user when one is given. */
    static MainActivity open(String email, String password) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        // Opens the app of the demo hub's event e1 instead of the hub's own app.
        BaseAppActivity.putArgs(intent, "demo", "e1");
        MainActivity event = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        if (email != null) {
            // Blocks until the login completes. A null email leaves the app signed out.
            event.mSocialProvider.login(email, password).toSingle().toBlocking().value();
        }
        AppRunner.idle();
        return event;
    }
}
