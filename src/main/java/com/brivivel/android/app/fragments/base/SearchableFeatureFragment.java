/*
 * Adds text search and search reporting to a feature screen whose items are searchable.
 * bindSearchableFeature turns each distinct query from searchObs into an item list and passes it
 * to the subclass's bindList. onViewCreated separately reports settled, non-empty queries through
 * KeenHelper. Both subscriptions are view-scoped and end in onDestroyView.
 */
package com.brivivel.android.app.fragments.base;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.config.AppStageConfig;
import com.brivivel.android.app.model.features.GroupedFeature;
import com.brivivel.android.app.model.features.HasItems;
import com.brivivel.android.app.model.features.HasPriority;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.items.GroupedItem;
import com.brivivel.android.app.model.features.items.SearchableItem;
import com.brivivel.android.app.utils.Utils;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import timber.log.Timber;

public abstract class SearchableFeatureFragment<Z extends SearchableItem & HasPriority,
        T extends Feature & HasItems<Z>>
        extends AbstractFeatureFragment<T> {

    @Override
    protected void bindSearchableFeature(T f, AppStageConfig cfg) {
        // Repeated queries are skipped. flatMap does not cancel earlier searches, but each inner
        // Observable here emits synchronously, so lists arrive in query order.
        addOnDestroyViewSubscription(searchObs
                .distinctUntilChanged()
                .flatMap(query -> {
                    Timber.d("search query = %s", query);

                    Observable<List<Z>> result;
                    // With no items, the result is an empty list for any query; with an empty
                    // query, it is the full list unfiltered.
                    if (f.getItems() == null) {
                        result = Observable.<List<Z>>just(Collections.<Z>emptyList());
                    }
                    //search all items
                    else if (TextUtils.isEmpty(query)) {
                        result = Observable.<List<Z>>just(f.getItems());
                    }
                    // search other
                    else {
                        // An item matches on its own text or, for a grouped feature, on its group
                        // name, where a null name is matched as the uncategorized label. The cast
                        // to GroupedItem is unchecked, so items of grouped features must be
                        // GroupedItem.
                        result = Observable.from(f.getItems())
                                .filter(x -> Utils.match(query, x)
                                        || (f instanceof GroupedFeature && ((GroupedFeature) f).isGrouped()
                                        && Utils.match(query, (((GroupedFeature) f).getGroupName((GroupedItem) x) == null
                                            ? getString(R.string.uncategorized)
                                            : ((GroupedFeature) f).getGroupName((GroupedItem) x)))))
                                .toList();

                    }
                    return result;
                })
                .subscribe(
                        list -> bindList(list, f),
                        e -> Timber.e("ERROR", e)
                ));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final KeenHelper keenHelper = getBaseActivity().getKeenHelper();
        addOnDestroyViewSubscription(searchObs
                .debounce(2, TimeUnit.SECONDS)
                .filter(query -> ! TextUtils.isEmpty(query))
                .distinctUntilChanged()
                .subscribe(query -> {
                    Timber.d("feature search report for \"%s\"", query);
                    keenHelper.reportFeatureSearch(query, featureId);
                }, e -> Timber.e(e, "some error during listening for feature search")));
    }

    public abstract void bindList(List<Z> list, T f);
}
