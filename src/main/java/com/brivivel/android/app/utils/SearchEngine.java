package com.brivivel.android.app.utils;

import com.brivivel.android.app.model.features.HasItems;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.items.SearchableItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the items of the config's features that list items: the guide lists (speakers,
 * sponsors, exhibitors) and the places.
 */
public class SearchEngine {
    private final List<Feature> features;

    public SearchEngine(List<Feature> features) {
        // Copied so later changes to the caller's list do not change searches.
        this.features = new ArrayList<>(features);
    }

    /**
     * The items whose text holds the query, each feature's after the feature's title; nothing for
     * an empty query.
     */
    public List<Object> search(String query) {
        List<Object> found = new ArrayList<>();
        // A blank query gives nothing here, although Utils.match on its own matches everything for
        // one.
        if (Utils.isEmpty(query) || query.trim().isEmpty()) {
            return found;
        }
        for (Feature feature : features) {
            if (!(feature instanceof HasItems)) {
                continue;
            }
            List<Object> matching = new ArrayList<>();
            for (Object item : ((HasItems<?>) feature).getItems()) {
                // Items of a HasItems feature are cast to SearchableItem, so they must be ones.
                if (Utils.match(query, (SearchableItem) item)) {
                    matching.add(item);
                }
            }
            if (!matching.isEmpty()) {
                // The list mixes kinds: each feature's title comes before its items, so readers
                // check each element's type.
                found.add(feature.title);
                found.addAll(matching);
            }
        }
        return found;
    }
}
