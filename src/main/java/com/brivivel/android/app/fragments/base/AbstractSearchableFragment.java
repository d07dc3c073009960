/*
 * Connects a search field from the subclass's layout to a stream of queries: each edit is pushed
 * into a behavior subject, so any new subscriber of searchObs first gets the latest text. The
 * chosen SearchType is stored and reapplied to each new view, which lets subclasses set it before
 * the view exists. A back press becomes a close event only while something observes it.
 */
package com.brivivel.android.app.fragments.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.brivivel.android.app.ui.navigation.ContentParams;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.widget.search.SearchView;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;

/**
 * A screen with a search field: the query typed there comes out of searchObs, the current one
 * first. Closing the search (going back while someone listens to mSearchClosedObservable) is left
 * to the listener.
 */
public abstract class AbstractSearchableFragment<SV extends SearchView> extends BaseAppFragment {

    /** NONE hides the search field; MENU and STANDALONE show it. */
    protected enum SearchType {
        NONE, MENU, STANDALONE
    }

    /** Starts with the empty query, as an empty field shows. */
    private final BehaviorSubject<String> queries = BehaviorSubject.create("");
    /**
     * Exposed as a plain Observable so subclasses can listen, while only the text watcher emits.
     */
    protected final Observable<String> searchObs = queries;

    private final PublishSubject<Void> searchClosed = PublishSubject.create();
    protected final Observable<Void> mSearchClosedObservable = searchClosed;

    /**
     * Kept apart from the view so that a type set while no view exists is applied in
     * onViewCreated.
     */
    private SearchType searchType = SearchType.STANDALONE;
    private SV searchView;

    protected int getLayout() {
        return getLayoutResId();
    }

    protected int getLayoutResId() {
        // -1 means no layout was given; a subclass overrides this or getLayout.
        return -1;
    }

    protected abstract int getSearchViewId();

    @Override
    protected int getLayoutId() {
        return getLayout();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        searchView = (SV) view.findViewById(getSearchViewId());
        setupSearchView(searchView);
        // Reapplies the stored type, since a setSearchType call made before the view existed only
        // recorded it.
        setSearchType(searchType);
    }

    @Override
    public void onDestroyView() {
        // With the view dropped, a setSearchType call between views only records the type instead
        // of touching a detached view.
        searchView = null;
        super.onDestroyView();
    }

    protected void setupSearchView(SV searchView) {
        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Each edit emits the whole text, so typing "ab" emits "a" and then "ab".
                queries.onNext(s.toString());
            }
        });
    }

    protected void setSearchType(SearchType searchType) {
        this.searchType = searchType;
        if (searchView != null) {
            searchView.setVisibility(searchType == SearchType.NONE ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public boolean onBackPressed() {
        // Back closes the search only while a listener is subscribed; otherwise the press goes to
        // the base handling, and its answer is returned.
        if (searchClosed.hasObservers()) {
            searchClosed.onNext(null);
            return true;
        }
        return super.onBackPressed();
    }

    protected <P extends ContentParams, F extends Fragment & ParametrizedFragment<P>> P getArgs(F fragment) {
        return getContentParams(fragment);
    }
}
