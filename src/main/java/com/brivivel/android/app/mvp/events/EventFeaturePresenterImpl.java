package com.brivivel.android.app.mvp.events;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.mvp.BasePresenter;
import com.f.a.e_2;

import rx.i.b_2;

/**
 * Shows a speakers, sponsors or exhibitors feature in the app colors.
 */
public class EventFeaturePresenterImpl extends BasePresenter<EventFeaturePresenter.View>
        implements EventFeaturePresenter {

    private final e_2<AppearanceSettings.Colors> appColors;

    private Feature feature;

    EventFeaturePresenterImpl(e_2<AppearanceSettings.Colors> appColors) {
        this.appColors = appColors;
    }

    @Override
    public void init(Feature feature) {
        this.feature = feature;
    }

    @Override
    protected void bindSubscriptions(View view, b_2 subscriptions) {
        // Every colors emission sets the colors and shows the feature again.
        subscriptions.a(com.f.a.c.a_2.a(appColors)
                .a(rx.a.b.a_2.a())
                .d(this::showFeature)
        );
    }

    private void showFeature(AppearanceSettings.Colors colors) {
        withView(view -> view.setAppColors(colors));

        // A feature of any other type only gets the colors, with no content shown.
        if (feature instanceof SpeakersFeature) {
            withView(view -> view.onShowSpeakers((SpeakersFeature) feature));
        } else if (feature instanceof SponsorsFeature) {
            withView(view -> view.onShowSponsors((SponsorsFeature) feature));
        } else if (feature instanceof ExhibitorsFeature) {
            withView(view -> view.onShowExhibitors((ExhibitorsFeature) feature));
        }
    }
}
