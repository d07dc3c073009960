/*
 * Runs the global search screen: the query stream inherited from the searchable base class goes to
 * a GlobalSearchPresenter, whose results come back through the View callbacks that fill a
 * SearchAdapter and toggle the progress view, empty text and sticky header. The presenter is
 * attached in onStart and detached in onStop; the adapter lives from onCreate, while listeners and
 * subscriptions are set up per view in onViewCreated. Clicked items become navigation requests,
 * and closing the search leaves the screen.
 */
package com.brivivel.android.app.fragments.slidingmenu;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.GuideActivity;
import com.brivivel.android.app.adapters.SearchAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.GuideItem;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.AbstractSearchableFragment;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.features.items.Place;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.search.GlobalSearchPresenter;
import com.brivivel.android.app.ui.navigation.NavigationParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.SearchEngine;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.StickyHeaderLayout;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;
import com.brivivel.android.app.widget.notification.NotificationDrawableWrapper;
import com.brivivel.android.app.widget.progress.MaterialProgressView;
import com.brivivel.android.app.widget.search.SearchView;
import com.yheriatovych.reductor.Cursor;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.subscriptions.Subscriptions;
import timber.log.Timber;

public class SearchFragment extends AbstractSearchableFragment<SearchView>
        implements GlobalSearchPresenter.View, AppStageInjectable {

    /**
     * Package-visible so the injector in this package can assign them; they stay null until
     * injectMembers(AppStageComponent) has run, and onStart and the search callbacks read them.
     */
    GlobalSearchPresenter searchPresenter;
    KeenHelper keenHelper;
    Cursor<HubSettings> hubSettingsCursor;

    @BindView(R.id.sticky_layout) StickyHeaderLayout mStickyHeaderLayout;
    @BindView(R.id.drawer_recycler_view) RecyclerView recyclerView;
    @BindView(R.id.empty_list_view) TextView mEmptyTextView;
    @BindView(R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.progress_view) MaterialProgressView progressView;

    private SearchAdapter searchAdapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_search;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        searchAdapter = new SearchAdapter(getActivity());
        searchAdapter.setOnItemClickListener(o -> handleObjectClick(o));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getBaseActivity().setSupportActionBar(toolbar);

        // The sticky header stays hidden until a non-empty result arrives in onSearchResult.
        mStickyHeaderLayout.setVisibility(View.GONE);

        final RecyclerView.AdapterDataObserver observer = new RecyclerView.AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        // Only full onChanged notifications reach this observer, so the empty text
                        // shows when the adapter has zero items after such a change; range
                        // notifications leave it as it was.
                        final boolean emptyAdapter = searchAdapter.getItemCount() < 1;
                        mEmptyTextView.setVisibility(emptyAdapter ? View.VISIBLE : View.GONE);
                    }
                };

        searchAdapter.registerAdapterDataObserver(observer);
        // The adapter outlives the view, so without removing the observer through this
        // destroy-view subscription every new view would add one more observer holding the old
        // text view.
        addOnDestroyViewSubscription(Subscriptions.create(
                () -> searchAdapter.unregisterAdapterDataObserver(observer)
        ));

        recyclerView.setAdapter(searchAdapter);
        recyclerView.addItemDecoration(
                new TwoWayDividerDecoration(
                        getActivity(),
                        R.drawable.divider_guide_section_header,
                        0,
                        R.drawable.divider_guide_list,
                        1));

        final ViewGroup stickyLayout = (ViewGroup) mStickyHeaderLayout.findViewById(R.id.sticky_content);
        // Inflating with the parent but attachToRoot false gives the header the parent's layout
        // params, and the explicit addView then attaches it.
        final View stickyHeader = LayoutInflater.from(getContext())
                .inflate(R.layout.adapter_item_section_header, stickyLayout, false);
        stickyLayout.addView(stickyHeader);

        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                mStickyHeaderLayout.doTheStickyThing(recyclerView, searchAdapter);
            }
        });

        setupSubscriptions();
    }

    /**
     * A query is reported only after 2 seconds without a new value, empty values are dropped, and
     * distinctUntilChanged skips a repeat of the last reported query: typing cafe and pausing
     * reports cafe, but clearing the box and typing cafe again reports nothing, because the empty
     * value never passed the filter. After an error is logged the stream ends.
     */
    private void setupSubscriptions() {
        // Report non-empty search queries to analytics.
        addOnDestroyViewSubscription(
                searchObs
                        .debounce(2L, TimeUnit.SECONDS)
                        .filter(queryValue -> !TextUtils.isEmpty(queryValue))
                        .distinctUntilChanged()
                        .subscribe(
                                queryValue -> {
                                    Timber.d("app search report for \"%s\"", queryValue);
                                    keenHelper.reportAppSearch(queryValue);
                                },
                                throwable -> Timber.e(throwable, "some error during listening for app search"))
        );

        // take(1) reacts only to the first close event; inside GuideActivity the search is swapped
        // back to its start fragment, elsewhere the hosting activity is finished.
        addOnDestroyViewSubscription(
                mSearchClosedObservable.take(1).subscribe(ignored -> {
                    if (getBaseActivity() instanceof GuideActivity) {
                        ((GuideActivity) getBaseActivity()).switchToStartFragment();
                    } else {
                        getBaseActivity().finish();
                    }
                })
        );
    }

    @Override
    public void onStart() {
        super.onStart();
        // The fragment is attached as the view before a search engine is requested;
        // onSearchEngineCreated later hands searchObs to the presenter.
        searchPresenter.attachView(this);
        searchPresenter.createSearchEngine(getBaseActivity());
    }

    @Override
    public void onStop() {
        super.onStop();
        searchPresenter.detachView();
    }

    @Override
    protected int getSearchViewId() {
        return R.id.search_view;
    }

    @Override
    public void setAppColors(AppearanceSettings.Colors colors) {
        // The toolbar and its navigation icon both take the foreground color, so the icon matches
        // the title text.
        toolbar.setBackgroundColor(colors.background());
        toolbar.setTitleTextColor(colors.foreground());
        NotificationDrawableWrapper drawable = Utils.getNavigationDrawerIcon(getContext());
        DrawableCompat.setTint(drawable, colors.foreground());
        toolbar.setNavigationIcon(drawable);
    }

    @Override
    public void onSearchEngineCreated(SearchEngine engine) {
        searchPresenter.observeQueryUpdates(searchObs);
    }

    @Override
    public void showProgress() {
        progressView.show(true);
        // Hides the empty text so a previous no-results message does not stay behind the spinner.
        mEmptyTextView.setVisibility(View.GONE);
    }

    private void handleObjectClick(Object object) {
        // A null from fromObjectItem drops the click entirely: no report and no navigation.
        final NavigationParams extras = NavigationParams.fromObjectItem(object);
        if (extras != null) {
            // Only GuideItem and Place clicks are reported, with source search and a null fourth
            // argument; other types navigate without a report.
            if (object instanceof GuideItem) {
                GuideItem item = (GuideItem) object;
                keenHelper.reportObjectDetails(
                        item.getFeatureId(), item.getType(), item.getId(), null, "search");
            } else if (object instanceof Place) {
                Place place = (Place) object;
                keenHelper.reportObjectDetails(
                        place.featureId, place.type, place.id, null, "search");
            }
            contentSwitcher()
                    .switchContent(extras.contentType(), extras.contentParams());
        }
    }

    @Override
    public void onSearchResult(List<Object> searchables) {
        Timber.d("onSearchResult %s", searchables.size());
        // The adapter's settings are refreshed from the cursor's current state before the new
        // items are set, so the items are shown with the latest hub settings.
        searchAdapter.updateSettings(hubSettingsCursor.getState());
        searchAdapter.setItems(searchables);
        mStickyHeaderLayout.setVisibility(View.VISIBLE);
        progressView.hide();
    }

    @Override
    public void onSearchEmpty(String query) {
        Timber.d("onSearchEmpty %s", query);
        progressView.hide();
        searchAdapter.setItems(Collections.<Object>emptyList());
        // An empty query leaves the text blank but still visible, while any other query shows the
        // formatted no-results message, e.g. for the query cafe the string resource is filled with
        // cafe.
        if (TextUtils.isEmpty(query)) {
            mEmptyTextView.setText("");
        } else {
            mEmptyTextView.setText(getString(R.string.no_results_found_for_s, query));
        }
        mEmptyTextView.setVisibility(View.VISIBLE);
        mStickyHeaderLayout.setVisibility(View.GONE);
    }

    @Override
    public void onSearchError(Throwable error) {
        progressView.hide();
        mStickyHeaderLayout.setVisibility(View.GONE);
        // The sticky header is hidden, but the current adapter items and empty text are left as
        // they were.
        Utils.userError(getActivity(), error, getString(R.string.error), "Fail");
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.search);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

}
