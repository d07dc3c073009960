package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.f.a.l;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import timber.log.Timber;

/**
 * Navigation slice of each app stage state: selected feature and the visibility of the event code
 * and contact scan items.
 */
public interface AppNavigation {
    @com.f.a.a.a_2
    interface NavigationActions {
        String SELECTED = "APP_NAVIGATION_ITEM_SELECTED";
        String UPDATED_ITEMS_VISIBILITY = "APP_NAVIGATION_ITEMS_VISIBILITY_UPDATED";

        @com.f.a.a.a_2.a_3(a = SELECTED)
        com.f.a.a_2 updatedSelection(String featureId);

        @com.f.a.a.a_2.a_3(a = UPDATED_ITEMS_VISIBILITY)
        com.f.a.a_2 updatedItemsVisibility(boolean showEventCode, boolean showContactScan);
    }

    public static final NavigationActions actions = com.f.a.b_2.a(NavigationActions.class);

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

    public static abstract class NavigationReducer implements l<State> {
        static NavigationReducer create() {
            return new NavigationActionReducer();
        }

        /**
         * No feature is selected at first; selectedFeatureId stays null until one is restored or
         * selected.
         */
        State initialState() {
            return State.builder()
                    .selectedFeatureId(null)
                    .showEventCode(false)
                    .showContactScan(false)
                    .build();
        }

        State restoreSelection(State state, Persister persister) {
            // A null load means nothing was saved, and the current selection is kept.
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
         * The first flag sets showEventCode and the second sets showContactScan.
         */
        State setVisibility(State state, boolean show, boolean showContactScan) {
            return state.toBuilder()
                    .showContactScan(showContactScan)
                    .showEventCode(show)
                    .build();
        }
    }

    class EpicsModule {
        /**
         * Persists the selected feature id and emits no actions.
         */
        AppStageEpic cacheSelectionEpic(Persister persister) {
            return (actionStream, stateStore) -> actionStream
                    .e(com.f.a.b.e_2.a(NavigationActions.SELECTED))
                    .b(5, TimeUnit.MILLISECONDS, rx.g.a_2.c())
                    .c(action -> {
                        // The first argument of a SELECTED action is the feature id; a null id is
                        // saved as is.
                        String id = (String) action.a(0);
                        persister.save(StorageKeys.SELECTED_NAVIGATION_ITEM, id);
                        Timber.d("Selected navigation item cached: %s", id);
                    })
                    .n(o -> Observable.empty());
        }
    }
}
