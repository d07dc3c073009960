/*
 * Only the color subscription lives in the attach-time set; engine creation and query handling go
 * into a separate set that detachView clears. Each query is answered synchronously on the main
 * thread with the engine's results, so createSearchEngine has to deliver the engine before the
 * first query arrives.
 */
package com.brivivel.android.app.mvp.search;

import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.utils.SearchEngine;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.rx.RxStore;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Makes the search engine from the config of the activity's stage, then answers each query with
 * the engine's results, in the app colors.
 */
public class GlobalSearchPresenterImpl extends BasePresenter<GlobalSearchPresenter.View>
        implements GlobalSearchPresenter {

    private final Cursor<AppearanceSettings.Colors> appColors;
    /**
     * Unlike unsubscribe, clear leaves this set usable, so the searches can be set up again after
     * a new attach.
     */
    private final CompositeSubscription searchSubscriptions = new CompositeSubscription();
    private SearchEngine engine;

    public GlobalSearchPresenterImpl(Cursor<AppearanceSettings.Colors> appColors) {
        this.appColors = appColors;
    }

    @Override
    protected void bindSubscriptions(View view, CompositeSubscription subscriptions) {
        subscriptions.add(RxStore.asObservable(appColors)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(colors -> {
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
        // The view shows progress at once, before the config arrives.
        withView(View::showProgress);
        // take(1) builds the engine from the first config only; later config changes do not
        // rebuild it.
        searchSubscriptions.add(activity.getAppStageComponent().appConfigsProvider().appStageConfigUpdates()
                .take(1)
                .map(cfg -> new SearchEngine(cfg.data.features))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(created -> {
                    engine = created;
                    withView(view -> view.onSearchEngineCreated(created));
                }, e -> withView(view -> view.onSearchError(e))));
    }

    @Override
    public void observeQueryUpdates(Observable<String> queries) {
        searchSubscriptions.add(queries
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::search, e -> withView(view -> view.onSearchError(e))));
    }

    private void search(String query) {
        List<Object> found = engine.search(query);
        withView(view -> {
            // An empty result list calls onSearchEmpty with the query instead of onSearchResult.
            if (found.isEmpty()) {
                view.onSearchEmpty(query);
            } else {
                view.onSearchResult(found);
            }
        });
    }
}
