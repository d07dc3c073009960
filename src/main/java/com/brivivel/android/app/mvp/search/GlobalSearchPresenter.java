package com.brivivel.android.app.mvp.search;

import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.mvp.ColoredAppView;
import com.brivivel.android.app.mvp.Presenter;
import com.brivivel.android.app.utils.SearchEngine;

import java.util.List;

import rx.Observable;

/**
 * The app-wide search: once its engine is made from the stage's config, each query gives the
 * matching items, or none.
 */
public interface GlobalSearchPresenter extends Presenter<GlobalSearchPresenter.View> {

    /**
     * Reports progress first, then onSearchEngineCreated or onSearchError.
     */
    void createSearchEngine(BaseAppActivity activity);

    /**
     * Must follow onSearchEngineCreated, since each query is run on the engine directly.
     */
    void observeQueryUpdates(Observable<String> queries);

    interface View extends ColoredAppView {
        void onSearchEngineCreated(SearchEngine engine);

        void showProgress();

        void onSearchResult(List<Object> searchables);

        /** The query found nothing; an empty query finds nothing. */
        void onSearchEmpty(String query);

        void onSearchError(Throwable error);
    }
}
