/*
 * Lists a guide feature's items as inflated rows and lets the user open search. The feature is
 * first set by newInstance, then replaced when the base class binds the searchable feature. That
 * binding also initialises the presenter and attaches this view, and onDestroyView detaches it.
 * The presenter calls back with the list to draw and the app colors. It also calls back with the
 * kind of list being shown, and each kind only sets the activity title.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.GuideActivity;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.GuideItem;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.SearchableFeatureFragment;
import com.brivivel.android.app.fragments.slidingmenu.SearchFragment;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.guide.list.ExhibitorsFeature;
import com.brivivel.android.app.model.features.guide.list.GuideListFeature;
import com.brivivel.android.app.model.features.guide.list.SpeakersFeature;
import com.brivivel.android.app.model.features.guide.list.SponsorsFeature;
import com.brivivel.android.app.mvp.events.EventFeaturePresenter;
import com.brivivel.android.app.ui.navigation.ContentSwitcherCompat;
import com.brivivel.android.app.ui.navigation.params.FeatureParams;
import com.brivivel.android.app.utils.AppStageInjectable;

import java.util.List;

/**
 * A list of the event's config: its speakers, sponsors or exhibitors, filtered by the query of
 * its search field. Its search icon opens the global search.
 */
public class EventFeatureFragment extends SearchableFeatureFragment<GuideItem, GuideListFeature>
        implements EventFeaturePresenter.View, AppStageInjectable {

    EventFeaturePresenter presenter;
    /**
     * Set by newInstance and again in bindSearchableFeature. Until one of them has run it is null,
     * and getTitle then returns null.
     */
    private Feature feature;

    public static EventFeatureFragment newInstance(Feature feature) {
        // Only the feature's id goes into the fragment's params; the whole feature object is kept
        // only in the field below.
        EventFeatureFragment fragment = ContentSwitcherCompat.asFragment(
                FeatureParams.create(feature.id), EventFeatureFragment.class);
        fragment.feature = feature;
        return fragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_event_feature;
    }

    @Override
    protected int getSearchViewId() {
        return R.id.search_view;
    }

    @Override
    public String getTitle(Context context) {
        return feature == null ? null : feature.title;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call, onCreateOptionsMenu is not called and the search item never appears.
        setHasOptionsMenu(true);
    }

    /** The presenter shows the feature from the config while the view lives. */
    @Override
    protected void bindSearchableFeature(GuideListFeature f, AppStageConfig cfg) {
        // The base binding runs first. The presenter then gets the feature through init before
        // this view is attached to it.
        super.bindSearchableFeature(f, cfg);
        feature = f;
        presenter.init(f);
        presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        // Pairs with the attach in bindSearchableFeature, and runs before the base class tears the
        // view down.
        presenter.detachView();
        super.onDestroyView();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_search, menu);
    }

    /** The guide's activity shows the search in its place; elsewhere it opens on its own. */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() != R.id.search) {
            // Any item other than search goes to the default handling.
            return super.onOptionsItemSelected(item);
        }
        if (getBaseActivity() instanceof GuideActivity) {
            getBaseActivity().switchContent(new SearchFragment());
        } else {
            startActivity(ModalActivity.intent(getBaseActivity(), new SearchFragment(), true));
        }
        // Returning true marks the search item as handled.
        return true;
    }

    @Override
    public void bindList(List<GuideItem> items, GuideListFeature f) {
        ViewGroup list = (ViewGroup) getView().findViewById(R.id.items);
        // Rows are rebuilt from scratch on each call, so an empty list leaves the container empty.
        list.removeAllViews();
        for (GuideItem item : items) {
            // attachToRoot is false so that the row is added exactly once, by addView below, while
            // still taking layout params from the list.
            View row = LayoutInflater.from(getContext()).inflate(R.layout.item_guide, list, false);
            ((TextView) row.findViewById(R.id.item_name)).setText(item.name);
            ((TextView) row.findViewById(R.id.item_description)).setText(item.description);
            list.addView(row);
        }
    }

    @Override
    public void setAppColors(AppearanceSettings.Colors colors) {
        // The whole view uses the foreground color as its background.
        getView().setBackgroundColor(colors.foreground());
    }

    @Override
    public void onShowSpeakers(SpeakersFeature feature) {
        // Like the sponsors and exhibitors cases, this only sets the activity title from the
        // feature's title.
        getBaseActivity().setTitle(feature.title);
    }

    @Override
    public void onShowSponsors(SponsorsFeature feature) {
        getBaseActivity().setTitle(feature.title);
    }

    @Override
    public void onShowExhibitors(ExhibitorsFeature feature) {
        getBaseActivity().setTitle(feature.title);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        presenter = component.eventFeaturePresenter();
    }
}
