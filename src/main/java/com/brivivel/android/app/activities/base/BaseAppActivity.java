package com.brivivel.android.app.activities.base;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;

import com.brivivel.android.app.BrivivelApplication;
import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseFragment;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.PermissionsHelper;
import com.f.a.e_2;

/**
 * An activity of one app stage (the app, or one of its events, given by the intent's extras): it
 * takes its members from that stage's graph and shows the app's colours in its toolbar.
 */
public abstract class BaseAppActivity extends AppCompatActivity {
    public static final String EXTRA_APP_ID = "com.brivivel.android.app.APP_ID";
    public static final String EXTRA_EVENT_ID = "com.brivivel.android.app.EVENT_ID";

    public String appId;
    public String eventId;
    public AppMetadataHelper mAppMetadataHelper;

    protected HoustonProvider mHoustonProvider;
    protected AppConfigsProvider appConfigsProvider;
    protected BriefcaseHelper mBriefcaseHelper;
    protected e_2<AppearanceSettings.Colors> appColorsCursor;
    protected KeenHelper mKeenHelper;
    protected SharedPreferences mEventSharedPreferences;
    protected SharedPreferences mAppSharedPreferences;

    private AppStageComponent appStageComponent;
    private com.androidsocialnetworks.lib.g socialNetworkManager;
    private rx.i.b_2 colorsSubscription;

    public static void putArgs(Intent intent, String appId, String eventId) {
        intent.putExtra(EXTRA_APP_ID, appId);
        intent.putExtra(EXTRA_EVENT_ID, eventId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String app = getIntent().getStringExtra(EXTRA_APP_ID);
        appStageComponent = BrivivelApplication.getApp(this).getAppStageComponent(
                app != null ? app : getString(R.string.app_id), getIntent().getStringExtra(EXTRA_EVENT_ID));
        injectComponent(appStageComponent);
        socialNetworkManager = new com.androidsocialnetworks.lib.g();
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        colorsSubscription = new rx.i.b_2();
        colorsSubscription.a(com.f.a.c.a_2.a(appColorsCursor)
                .a(rx.a.b.a_2.a())
                .d(this::applyColors));
    }

    @Override
    protected void onStop() {
        colorsSubscription.e_();
        super.onStop();
    }

    /** The toolbar takes the app's foreground colour, its title the background colour. */
    private void applyColors(AppearanceSettings.Colors colors) {
        Toolbar toolbar = getToolbar();
        toolbar.setBackgroundColor(colors.foreground());
        toolbar.setTitleTextColor(colors.background());
    }

    protected abstract void injectComponent(AppStageComponent component);

    public abstract Toolbar getToolbar();

    public AppStageComponent getAppStageComponent() {
        return appStageComponent;
    }

    public com.androidsocialnetworks.lib.g getSocialNetworkManager() {
        return socialNetworkManager;
    }

    public KeenHelper getKeenHelper() {
        return mKeenHelper;
    }

    public BriefcaseHelper getBriefcaseHelper() {
        return mBriefcaseHelper;
    }

    public void setupTitle(BaseFragment fragment) {
        String title = fragment.getTitle(this);
        if (title != null) {
            setTitle(title);
        }
    }

    /** Shows the fragment in the content area in place of the current screens. */
    public void switchContent(BaseFragment fragment) {
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        setupTitle(fragment);
    }

    /**
     * Shows the fragment over the current screen, which keeps its view hidden; back returns to
     * it.
     */
    public void switchInnerFragment(BaseFragment fragment, int enter, int exit, int popEnter, int popExit) {
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(enter, exit, popEnter, popExit)
                .hide(getSupportFragmentManager().findFragmentById(R.id.content))
                .add(R.id.content, fragment)
                .addToBackStack(null)
                .commit();
        setupTitle(fragment);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionsHelper.onRequestPermissionsResult(requestCode, grantResults);
    }

    @Override
    public void onBackPressed() {
        Fragment current = getSupportFragmentManager().findFragmentById(R.id.content);
        if (!(current instanceof BaseFragment) || !((BaseFragment) current).onBackPressed()) {
            super.onBackPressed();
        }
    }
}
