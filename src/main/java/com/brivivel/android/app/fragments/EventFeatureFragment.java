package com.brivivel.android.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.guide.list.GuideItem;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.mvp.events.EventFeaturePresenter;
import com.brivivel.android.app.utils.AppStageInjectable;

import java.util.List;

/**
 * A list of the event's config: its speakers, sponsors or exhibitors.
 */
public class EventFeatureFragment extends BaseAppFragment implements EventFeaturePresenter.View, AppStageInjectable {

    EventFeaturePresenter presenter;
    private Feature feature;

    public static EventFeatureFragment newInstance(Feature feature) {
        EventFeatureFragment fragment = new EventFeatureFragment();
        fragment.feature = feature;
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_event_feature;
    }

    @Override
    public String getTitle(Context context) {
        return feature.title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        presenter.init(feature);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        presenter.detachView();
        super.onStop();
    }

    private void showItems(List<GuideItem> items) {
        ViewGroup list = (ViewGroup) getView().findViewById(R.id.items);
        list.removeAllViews();
        for (GuideItem item : items) {
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_guide, list, false);
            ((TextView) row.findViewById(R.id.item_name)).setText(item.name);
            ((TextView) row.findViewById(R.id.item_description)).setText(item.description);
            list.addView(row);
        }
    }

    @Override
    public void setAppColors(AppearanceSettings.Colors colors) {
        getView().setBackgroundColor(colors.foreground());
    }

    @Override
    public void onShowSpeakers(SpeakersFeature feature) {
        showItems(feature.items);
    }

    @Override
    public void onShowSponsors(SponsorsFeature feature) {
        showItems(feature.items);
    }

    @Override
    public void onShowExhibitors(ExhibitorsFeature feature) {
        showItems(feature.items);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        presenter = component.eventFeaturePresenter();
    }
}
