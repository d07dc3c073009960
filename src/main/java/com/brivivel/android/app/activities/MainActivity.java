/*
 * Launcher screen that combines the navigation provider's streams into the selected feature and
 * swaps the content for that feature's screen. The drawer's navigation fragment is added on first
 * creation. onCreate reloads the app config and updates the profile and own attendee, then
 * subscribes to several streams. Selection changes show a feature, a repeated selection pops the
 * back stack, and profile or messages selections open modal screens behind login checks. A denied
 * access state opens the access code screen that cannot be cancelled and repeats the loads once
 * access is granted. All subscriptions share one CompositeSubscription, which onDestroy releases.
 */
package com.brivivel.android.app.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseNavigationDrawerActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.fragments.EventFeatureFragment;
import com.brivivel.android.app.fragments.EventsFragment;
import com.brivivel.android.app.fragments.EventsListFragment;
import com.brivivel.android.app.fragments.EventsSearchFragment;
import com.brivivel.android.app.fragments.FindEventFragment;
import com.brivivel.android.app.fragments.NotificationsFragment;
import com.brivivel.android.app.fragments.TimeLineFragment;
import com.brivivel.android.app.fragments.attendees.AttendeesHostFragment;
import com.brivivel.android.app.fragments.base.BaseFragment;
import com.brivivel.android.app.fragments.chat.ConversationsFragment;
import com.brivivel.android.app.fragments.settings.AppSettingsFragment;
import com.brivivel.android.app.fragments.settings.ProfileSettingsFragment;
import com.brivivel.android.app.fragments.slidingmenu.NavigationFragment;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.mvp.events.EventsListPresenter;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.NavigationProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.ui.navigation.ContentSwitcherCompat;
import com.brivivel.android.app.ui.navigation.params.Empty;
import com.brivivel.android.app.ui.navigation.params.EventsListParams;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.FlowUtils;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.rx.RxStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The launcher: the selected feature's screen, with the navigation drawer beside it. Starting it
 * loads the hub snapshot and the user's profile and attendee.
 */
public class MainActivity extends BaseNavigationDrawerActivity {
    AppMetadataHelper mAppMetadataHelper;
    SocialProvider mSocialProvider;
    ProfileReactiveDataset mProfileReactiveDataset;
    Cursor<AppSettings.State> settingStateCursor;
    Cursor<AccessSettings.State> accessStateCursor;
    NavigationProvider appNavigationProvider;

    private Toolbar toolbar;
    /**
     * Id of the feature whose screen is shown; showFeature switches content only when a different
     * id arrives, and it re-selects this id when a header item has no screen.
     */
    private String shownFeatureId;
    private CompositeSubscription subscriptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setupDrawer((DrawerLayout) findViewById(R.id.drawer_layout), toolbar);
        // Added only on first creation; after a recreation the fragment manager restores it, and
        // adding it again would make a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.navigation_container, new NavigationFragment())
                    .commit();
        }

        // These loads run on every onCreate, including the recreate after a logout.
        appConfigsProvider.reload();
        mProfileReactiveDataset.update();
        getAppStageComponent().myAttendeeDataset().update();

        subscriptions = new CompositeSubscription();
        // combineLatest waits for a first item from every source, so event features start as an
        // empty list and a selection can resolve before any event features arrive. Basic and event
        // features are joined and passed to featureOf as its basic list.
        subscriptions.add(Observable.combineLatest(appNavigationProvider.getNavigationSelectionUpdates(),
                Observable.combineLatest(appNavigationProvider.getBasicNavigationUpdates(),
                        appNavigationProvider.getEventNavigationUpdates().startWith(Collections.<Feature>emptyList()),
                        MainActivity::joined),
                appNavigationProvider.getCustomFeaturesUpdates(),
                MainActivity::featureOf)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showFeature));
        // Selecting the shown item again shows its own screen again, without the screens over it.
        subscriptions.add(appNavigationProvider.getNavigationSelections().buffer(2, 1)
                .filter(last -> last.size() == 2 && last.get(1) != null && last.get(1).equals(last.get(0)))
                .subscribe(last -> getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)));
        // Selecting the profile opens the login, the profile completion or the settings.
        subscriptions.add(appNavigationProvider.getNavigationSelectionUpdates()
                .filter("profile"::equals)
                .flatMap(selected -> getAppStageComponent().flowUtils().loginActionRequired().toObservable())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onProfileSelected));
        // Selecting the messages opens the conversations, once signed in.
        subscriptions.add(appNavigationProvider.getNavigationSelectionUpdates()
                .filter("messages"::equals)
                .subscribe(selected -> {
                    // Added to the shared subscriptions so a pending login check is released in
                    // onDestroy.
                    subscriptions.add(getAppStageComponent().flowUtils().loginedAction(() ->
                            startActivity(ModalActivity.intent(this, new ConversationsFragment(), true)), this));
                }));
        // Without access to the app, the event ID is asked for.
        subscriptions.add(RxStore.asObservable(accessStateCursor)
                .map(AccessSettings.State::access)
                .distinctUntilChanged()
                .filter(access -> !access)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(denied -> {
                    // Opened with cancelable set to false, so back cannot leave the code screen
                    // before access is granted.
                    startActivity(AccessCodeActivity.intent(this, false));
                })
                // once it is granted, the events and the user's data load as they do at a start
                .switchMap(denied -> RxStore.asObservable(accessStateCursor).filter(AccessSettings.State::access).first())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(granted -> {
                    // Same loads as at start, plus the events provider, which is loaded only after
                    // access is granted.
                    getAppStageComponent().eventsProvider().load();
                    mProfileReactiveDataset.update();
                    getAppStageComponent().myAttendeeDataset().update();
                }));
    }

    /**
     * EditProfile opens the app settings and CompleteProfile opens the profile completion; any
     * other action is resolved by FlowUtils. Each screen opens in a modal with an up arrow.
     */
    private void onProfileSelected(FlowUtils.LoginAction action) {
        BaseFragment screen;
        if (action == FlowUtils.LoginAction.EditProfile) {
            screen = AppSettingsFragment.newInstance();
        } else if (action == FlowUtils.LoginAction.CompleteProfile) {
            screen = ProfileSettingsFragment.newInstanceCompleteProfileME();
        } else {
            screen = FlowUtils.resolveLoginAction(action);
        }
        startActivity(ModalActivity.intent(this, screen, true));
    }

    /**
     * Copies into a new list so neither source list is changed; for example [home, events] and
     * [speakers] give [home, events, speakers].
     */
    private static List<Feature> joined(List<Feature> first, List<Feature> second) {
        List<Feature> features = new ArrayList<>(first);
        features.addAll(second);
        return features;
    }

    /**
     * Searches the basic features, then the custom ones, and returns the first id match. Otherwise
     * it returns a bare feature holding only the id, for example "notifications" with a null
     * title, or null when nothing is selected.
     */
    private static Feature featureOf(String selected, List<Feature> basic, List<Feature> custom) {
        List<Feature> features = new ArrayList<>(basic);
        features.addAll(custom);
        for (Feature feature : features) {
            if (feature.id.equals(selected)) {
                return feature;
            }
        }
        // an item of the drawer's header, such as the notifications, has no feature of its own
        Feature item = new Feature();
        item.id = selected;
        return selected == null ? null : item;
    }

    /** The feature's screen; the content stays plain for a feature without one. */
    private void showFeature(Feature feature) {
        // A bare "notifications" feature passes this test because screenOf gives it a screen, so
        // it is shown under the current title.
        if (feature != null && feature.title == null && screenOf(feature) == null) {
            // a header item without a screen, such as the profile, opens its own; the screen
            // shown before stays selected, so the item can be selected again
            appNavigationProvider.selectItem(shownFeatureId);
            return;
        }
        closeDrawer();
        String id = feature == null ? null : feature.id;
        // A repeated id does nothing, so list updates that re-emit the same selection do not
        // rebuild the screen; a null id leaves the content as it is.
        if (id != null && !id.equals(shownFeatureId)) {
            shownFeatureId = id;
            // screenOf can return null for a titled feature that has no screen, and switchContent
            // then clears the content.
            switchContent(screenOf(feature));
            // Bare header features have no title, so the previous title stays.
            if (feature.title != null) {
                setTitle(feature.title);
            }
        }
    }

    /**
     * Maps the fixed ids to their screens. Any other id gets a feature screen only for speakers,
     * sponsors or exhibitors features, and null otherwise.
     */
    private static BaseFragment screenOf(Feature feature) {
        switch (feature.id) {
            case "home":
                return new EventsFragment();
            case "events":
                return ContentSwitcherCompat.asFragment(
                        EventsListParams.create(EventsListPresenter.View.Type.ATTENDED), EventsListFragment.class);
            case "event_search":
                return ContentSwitcherCompat.asFragment(Empty.create(), EventsSearchFragment.class);
            case "event_code":
                return ContentSwitcherCompat.asFragment(Empty.create(), FindEventFragment.class);
            case "attendees":
                return new AttendeesHostFragment();
            case "timeline":
                return new TimeLineFragment();
            case "notifications":
                return new NotificationsFragment();
            default:
                boolean guideList = feature instanceof SpeakersFeature || feature instanceof SponsorsFeature
                        || feature instanceof ExhibitorsFeature;
                return guideList ? EventFeatureFragment.newInstance(feature) : null;
        }
    }

    @Override
    protected void onDestroy() {
        // Ends every stream subscribed in onCreate, including the login checks added later.
        subscriptions.unsubscribe();
        super.onDestroy();
    }

    /** After a logout the activity starts over, on the new graph. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Other new intents get only the default handling. setIntent makes the recreated activity
        // read the logout intent through getIntent.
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
