/*
 * The contract of a screen for one event feature: init hands the presenter a Feature, and the
 * View, which also takes the app colors as a ColoredAppView, has one show callback per list kind,
 * each taking that kind's own feature type.
 */
package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.mvp.ColoredAppView;
import com.brivivel.android.app.mvp.Presenter;

/**
 * One of the event's lists from its config: speakers, sponsors or exhibitors.
 */
public interface EventFeaturePresenter extends Presenter<EventFeaturePresenter.View> {

    void init(Feature feature);

    interface View extends ColoredAppView {
        void onShowSpeakers(SpeakersFeature feature);

        void onShowSponsors(SponsorsFeature feature);

        void onShowExhibitors(ExhibitorsFeature feature);
    }
}
