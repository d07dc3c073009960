/*
 * Stores the timeline as a JSON list under one key and delegates paging to an ItemStreamer built
 * over SocialProvider.timelineFetch. Each update carries a LoadAction, and fetchRemote hands the
 * cached list and that action to the streamer together with a visibility predicate. Because the
 * action type is LoadAction, the base class keeps the latest request time per distinct action. A
 * response is saved only if no newer request was made for an equal action.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import com.brivivel.android.app.dagger.AppStageScope;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentItem;
import com.brivivel.android.app.model.timeline.TimeLineResponse;
import com.brivivel.android.app.providers.ItemStreamer;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.utils.Utils;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

@AppStageScope
public class TimelineReactiveDataset
        extends ReactivePersistentDataset<List<AbstractTimeLineContentItem>, ItemStreamer.LoadAction> {

    private final ItemStreamer<AbstractTimeLineContentItem, TimeLineResponse> timelineStreamer;

    private static final String TIMELINE = "timeline_2";

    public TimelineReactiveDataset(SocialProvider socialProvider,
                                   SharedPreferences preferences, ObjectMapper mapper,
                                   Handler writeHandler) {
        super(TIMELINE, preferences,
                mapper.getTypeFactory().constructCollectionType(ArrayList.class, AbstractTimeLineContentItem.class),
                mapper,
                writeHandler);
        // One streamer is created per dataset and reused for every fetch.
        timelineStreamer = ItemStreamer.createStreamer(TimelineFetchFunction.ofProvider(socialProvider));
    }

    @Override
    protected Observable<List<AbstractTimeLineContentItem>> fetchRemote(List<AbstractTimeLineContentItem> data, ItemStreamer.LoadAction loadAction) {
        // The predicate is true for items whose content is not marked hidden. false is given to
        // Utils.nullSafe as the fallback value for that check.
        return timelineStreamer.applyAction(
                data, loadAction,
                abstractTimeLineContentItem -> Utils.nullSafe(() -> !abstractTimeLineContentItem.getContent().hidden.status(), false)
        );
    }

    /**
     * A convenience overload that builds a LoadAction from rev, direction and count. LoadActions
     * that are equal under equals share one request-time slot in the base class, so the older of
     * two equal requests is not saved.
     */
    public Observable<List<AbstractTimeLineContentItem>> update(String rev, String direction, int count) {
        return update(new ItemStreamer.LoadAction(rev, direction, count));
    }
}
