/*
 * Turns the AppNavigation store state, the app stage configuration and the hub settings into
 * navigation data, and sends navigation changes back to the store as actions. Read methods expose
 * RxStore observables of the cursor, either as the selected feature id or combined with the config
 * and settings streams. Those two streams are looked up once in the constructor and shared by
 * every method. Write methods only dispatch actions; their effect reaches these streams through
 * the cursor's state, so nothing here changes state directly.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.Context;

import com.brivivel.android.app.data.reductor.AppNavigation;
import com.brivivel.android.app.model.config.ConfigDetails;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.fake.ContactScanFeature;
import com.brivivel.android.app.model.features.fake.EventCodeFeature;
import com.brivivel.android.app.model.features.fake.EventFeature;
import com.brivivel.android.app.model.features.fake.EventSearchFeature;
import com.brivivel.android.app.model.features.fake.FakeAttendeeFeature;
import com.brivivel.android.app.model.features.fake.FavoritesNotesFeature;
import com.brivivel.android.app.model.features.fake.HomeFeature;
import com.brivivel.android.app.model.features.fake.TimeLineFeature;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.utils.Triple;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;
import com.yheriatovych.reductor.rx.RxStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.schedulers.Schedulers;

/**
 * Provide a list of navigation items depending from current state of {@link com.brivivel.android.app.data.reductor.AppNavigation}.
 */
public class NavigationProvider {

    private final Dispatcher dispatcher;
    private final Cursor<AppNavigation.State> appNavigationCursor;
    private final Context context;

    private final Observable<HubSettings> hubSettingsObservable;
    private final Observable<ConfigDetails> appConfigsDetailsObservable;

    public NavigationProvider(Context context,
                              Dispatcher dispatcher,
                              Cursor<AppNavigation.State> appNavigationCursor,
                              AppConfigsProvider appConfigsProvider,
                              AppSettingsProvider appSettingsProvider) {

        this.context = context;
        this.dispatcher = dispatcher;
        this.appNavigationCursor = appNavigationCursor;

        this.hubSettingsObservable = appSettingsProvider.hubSettingsUpdates();
        // Only the data part of each app stage config is kept downstream.
        this.appConfigsDetailsObservable = appConfigsProvider.appStageConfigUpdates().map(appStageConfig -> appStageConfig.data);
    }

    /**
     * distinctUntilChanged drops consecutive equal ids, so reselecting the same item, or a state
     * change that leaves the selection as it was, emits nothing.
     */
    public Observable<String> getNavigationSelectionUpdates() {
        return RxStore.asObservable(appNavigationCursor)
                .map(AppNavigation.State::selectedFeatureId)
                .distinctUntilChanged();
    }

    /** Each selection, also of the item already selected. */
    public Observable<String> getNavigationSelections() {
        return RxStore.asObservable(appNavigationCursor).map(AppNavigation.State::selectedFeatureId);
    }

    private Observable<AppNavigation.State> getNavigationStateUpdates() {
        return RxStore.asObservable(appNavigationCursor);
    }

    /**
     * Builds the list of basic features from navigation state, config details and hub settings.
     */
    @SuppressWarnings("Convert2MethodRef")
    public Observable<List<Feature>> getBasicNavigationUpdates() {
        // combineLatest emits nothing until each of the three sources has emitted once; after that
        // it emits again whenever any of them changes, pairing the new value with the latest
        // values of the other two.
        final Observable<Triple<AppNavigation.State, ConfigDetails, HubSettings>> configUpdates =
                Observable.combineLatest(getNavigationStateUpdates(),
                        appConfigsDetailsObservable,
                        hubSettingsObservable,
                        (navigationState, configDetails, hubSettings) ->
                                Triple.create(navigationState, configDetails, hubSettings));

        // The feature list is built on the computation scheduler, and subscribers receive it there
        // unless they switch schedulers.
        return configUpdates
                .observeOn(Schedulers.computation())
                .map(tuple -> {
                    AppNavigation.State navigation = tuple.first;
                    ConfigDetails configDetails = tuple.second;
                    HubSettings hubSettings = tuple.third;

                    final List<Feature> features = new ArrayList<>();


                    // Event or single-event configs get the event navigation set. For example,
                    // with showContactScan false this yields timeline, attendee and
                    // favorites/notes, three items.
                    if (configDetails.isEventOrSingleEvent()) {
                        features.add(new TimeLineFeature(hubSettings, context));
                        features.add(new FakeAttendeeFeature(hubSettings, context));
                        features.add(new FavoritesNotesFeature(context));
                        if (navigation.showContactScan()) {
                            features.add(new ContactScanFeature(context));
                        }
                    } else {
                        // Other configs get the hub set. With showEventCode true the list is home,
                        // event, event code and favorites/notes; with it false there are three
                        // items.
                        features.add(new HomeFeature(context));
                        features.add(new EventFeature(context));

                        if (navigation.showEventCode()) {
                            features.add(new EventCodeFeature(context));
                        }

                        features.add(new FavoritesNotesFeature(context));
                    }

                    return features;
                });
    }

    public Observable<List<Feature>> getEventNavigationUpdates() {
        // Event or single-event configs are filtered out, so this stream stays silent for them.
        // Other configs emit a one-element immutable list that holds the search feature.
        return appConfigsDetailsObservable.filter(configDetails -> !configDetails.isEventOrSingleEvent())
                .map(configDetails -> Collections.singletonList(new EventSearchFeature(context)));
    }

    public Observable<List<Feature>> getCustomFeaturesUpdates() {
        // Passes the config's own feature list through unchanged, once for each config emission.
        return appConfigsDetailsObservable.map(configDetails -> configDetails.features);
    }

    public void selectDefault(String defaultFeatureId) {
        selectItem(getDefaultSelected(defaultFeatureId));
    }

    /**
     * Only nullness matters here: null selects home, and any non-null id, whatever its value,
     * selects timeline.
     */
    private String getDefaultSelected(String defaultFeatureId) {
        if (defaultFeatureId == null) {
            return "home";
        }
        return "timeline";
    }

    public void selectItem(String selection) {
        dispatcher.dispatch(AppNavigation.actions.updatedSelection(selection));
    }

    public void updateItemsVisibility(boolean hasData, boolean hasContactScan) {
        dispatcher.dispatch(AppNavigation.actions.updatedItemsVisibility(hasData, hasContactScan));
    }

}
