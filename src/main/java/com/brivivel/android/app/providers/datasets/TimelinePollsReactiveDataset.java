/*
 * Stores the quick-poll timeline items as a JSON list under POLLS_KEY. Each refresh replaces the
 * whole list with the items from SocialProvider.pollsForTimeline, ignoring the cached list passed
 * to fetchRemote. Persistence, caching and the outdated-response check come from
 * ReactivePersistentDataset.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import com.brivivel.android.app.model.timeline.quickpoll.QuickPollTimeLineItem;
import com.brivivel.android.app.providers.SocialProvider;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class TimelinePollsReactiveDataset
        extends ReactivePersistentDataset<List<QuickPollTimeLineItem>, Void> {

    public static final String POLLS_KEY = "timeline_polls_data";

    private final SocialProvider mSocialProvider;

    public TimelinePollsReactiveDataset(SharedPreferences preferences,
                                        ObjectMapper mapper,
                                        Handler writeHandler,
                                        SocialProvider provider) {
        // Builds the Jackson type ArrayList of QuickPollTimeLineItem so the saved JSON array
        // parses back into a list.
        super(POLLS_KEY,
                preferences,
                mapper
                        .getTypeFactory()
                        .constructCollectionType(ArrayList.class, QuickPollTimeLineItem.class),
                mapper,
                writeHandler);
        mSocialProvider = provider;
    }

    /**
     * The response items are returned as they are, so an empty response is saved as an empty list
     * and replaces the previous polls.
     */
    @Override
    protected Observable<List<QuickPollTimeLineItem>> fetchRemote(List<QuickPollTimeLineItem> data, Void ignored) {
        return mSocialProvider
                .pollsForTimeline()
                .map(listResponse -> listResponse.items);
    }

}
