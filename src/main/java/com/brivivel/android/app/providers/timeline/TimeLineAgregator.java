/*
 * Builds one timeline list from three reactive datasets. items() combines their latest lists
 * through merge, while refresh and loadMore only ask the datasets to reload, so new content
 * reaches subscribers through the stream that items() returns.
 */
package com.brivivel.android.app.providers.timeline;

import com.brivivel.android.app.model.ads.Advertisement;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentItem;
import com.brivivel.android.app.model.timeline.quickpoll.QuickPollTimeLineItem;
import com.brivivel.android.app.providers.ItemStreamer;
import com.brivivel.android.app.providers.datasets.SponsorAdsReactiveDataset;
import com.brivivel.android.app.providers.datasets.TimelinePollsReactiveDataset;
import com.brivivel.android.app.providers.datasets.TimelineReactiveDataset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;

/**
 * The timeline as one list: the polls first, then the posts and photos with a sponsor ad after
 * every few of them.
 */
public class TimeLineAgregator {
    /**
     * An ad follows every fifth post. For example, with 12 posts and 3 ads, ads go after posts 5
     * and 10, and the third ad is not shown.
     */
    static final int POSTS_PER_AD = 5;
    private static final int PAGE = 20;

    private final TimelineReactiveDataset timelineDataset;
    private final TimelinePollsReactiveDataset pollsDataset;
    private final SponsorAdsReactiveDataset adsDataset;

    public TimeLineAgregator(TimelineReactiveDataset timelineDataset, TimelinePollsReactiveDataset pollsDataset,
                             SponsorAdsReactiveDataset adsDataset) {
        this.timelineDataset = timelineDataset;
        this.pollsDataset = pollsDataset;
        this.adsDataset = adsDataset;
    }

    public Observable<List<Object>> items() {
        // Each source starts with an empty list because combineLatest emits nothing until every
        // source has emitted once; without it, one dataset that has not loaded would hold back the
        // whole timeline.
        return Observable.combineLatest(timelineDataset.getUpdates().startWith(Collections.<AbstractTimeLineContentItem>emptyList()),
                pollsDataset.getUpdates().startWith(Collections.<QuickPollTimeLineItem>emptyList()),
                adsDataset.getUpdates().startWith(Collections.<Advertisement>emptyList()),
                TimeLineAgregator::merge);
    }

    /**
     * A null list counts as empty. Polls keep their order at the top, and ads are used in their
     * own order.
     */
    static List<Object> merge(List<AbstractTimeLineContentItem> posts, List<QuickPollTimeLineItem> polls,
                              List<Advertisement> ads) {
        List<Object> items = new ArrayList<>();
        if (polls != null) {
            items.addAll(polls);
        }
        int ad = 0;
        for (int i = 0; posts != null && i < posts.size(); i++) {
            items.add(posts.get(i));
            // i + 1 is the number of posts added so far, so an ad goes in after posts 5, 10, 15
            // and so on, while ads remain.
            if ((i + 1) % POSTS_PER_AD == 0 && ads != null && ad < ads.size()) {
                items.add(ads.get(ad++));
            }
        }
        return items;
    }

    public void refresh() {
        timelineDataset.update();
        pollsDataset.update();
        adsDataset.update();
    }

    /** The page after the given item's cursor. */
    public void loadMore(String cursor) {
        // Only the posts are paged, PAGE items after the cursor; polls and ads stay as they were
        // loaded.
        timelineDataset.update(cursor, ItemStreamer.LoadAction.NEXT, PAGE);
    }
}
