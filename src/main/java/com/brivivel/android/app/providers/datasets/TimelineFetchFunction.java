/*
 * Adapts SocialProvider.timelineFetch to ItemStreamer's cursor function: call casts its argument
 * to String and returns whatever timelineFetch returns.
 */
package com.brivivel.android.app.providers.datasets;

import com.brivivel.android.app.providers.ItemStreamer;
import com.brivivel.android.app.providers.SocialProvider;

/**
 * Timeline function for providing {@link ItemStreamer}
 */
final class TimelineFetchFunction implements ItemStreamer.CursorObservableFunc {

    private final SocialProvider provider;

    private TimelineFetchFunction(SocialProvider provider) {
        this.provider = provider;
    }

    static ItemStreamer.CursorObservableFunc ofProvider(SocialProvider provider) {
        return new TimelineFetchFunction(provider);
    }

    @Override
    public Object call(Object o) {
        // A null cursor passes the cast unchanged; any non-String argument throws
        // ClassCastException.
        return provider.timelineFetch((String) o);
    }
}
