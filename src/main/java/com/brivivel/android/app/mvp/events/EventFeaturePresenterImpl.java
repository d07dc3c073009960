/*
 * Shows one event feature with the app colors: each time the colors cursor emits, the presenter
 * applies the colors and then hands the feature to the view method for its type. init must set the
 * feature before colors arrive. A feature of none of the three handled types, or no feature at
 * all, gets only the colors.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.mvp.BasePresenter;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.rx.RxStore;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

public class EventFeaturePresenterImpl extends BasePresenter<EventFeaturePresenter.View>
        implements EventFeaturePresenter {

    private final Cursor<AppearanceSettings.Colors> appColors;

    private Feature feature;

    EventFeaturePresenterImpl(Cursor<AppearanceSettings.Colors> appColors) {
        this.appColors = appColors;
    }

    @Override
    public void init(Feature feature) {
        this.feature = feature;
    }

    @Override
    protected void bindSubscriptions(View view, CompositeSubscription subscriptions) {
        // Delivery moves to the main thread before any view call.
        subscriptions.add(RxStore.asObservable(appColors)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showFeature)
        );
    }

    private void showFeature(AppearanceSettings.Colors colors) {
        withView(view -> view.setAppColors(colors));

        // This runs on every color emission, so the view receives the same feature again after
        // each color change.
        if (feature instanceof SpeakersFeature) {
            withView(view -> view.onShowSpeakers((SpeakersFeature) feature));
        } else if (feature instanceof SponsorsFeature) {
            withView(view -> view.onShowSponsors((SponsorsFeature) feature));
        } else if (feature instanceof ExhibitorsFeature) {
            withView(view -> view.onShowExhibitors((ExhibitorsFeature) feature));
        }
    }
}
