/*
 * Searches events locally: a query is matched against the events already held in the events
 * provider's current state, and all matches come back in one response. The next page is always
 * empty, since nothing is held back for paging.
 */
package com.brivivel.android.app.mvp.events;

import android.content.SharedPreferences;

import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.model.StreamResponse;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.providers.datasets.EventsProvider;
import com.brivivel.android.app.utils.Utils;

import java.util.Collections;
import java.util.LinkedList;

import rx.Single;

public class EventsSearchPresenterImpl extends BaseEventsSearchPresenterImpl {

    private final EventsProvider eventsProvider;

    EventsSearchPresenterImpl(@AppId String appId,
            @ForApplication SharedPreferences sharedPreferences,
            EventsProvider eventsProvider) {
        super(appId, sharedPreferences);

        this.eventsProvider = eventsProvider;
    }

    @Override
    public Single<StreamResponse<Event>> searchCall(String query) {
        // fromCallable defers the scan until subscription, so it reads whatever state the provider
        // holds at that moment, and results keep the state's event order.
        return Single.fromCallable(() -> {
            LinkedList<Event> results = new LinkedList<>();

            for (Event event : eventsProvider.getCurrentState().events()) {
                if (Utils.match(query, event.card())) {
                    results.add(event);
                }
            }

            return StreamResponse.create(results, "", false, results.size());
        });
    }

    @Override
    public Single<StreamResponse<Event>> fetchNextPage(String cursor) {
        // Because searchCall returns every match at once, any page request gets an empty list with
        // a zero count.
        return Single.just(StreamResponse.create(
                Collections.<Event>emptyList(),
                "",
                false,
                0
        ));
    }

}
