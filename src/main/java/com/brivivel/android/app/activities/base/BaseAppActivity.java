package com.brivivel.android.app.activities.base;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewParent;

import com.androidsocialnetworks.lib.SocialNetworkManager;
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
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.rx.RxStore;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * An activity of one app stage (the app, or one of its events, given by the intent's extras): it
 * takes its members from that stage's graph and shows the app's colours in its toolbar. A screen
 * may hand over its own toolbar as the action bar; the activity's own then hides until a screen
 * without one shows.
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
    protected Cursor<AppearanceSettings.Colors> appColorsCursor;
    protected KeenHelper mKeenHelper;
    protected SharedPreferences mEventSharedPreferences;
    protected SharedPreferences mAppSharedPreferences;

    private AppStageComponent appStageComponent;
    private SocialNetworkManager socialNetworkManager;
    private CompositeSubscription colorsSubscription;
    /**
     * The toolbars are held as weak keys, so those of screens that are gone are dropped along with
     * their views.
     */
    private final Set<Toolbar> screenToolbars = Collections.newSetFromMap(new WeakHashMap<>());
    private Toolbar actionBarToolbar;

    public static void putArgs(Intent intent, String appId, String eventId) {
        intent.putExtra(EXTRA_APP_ID, appId);
        intent.putExtra(EXTRA_EVENT_ID, eventId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The stage graph is fetched and injected before super.onCreate, since restored fragments
        // attach there and may read the members. Without an app extra, the default app ID from the
        // resources is used.
        String app = getIntent().getStringExtra(EXTRA_APP_ID);
        appStageComponent = BrivivelApplication.getApp(this).getAppStageComponent(
                app != null ? app : getString(R.string.app_id), getIntent().getStringExtra(EXTRA_EVENT_ID));
        injectComponent(appStageComponent);
        socialNetworkManager = new SocialNetworkManager();
        super.onCreate(savedInstanceState);
        // back shows the screen below with its own toolbar and title
        getSupportFragmentManager().addOnBackStackChangedListener(() -> {
            Fragment shown = getSupportFragmentManager().findFragmentById(R.id.content);
            if (shown instanceof BaseFragment) {
                setupToolbar((BaseFragment) shown);
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A new subscription is made on each start, because the one from the last stop has already
        // ended. Colours are applied only between start and stop.
        colorsSubscription = new CompositeSubscription();
        colorsSubscription.add(RxStore.asObservable(appColorsCursor)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::applyColors));
    }

    @Override
    protected void onStop() {
        colorsSubscription.unsubscribe();
        super.onStop();
    }

    /** The toolbar takes the app's background colour, its title the text colour and its icon the foreground. */
    private void applyColors(AppearanceSettings.Colors colors) {
        // Colours go to the activity's own toolbar, not to one that a screen handed over.
        Toolbar toolbar = getToolbar();
        toolbar.setBackgroundColor(colors.background());
        toolbar.setTitleTextColor(colors.text());
        // A toolbar without a navigation icon only gets its colours.
        if (toolbar.getNavigationIcon() != null) {
            toolbar.getNavigationIcon().setColorFilter(colors.foreground(), PorterDuff.Mode.SRC_IN);
        }
    }

    protected abstract void injectComponent(AppStageComponent component);

    public abstract Toolbar getToolbar();

    public AppStageComponent getAppStageComponent() {
        return appStageComponent;
    }

    public SocialNetworkManager getSocialNetworkManager() {
        return socialNetworkManager;
    }

    public KeenHelper getKeenHelper() {
        return mKeenHelper;
    }

    public BriefcaseHelper getBriefcaseHelper() {
        return mBriefcaseHelper;
    }

    /** A hidden screen, with another one over it, leaves the title to that one. */
    public void setupTitle(BaseFragment fragment) {
        String title = fragment.getTitle(this);
        if (title != null && !fragment.isHidden()) {
            setTitle(title);
        }
    }

    /** A screen's own toolbar, handed over as the action bar, hides the activity's. */
    @Override
    public void setSupportActionBar(Toolbar toolbar) {
        // This compares by reference: only the activity's own toolbar counts.
        if (toolbar == getToolbar()) {
            // the activity's toolbar, made the action bar again, takes the activity's titles
            // again, which it would not while it kept a title of its own
            toolbar.setTitle(null);
        } else {
            screenToolbars.add(toolbar);
            getToolbar().setVisibility(View.GONE);
        }
        super.setSupportActionBar(toolbar);
        // This records which toolbar is now the action bar; setupToolbar compares against it.
        actionBarToolbar = toolbar;
    }

    /**
     * The action bar for the screen that shows: the toolbar it handed over, else the activity's
     * own, hidden if the screen asks; with the screen's title. No screen leaves the title.
     */
    protected void setupToolbar(BaseFragment fragment) {
        Toolbar own = fragment == null ? null : handedToolbar(fragment.getView());
        // The action bar is set only on a change, because setting the activity's toolbar again
        // clears its title.
        if ((own != null ? own : getToolbar()) != actionBarToolbar) {
            setSupportActionBar(own != null ? own : getToolbar());
        }
        // The activity's toolbar hides when the screen has its own or asks to hide it. A null
        // screen shows it.
        getToolbar().setVisibility(own != null || fragment != null && fragment.hideSystemToolbar() ? View.GONE : View.VISIBLE);
        if (fragment != null) {
            setupTitle(fragment);
        }
    }

    /** The toolbar in the view that its screen handed over, if any. */
    private Toolbar handedToolbar(View view) {
        for (Toolbar toolbar : screenToolbars) {
            // A toolbar counts as handed over by this screen only when the screen's view is one of
            // its ancestors. A null view never matches.
            for (ViewParent parent = toolbar.getParent(); view != null && parent != null; parent = parent.getParent()) {
                if (parent == view) {
                    return toolbar;
                }
            }
        }
        return null;
    }

    /** Shows the fragment in the content area in place of the current screens; null leaves it plain. */
    public void switchContent(BaseFragment fragment) {
        // Popping immediately removes the inner screens first, so findFragmentById sees the base
        // screen.
        getSupportFragmentManager().popBackStackImmediate(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        Fragment shown = getSupportFragmentManager().findFragmentById(R.id.content);
        if (fragment != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.content, fragment).commit();
        } else if (shown != null) {
            getSupportFragmentManager().beginTransaction().remove(shown).commit();
        }
        setupToolbar(fragment);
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
        // The title is set at once. The toolbar follows when the commit runs and the back stack
        // listener fires.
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
        // The shown screen gets back first; the activity handles it only if the screen does not.
        if (!(current instanceof BaseFragment) || !((BaseFragment) current).onBackPressed()) {
            super.onBackPressed();
        }
    }
}
