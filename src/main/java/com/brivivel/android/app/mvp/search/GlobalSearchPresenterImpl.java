package com.brivivel.android.app.mvp.search;

import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.utils.SearchEngine;
import com.f.a.e_2;

import java.util.List;

import rx.f_2;
import rx.subscriptions.CompositeSubscription;

/**
 * Makes the search engine from the config of the activity's stage, then answers each query with
 * the engine's results, in the app colors.
 */
public class GlobalSearchPresenterImpl extends BasePresenter<GlobalSearchPresenter.View>
        implements GlobalSearchPresenter {

    private final e_2<AppearanceSettings.Colors> appColors;
    private final CompositeSubscription searchSubscriptions = new CompositeSubscription();
    private SearchEngine engine;

    public GlobalSearchPresenterImpl(e_2<AppearanceSettings.Colors> appColors) {
        this.appColors = appColors;
    }

    @Override
    protected void bindSubscriptions(View view, rx.i.b_2 subscriptions) {
        subscriptions.a(com.f.a.c.a_2.a(appColors)
                .a(rx.a.b.a_2.a())
                .d(colors -> {
                    view.setAppColors(colors);
                }));
    }

    @Override
    public void detachView() {
        searchSubscriptions.clear();
        super.detachView();
    }

    @Override
    public void createSearchEngine(BaseAppActivity activity) {
        withView(View::showProgress);
        searchSubscriptions.add(activity.getAppStageComponent().appConfigsProvider().appStageConfigUpdates()
                .c(1)
                .j(cfg -> new SearchEngine(cfg.data.features))
                .a(rx.a.b.a_2.a())
                .a(created -> {
                    engine = created;
                    withView(view -> view.onSearchEngineCreated(created));
                }, e -> withView(view -> view.onSearchError(e))));
    }

    @Override
    public void observeQueryUpdates(f_2<String> queries) {
        searchSubscriptions.add(queries
                .a(rx.a.b.a_2.a())
                .a(this::search, e -> withView(view -> view.onSearchError(e))));
    }

    private void search(String query) {
        List<Object> found = engine.search(query);
        withView(view -> {
            if (found.isEmpty()) {
                view.onSearchEmpty(query);
            } else {
                view.onSearchResult(found);
            }
        });
    }
}
