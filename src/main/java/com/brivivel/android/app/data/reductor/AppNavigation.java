/*
 * Keeps the navigation slice of an app stage: the selected feature id and whether the event-code
 * and contact-scan entries are shown. Two action creators build selection and visibility actions,
 * and NavigationReducer offers the matching State transitions. cacheSelectionEpic listens for
 * selection actions and writes the chosen id under SELECTED_NAVIGATION_ITEM. restoreSelection
 * reads that same key, so it returns the last id the epic saved.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Reducer;
import com.yheriatovych.reductor.annotations.ActionCreator;
import com.yheriatovych.reductor.observable.Epics;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.schedulers.Schedulers;
import timber.log.Timber;

public interface AppNavigation {
    @ActionCreator
    interface NavigationActions {
        String SELECTED = "APP_NAVIGATION_ITEM_SELECTED";
        String UPDATED_ITEMS_VISIBILITY = "APP_NAVIGATION_ITEMS_VISIBILITY_UPDATED";

        /**
         * The feature id becomes value 0 of the action, the slot cacheSelectionEpic reads.
         */
        @ActionCreator.Action(SELECTED)
        Action updatedSelection(String featureId);

        @ActionCreator.Action(UPDATED_ITEMS_VISIBILITY)
        Action updatedItemsVisibility(boolean showEventCode, boolean showContactScan);
    }

    /**
     * The shared action-creator instance built by Actions.from from the annotated interface.
     */
    public static final NavigationActions actions = Actions.from(NavigationActions.class);

    abstract class State {
        static Builder builder() {
            return new AutoValue_AppNavigation_State.Builder();
        }

        public abstract String selectedFeatureId();

        public abstract boolean showEventCode();

        public abstract boolean showContactScan();

        public abstract Builder toBuilder();

        public static abstract class Builder {
            public abstract Builder selectedFeatureId(String featureId);

            public abstract Builder showEventCode(boolean showEventCode);

            public abstract Builder showContactScan(boolean showContactScan);

            public abstract State build();
        }
    }

    public static abstract class NavigationReducer implements Reducer<State> {
        static NavigationReducer create() {
            return new NavigationActionReducer();
        }

        /**
         * No feature is selected at first (null), and both optional entries are hidden.
         */
        State initialState() {
            return State.builder()
                    .selectedFeatureId(null)
                    .showEventCode(false)
                    .showContactScan(false)
                    .build();
        }

        /**
         * A missing saved id keeps the current selection rather than clearing it.
         */
        State restoreSelection(State state, Persister persister) {
            String cachedSelection = persister.<String>load(StorageKeys.SELECTED_NAVIGATION_ITEM);
            if (cachedSelection != null) {
                return state.toBuilder().selectedFeatureId(cachedSelection).build();
            } else {
                return state;
            }
        }

        State selectFeature(State state, String featureId) {
            return state.toBuilder().selectedFeatureId(featureId).build();
        }

        /**
         * Each call overwrites both flags, so a caller that wants to change only one must pass the
         * current value of the other.
         */
        State setVisibility(State state, boolean showEventCode, boolean showContactScan) {
            return state.toBuilder()
                    .showContactScan(showContactScan)
                    .showEventCode(showEventCode)
                    .build();
        }
    }

    class EpicsModule {
        AppStageEpic cacheSelectionEpic(Persister persister) {
            // debounce waits 5 ms on the io scheduler after each SELECTED action and passes on
            // only the last one of a burst: selections at 0 and 3 ms save just the second, at
            // about 8 ms. The save runs on that io thread in doOnNext, and the switchMap to an
            // empty Observable keeps the epic from emitting any action.
            return (actionStream, stateStore) -> actionStream
                    .filter(Epics.ofType(NavigationActions.SELECTED))
                    .debounce(5, TimeUnit.MILLISECONDS, Schedulers.io())
                    .doOnNext(action -> {
                        String id = action.getValue(0);
                        persister.save(StorageKeys.SELECTED_NAVIGATION_ITEM, id);
                        Timber.d("Selected navigation item cached: %s", id);
                    })
                    .switchMap(o -> Observable.empty());
        }
    }
}
