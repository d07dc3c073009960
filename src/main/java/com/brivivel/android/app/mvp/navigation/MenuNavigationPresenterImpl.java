/*
 * One presenter serves three drawer views: the main navigation view bound through
 * bindSubscriptions, plus header and events views attached by their own calls and kept in fields.
 * bindSubscriptions reloads the app settings and subscribes to the merged feature list, the
 * selection and the profile; the click handlers only pass an item id to the navigation provider,
 * whose selection updates then reach the view.
 */
package com.brivivel.android.app.mvp.navigation;

import android.content.SharedPreferences;

import com.brivivel.android.app.data.reductor.Events;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.NavigationProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.yheriatovych.reductor.Cursor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

/**
 * Drives the drawer: its features (the app's own ones, then those of the hub snapshot), the
 * selected one, the signed-in user's badge in the header, and the way back to the events.
 */
public class MenuNavigationPresenterImpl extends BasePresenter<MenuNavigationPresenter.View>
        implements MenuNavigationPresenter, MenuNavigationEventsPresenter, MenuHeaderPresenter {
    /**
     * Package-private and not set in the constructor; eventId decides whether the back-to-events
     * entry shows and which default item is selected.
     */
    String appId;
    String eventId;
    SharedPreferences globalPreferences;
    Cursor<Events.State> eventsStateCursor;

    private final AppSettingsProvider appSettingsProvider;
    private final AppMetadataHelper appMetadataHelper;
    private final ProfileReactiveDataset profileReactiveDataset;
    private final NavigationProvider navigationProvider;

    /**
     * Attached apart from the main view and cleared in detachView, so a use of either one checks
     * for null or receives the view directly.
     */
    private MenuHeaderPresenter.View headerView;
    private MenuNavigationEventsPresenter.View eventsView;

    MenuNavigationPresenterImpl(AppSettingsProvider appSettingsProvider, AppMetadataHelper appMetadataHelper,
                                ProfileReactiveDataset profileReactiveDataset, NavigationProvider navigationProvider) {
        this.appSettingsProvider = appSettingsProvider;
        this.appMetadataHelper = appMetadataHelper;
        this.profileReactiveDataset = profileReactiveDataset;
        this.navigationProvider = navigationProvider;
    }

    @Override
    public void attachHeaderView(MenuHeaderPresenter.View view) {
        headerView = view;
    }

    @Override
    public void attachEventsView(MenuNavigationEventsPresenter.View view) {
        eventsView = view;
        // The back entry shows only while an event id is set, and this is decided once, at attach.
        view.showBackToEvents(eventId != null);
    }

    @Override
    protected void bindSubscriptions(MenuNavigationPresenter.View view, CompositeSubscription subscriptions) {
        appSettingsProvider.reload();

        // combineLatest emits only after each source has emitted once; startWith lets the list
        // show before any event navigation arrives. The order is basic, event, custom: basic [A,
        // B] and custom [C] give [A, B, C] at first, and a later event list [E] gives [A, B, E,
        // C].
        subscriptions.add(Observable.combineLatest(navigationProvider.getBasicNavigationUpdates(),
                navigationProvider.getEventNavigationUpdates().startWith(Collections.<Feature>emptyList()),
                navigationProvider.getCustomFeaturesUpdates(),
                (basic, events, custom) -> {
                    List<Feature> items = new ArrayList<>(basic);
                    items.addAll(events);
                    items.addAll(custom);
                    return items;
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(items -> withView(v -> v.showItems(items)),
                        e -> Timber.e(e, "cannot build the navigation")));

        subscriptions.add(navigationProvider.getNavigationSelectionUpdates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(selected -> {
                    // A null selection is not shown; the provider is asked to select the default
                    // for the current event id instead.
                    if (selected == null) {
                        navigationProvider.selectDefault(eventId);
                    } else {
                        withView(v -> v.showSelection(selected));
                    }
                }));

        subscriptions.add(profileReactiveDataset.getUpdates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profile -> {
                    // The header is optional; with none attached, the profile update is dropped.
                    if (headerView != null) {
                        headerView.showBadge(badgeOf(profile));
                    }
                }, e -> Timber.e(e, "cannot load the profile")));
    }

    private static BadgeAttributes badgeOf(Profile profile) {
        // Gives null for a missing profile or for a profile with no badge.
        return profile == null || profile.badge == null ? null : profile.badge.attrs;
    }

    @Override
    public void detachView() {
        // The base detach runs first, then the two side views are dropped along with the main one.
        super.detachView();
        headerView = null;
        eventsView = null;
    }

    @Override
    public void onItemClicked(Feature feature) {
        navigationProvider.selectItem(feature.id);
    }

    @Override
    public void onBackToHomeScreen() {
        if (eventsView != null) {
            eventsView.openAppHome();
        }
    }

    @Override
    public void onAvatarClicked() {
        // The header clicks select fixed item ids rather than a Feature.
        navigationProvider.selectItem("profile");
    }

    @Override
    public void onNotificationsClicked() {
        navigationProvider.selectItem("notifications");
    }

    @Override
    public void onMessagesClicked() {
        navigationProvider.selectItem("messages");
    }
}
