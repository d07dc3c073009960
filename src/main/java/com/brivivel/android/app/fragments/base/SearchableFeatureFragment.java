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

import f.a.a_2;
import rx.f_2;

/**
 * A feature fragment whose items are filtered by the search query and passed to bindList.
 */
public abstract class SearchableFeatureFragment<Z extends SearchableItem & HasPriority,
        T extends Feature & HasItems<Z>>
        extends AbstractFeatureFragment<T> {

    @Override
    protected void bindSearchableFeature(T f, AppStageConfig cfg) {
        // Each query is mapped to a list; null items give an empty list and an empty query gives
        // all items.
        addOnDestroyViewSubscription(searchObs
                .j()
                .g(query -> {
                    a_2.a("search query = %s", query);

                    f_2<List<Z>> result;
                    if (f.getItems() == null) {
                        result = f_2.<List<Z>>b(Collections.<Z>emptyList());
                    }
                    //search all items
                    else if (TextUtils.isEmpty(query)) {
                        result = f_2.<List<Z>>b(f.getItems());
                    }
                    // search other
                    else {
                        f_2<Z> resultObs;
                        // An item matches on its own text or, in grouped features, on its group
                        // name; a group with no name is matched as "uncategorized".
                        resultObs = f_2.b(f.getItems())
                                .e(x -> Utils.match(query, x)
                                        || (f instanceof GroupedFeature && ((GroupedFeature) f).isGrouped()
                                        && Utils.match(query, (((GroupedFeature) f).getGroupName((GroupedItem) x) == null
                                            ? getString(R.string.uncategorized)
                                            : ((GroupedFeature) f).getGroupName((GroupedItem) x)))));
                        result = resultObs
                                .y();

                    }
                    return result;
                })
                .a(
                        list -> bindList(list, f),
                        e -> a_2.c("ERROR", e)
                ));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        final KeenHelper keenHelper = getBaseActivity().getKeenHelper();
        // Reports a non-empty query only once it has stayed the same for two seconds.
        addOnDestroyViewSubscription(searchObs
                .c(2, TimeUnit.SECONDS)
                .e(query -> ! TextUtils.isEmpty(query))
                .j()
                .a(query -> {
                    f.a.a_2.a("feature search report for \"%s\"", query);
                    keenHelper.reportFeatureSearch(query, featureId);
                }, e -> f.a.a_2.b(e, "some error during listening for feature search")));
    }

    public abstract void bindList(List<Z> list, T f);
}
