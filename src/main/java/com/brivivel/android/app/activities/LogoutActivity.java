/*
 * Logs the user out as soon as it is created. It wipes the app-wide preferences while keeping the
 * device id, clears the per-event preference stores, resets the application's graphs and event
 * list, then finishes and returns to MainActivity with a "logout" action. All of the work runs in
 * onCreate, so no screen is shown.
 */
package com.brivivel.android.app.activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;

import com.brivivel.android.app.BrivivelApplication;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.providers.datasets.EventsProvider;

public class LogoutActivity extends BaseMainWtfActivity {
    @ForApplication SharedPreferences appPreferences;
    Persister persister;
    EventsProvider eventsProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // keep the device id across the wipe

        String deviceId = persister.load(StorageKeys.DEVICE_ID);
        appPreferences.edit().clear().apply(); // cleaning all datasets!
        // Whatever load returned is written back, including null.
        persister.save(StorageKeys.DEVICE_ID, deviceId);

        // clearing event-related datasets
        for (Event event : eventsProvider.getCurrentState().events()) {
            clearEventData(event.id());
        }

        // clearing data stored without an event id
        clearEventData(null);

        // resetting graphs
        BrivivelApplication.getApp(this).resetGraphs();
        // Runs after the loop because the loop reads its events from this provider's current
        // state.
        eventsProvider.clear();

        finish();

        Intent toMainActivity = new Intent(this, MainActivity.class);
        toMainActivity.setAction("logout");
        // CLEAR_TOP together with SINGLE_TOP reuses an existing MainActivity in the task and
        // closes any activities above it.
        toMainActivity.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        toMainActivity.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        // appId is still the injected field value, because clearing preferences does not change
        // it; null is passed as the second argument.
        BaseAppActivity.putArgs(toMainActivity, appId, null);
        startActivity(toMainActivity);
    }

    @Override
    protected void injectComponent(AppStageComponent appComponent) {
        appComponent.inject(this);
    }

    /**
     * Opens the private store named from appId and eventId. For example, appId "a1" and eventId
     * "e7" give "storate_a1_e7". String.format renders a null eventId as "null", so that case
     * gives "storate_a1_null".
     */
    private void clearEventData(String eventId) {
        getSharedPreferences(String.format("storate_%s_%s", appId, eventId), MODE_PRIVATE)
                .edit().clear().apply();
    }

    @Override
    public Toolbar getToolbar() {
        // Returns a fresh, unattached Toolbar on each call, not one taken from a layout.
        return new Toolbar(this);
    }
}
