/*
 * Screen where the user enters an event ID. Submit stores the code through the settings provider
 * and reloads the app config, and a subscription to the access state settles the outcome. The
 * checking flag links the two: only a state that arrives after a submit, with the check finished,
 * closes the screen with RESULT_OK or marks the code invalid. Back is ignored when the launch
 * intent says the screen is not cancelable.
 */
package com.brivivel.android.app.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.rx.RxStore;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Asks for the event ID (access code) and checks it by loading the app's config with it.
 */
public class AccessCodeActivity extends BaseAppActivity {
    /**
     * Read in onBackPressed with a default of true, so an intent without it is cancelable.
     */
    private static final String EXTRA_CANCELABLE = "com.brivivel.android.app.ACCESS_CANCELABLE";

    public AppSettingsProvider settingsProvider;
    public Cursor<AccessSettings.State> accessCursor;

    private Toolbar toolbar;
    private FloatLabelEditText accessCode;
    private CompositeSubscription subscriptions;
    /**
     * Set by submit and cleared once a finished check is seen; access states that arrive while it
     * is false are ignored.
     */
    private boolean checking;

    public static Intent intent(Context context) {
        return intent(context, true);
    }

    /** Not cancelable: back does not leave until access is granted. */
    public static Intent intent(Context context, boolean cancelable) {
        Intent intent = new Intent(context, AccessCodeActivity.class);
        intent.putExtra(EXTRA_CANCELABLE, cancelable);
        // IDs are copied only from a stage activity; otherwise BaseAppActivity falls back to the
        // default app ID and a null event ID.
        if (context instanceof BaseAppActivity) {
            putArgs(intent, ((BaseAppActivity) context).appId, ((BaseAppActivity) context).eventId);
        }
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_access_code);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(R.string.event_id);
        accessCode = (FloatLabelEditText) findViewById(R.id.access_code);
        findViewById(R.id.submit).setOnClickListener(v -> submit());
        subscriptions = new CompositeSubscription();
        // Observed on the main thread because onAccessState sets errors on views and finishes the
        // activity.
        subscriptions.add(RxStore.asObservable(accessCursor)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onAccessState));
    }

    private void submit() {
        String code = accessCode.getText().toString();
        // An empty code shows an error and refocuses the field without storing anything or
        // reloading.
        if (TextUtils.isEmpty(code)) {
            accessCode.setError(getString(R.string.please_enter_event_id));
            Utils.requestFocusAndKeyboard(accessCode.getEditText());
            return;
        }
        // Set before the reload so that a state emitted because of the reload is not skipped.
        checking = true;
        settingsProvider.setAccessCode(code);
        appConfigsProvider.reload();
    }

    /** Once the check of a submitted code ends, access either lets the user in or the code is wrong. */
    private void onAccessState(AccessSettings.State state) {
        // States are skipped while checkAccess() still reports the check as running.
        if (!checking || state.viewState().checkAccess()) {
            return;
        }
        // Cleared first, so later access changes neither finish the screen nor show the error
        // again.
        checking = false;
        if (state.access()) {
            setResult(Activity.RESULT_OK);
            finish();
        } else {
            accessCode.setError(getString(R.string.invalid_event_id));
            Utils.requestFocusAndKeyboard(accessCode.getEditText());
        }
    }

    @Override
    public void onBackPressed() {
        // The default of true makes an intent without the extra cancelable.
        if (getIntent().getBooleanExtra(EXTRA_CANCELABLE, true)) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the access subscription made in onCreate.
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    @Override
    protected void injectComponent(AppStageComponent component) {
        component.inject(this);
    }

    @Override
    public Toolbar getToolbar() {
        return toolbar;
    }
}
