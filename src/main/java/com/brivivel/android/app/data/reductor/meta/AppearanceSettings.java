/*
 * Holds the app's colors and appearance config in store state and keeps them persisted between
 * runs. Two epics turn wrapped app-stage config actions, APP_CONFIG_UPDATED and
 * APP_CONFIG_RESTORE, into SET_COLORS_AND_APPEARANCE when the config carries AppConfigDetails,
 * deriving colors through Utils. A third epic watches the whole store, waits for a 200 ms quiet
 * period and saves changed appearance state under APP_APPEARANCE; restoreFromCache reads the same
 * key back. The hasData flag separates defaults from real config, so defaults are never written to
 * the cache.
 */
package com.brivivel.android.app.data.reductor.meta;

import android.content.Context;
import android.graphics.Color;

import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.model.config.AppConfigDetails;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.config.Appearance;
import com.brivivel.android.app.model.config.ConfigDetails;
import com.brivivel.android.app.persistance.Persister;
import com.brivivel.android.app.persistance.StorageKeys;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.yheriatovych.reductor.Action;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Reducer;
import com.yheriatovych.reductor.annotations.ActionCreator;
import com.yheriatovych.reductor.observable.Epics;
import com.yheriatovych.reductor.rx.RxStore;

import java.util.concurrent.TimeUnit;

import rx.Completable;
import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import timber.log.Timber;

public interface AppearanceSettings {

        /**
         * Only background and foreground are part of the JSON form; create passes foreground a
         * second time for the ignored text value.
         */
        abstract class Colors {

            @JsonCreator
            public static Colors create(@JsonProperty("background") int background,
                                        @JsonProperty("foreground") int foreground) {
                return new ColorsImpl(background, foreground, foreground);
            }


            /**
             * Default palette with a white background, used until config or the cache supplies
             * real colors.
             */
            public static Colors empty() {
                return create(Color.WHITE, -14315539);
            }

            @JsonProperty("background")
            public abstract int background();

            @JsonProperty("foreground")
            public abstract int foreground();

            @JsonIgnore
            public abstract int text();
        }

        abstract class State {

            /**
             * hasData is false and no appearance is given to the builder, which keeps
             * cacheAppearanceEpic from saving this state.
             */
            public static State empty() {
                return builder()
                        .colors(Colors.empty())
                        .hasData(false)
                        .build();
            }

            public static Builder builder() {
                return new AppearanceStateImpl.Builder();
            }

            public abstract Colors colors();

            public abstract Appearance appearance();

            public abstract boolean hasData();

            public abstract Builder toBuilder();

            public abstract static class Builder {

                public abstract Builder colors(Colors colors);

                public abstract Builder appearance(Appearance appearance);

                public abstract Builder hasData(boolean hasData);

                public abstract State build();

            }

        }

        /**
         * Persisted snapshot of colors and appearance; its JSON names must stay in step with what
         * earlier runs saved.
         */
        abstract class Cache {

            @JsonCreator
            public static Cache create(
                    @JsonProperty("colors") Colors colors,
                    @JsonProperty("appearance") Appearance appearance) {
                return new AppearanceCacheImpl(colors, appearance);
            }

            @JsonProperty("colors")
            public abstract Colors colors();

            @JsonProperty("appearance")
            public abstract Appearance appearance();


        }

        abstract class AppearanceReducer implements Reducer<State> {

            public static AppearanceReducer create() {
                return new AppearanceReducerImpl();
            }

            State initialState() {
                return State.empty();
            }

            /**
             * Sets hasData to true, which makes this state eligible for caching by
             * cacheAppearanceEpic.
             */
            State withColorsAndAppearance(State state, Colors colors, Appearance appearance) {
                return state.toBuilder()
                        .colors(colors)
                        .appearance(appearance)
                        .hasData(true)
                        .build();

            }

            /**
             * Caching
             */

            // load colors and appearance from the cache, if present
            State restoreFromCache(State state, Persister persister) {
                // A missing cache returns the state untouched, so hasData stays false and the
                // defaults remain.
                Cache cache = persister.load(StorageKeys.APP_APPEARANCE);
                if (cache != null) {
                    return state.toBuilder()
                            .colors(cache.colors())
                            .appearance(cache.appearance())
                            .hasData(true)
                            .build();
                }
                return state;
            }
        }

        @ActionCreator
        interface AppearanceActions {
            String SET_COLORS_AND_APPEARANCE = "SET_COLORS_AND_APPEARANCE";

            @ActionCreator.Action(SET_COLORS_AND_APPEARANCE)
            Action setColors(Colors colors, Appearance appearance);
        }

        class AppearanceEpics {

            /**
             * Named like the lambda parameters below, so the epics reach it as this.actions.
             */
            AppearanceActions actions = Actions.from(AppearanceActions.class);

            GlobalAppEpic updateAppearanceEpic(final Context context) {
                return (actions, state) -> actions
                        .filter(Epics.ofType("META_ACTION_DISPATCH_TO_APPSTAGE"))
                        .flatMap(action -> {
                            // The third value of the dispatch action carries the inner action
                            // addressed to the app stage.
                            Action wrappedAction = action.getValue(2);
                            if ("APP_CONFIG_UPDATED".equals(wrappedAction.type)) {
                                // Only AppConfigDetails carry an appearance; any other detail type
                                // falls through and emits nothing.
                                ConfigDetails details = ((AppStageConfig) wrappedAction.getValue(0)).data;
                                if (details instanceof AppConfigDetails) {
                                    Appearance ap = ((AppConfigDetails) details).appearance;
                                    // Background color is worked out with the Context, foreground
                                    // from the appearance alone; both feed the same Colors value.
                                    Colors colors = Colors.create(Utils.getBackgroundColor(context, ap), Utils.getForegroundColor(ap));
                                    Timber.d("Appearance update %s", ap);
                                    return Observable.just(this.actions.setColors(colors, ap));
                                }
                            }
                            return Observable.empty();
                        });
            }

            GlobalAppEpic restoreFromCacheEpic(final Context context) {
                return (actions, state) -> actions
                        .filter(Epics.ofType("META_ACTION_DISPATCH_TO_APPSTAGE"))
                        .flatMap(action -> {
                            Action wrappedAction = action.getValue(2);
                            // Differs from updateAppearanceEpic only in the type matched and the
                            // log text, and emits the same action, so the reducer cannot tell a
                            // restore from an update.
                            if ("APP_CONFIG_RESTORE".equals(wrappedAction.type)) {
                                ConfigDetails details = ((AppStageConfig) wrappedAction.getValue(0)).data;
                                if (details instanceof AppConfigDetails) {
                                    Appearance ap = ((AppConfigDetails) details).appearance;
                                    Colors colors = Colors.create(Utils.getBackgroundColor(context, ap), Utils.getForegroundColor(ap));
                                    Timber.d("Appearance restored %s", ap);
                                    return Observable.just(this.actions.setColors(colors, ap));
                                }
                            }
                            return Observable.empty();
                        });
            }

            GlobalAppEpic cacheAppearanceEpic(@ForApplication final Persister persister) {
                // throttleWithTimeout emits a state only after 200 ms with no newer one, so a
                // burst of dispatches leads to one save. distinctUntilChanged then skips states
                // equal to the last one saved.
                return (actions, state) -> RxStore.asObservable(state)
                        .throttleWithTimeout(200L, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                        // take only appearance part of app state
                        .map(GlobalAppState::appearanceSettings)
                        // skip state without data
                        .filter(State::hasData)
                        .distinctUntilChanged()
                        .switchMap(value -> {
                            Cache cache = Cache.create(value.colors(), value.appearance());
                            Timber.d("Appearance save %s", value.appearance());
                            // The write runs on io and errors are swallowed by onErrorComplete so
                            // the epic keeps running; switchMap drops the subscription to an older
                            // save when a newer state arrives.
                            return Completable.fromAction(() -> persister.save(StorageKeys.APP_APPEARANCE, cache)).subscribeOn(Schedulers.io()).onErrorComplete().toObservable();
                        });
            }
        }
}
