/*
 * Hosts a guide screen that is rebuilt from the class name and argument bundle stored in its
 * launch intent, in the same app stage as the activity that opened it. On first creation it makes
 * its toolbar the action bar, with an up arrow that finishes the activity, and shows that start
 * screen. After a recreation the fragment manager restores the shown screen instead.
 * switchToStartFragment is public so screens opened inside the guide can return to the start,
 * which drops anything shown over it.
 */
package com.brivivel.android.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseFragment;
import com.brivivel.android.app.providers.ReminderHelper;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.NavigationProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.yheriatovych.reductor.Cursor;

/**
 * The event's guide: it starts on the screen it was opened with, such as a guide list, and its
 * screens (the global search) go back to that start.
 */
public class GuideActivity extends BaseAppActivity {
    private static final String EXTRA_FRAGMENT = "com.brivivel.android.app.GUIDE_FRAGMENT";
    private static final String EXTRA_ARGUMENTS = "com.brivivel.android.app.GUIDE_ARGUMENTS";

    AppMetadataHelper mAppMetadataHelper;
    SocialProvider mSocialProvider;
    ProfileReactiveDataset mProfileReactiveDataset;
    Cursor<AppSettings.State> settingStateCursor;
    Cursor<AccessSettings.State> accessStateCursor;
    NavigationProvider appNavigationProvider;
    ReminderHelper mReminderHelper;
    AppSettingsProvider settingsProvider;
    Cursor<AppearanceSettings.State> appearanceCursor;

    private Toolbar toolbar;

    /** The start screen is made again in the guide from its class and arguments. */
    public static Intent intent(BaseAppActivity activity, BaseFragment start) {
        Intent intent = new Intent(activity, GuideActivity.class);
        // Only the class name and arguments travel in the intent; Fragment.instantiate needs a
        // public no-argument constructor on that class to build it again.
        intent.putExtra(EXTRA_FRAGMENT, start.getClass().getName());
        intent.putExtra(EXTRA_ARGUMENTS, start.getArguments());
        putArgs(intent, activity.appId, activity.eventId);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modal);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // Skipped after a recreation because the fragment manager restores the shown screen, and
        // switching again would replace it.
        if (savedInstanceState == null) {
            switchToStartFragment();
        }
    }

    /** Shows the start screen in place of any other, with the guide's toolbar. */
    public void switchToStartFragment() {
        // Done on each return to the start, so the activity's toolbar becomes the action bar again
        // even if a screen had handed over its own.
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> finish());
        // switchContent pops the whole back stack first, so every screen opened over the start is
        // dropped.
        switchContent((BaseFragment) Fragment.instantiate(this, getIntent().getStringExtra(EXTRA_FRAGMENT),
                getIntent().getBundleExtra(EXTRA_ARGUMENTS)));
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
