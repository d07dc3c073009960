package com.brivivel.android.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseNavigationDrawerActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.fragments.slidingmenu.NavigationFragment;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.NavigationProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.FlowUtils;
import com.f.a.e_2;

import java.util.ArrayList;
import java.util.List;

import rx.f_2;

/**
 * The launcher: the selected feature's screen, with the navigation drawer beside it. Starting it
 * loads the hub snapshot and the user's profile and attendee.
 */
public class MainActivity extends BaseNavigationDrawerActivity {
    AppMetadataHelper mAppMetadataHelper;
    SocialProvider mSocialProvider;
    ProfileReactiveDataset mProfileReactiveDataset;
    e_2<AppSettings.State> settingStateCursor;
    e_2<AccessSettings.State> accessStateCursor;
    NavigationProvider appNavigationProvider;

    private Toolbar toolbar;
    private rx.i.b_2 subscriptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupDrawer((DrawerLayout) findViewById(R.id.drawer_layout), toolbar);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.navigation_container, new NavigationFragment())
                    .commit();
        }

        appConfigsProvider.reload();
        mProfileReactiveDataset.update();
        getAppStageComponent().myAttendeeDataset().update();

        subscriptions = new rx.i.b_2();
        subscriptions.a(f_2.a(appNavigationProvider.getNavigationSelectionUpdates(),
                appNavigationProvider.getBasicNavigationUpdates(),
                appNavigationProvider.getCustomFeaturesUpdates(),
                MainActivity::titleOf)
                .a(rx.a.b.a_2.a())
                .d(this::showFeature));
        // Selecting the profile while signed out opens the login.
        subscriptions.a(appNavigationProvider.getNavigationSelectionUpdates()
                .e("profile"::equals)
                .g(selected -> getAppStageComponent().flowUtils().loginActionRequired().a())
                .a(rx.a.b.a_2.a())
                .d(this::onProfileSelected));
        // Without access to the app, the event ID is asked for.
        subscriptions.a(com.f.a.c.a_2.a(accessStateCursor)
                .j(AccessSettings.State::access)
                .j()
                .e(access -> !access)
                .a(rx.a.b.a_2.a())
                .d(denied -> {
                    startActivity(AccessCodeActivity.intent(this, false));
                }));
    }

    private void onProfileSelected(FlowUtils.LoginAction action) {
        if (action == FlowUtils.LoginAction.Signup) {
            startActivity(ModalActivity.intent(this, FlowUtils.resolveLoginAction(action), true));
        }
    }

    private static String titleOf(String selected, List<Feature> basic, List<Feature> custom) {
        List<Feature> features = new ArrayList<>(basic);
        features.addAll(custom);
        for (Feature feature : features) {
            if (feature.id.equals(selected)) {
                return feature.title;
            }
        }
        return "";
    }

    /** The feature's screen; the content stays plain for a feature without one. */
    private void showFeature(String title) {
        setTitle(title);
        closeDrawer();
    }

    @Override
    protected void onDestroy() {
        subscriptions.e_();
        super.onDestroy();
    }

    /** After a logout the activity starts over, on the new graph. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if ("logout".equals(intent.getAction())) {
            setIntent(intent);
            recreate();
        }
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
