/*
 * Immutable Events.Cache value holding the event list, featured order and hidden flag passed to
 * its constructor. The lists are stored as given, not copied, and read back through
 * package-private getters.
 */
package com.brivivel.android.app.data.reductor;

import com.brivivel.android.app.model.events.Event;

import java.util.List;

final class CacheImpl extends Events.Cache {
    private final List<Event> events;
    private final List<String> featuredOrder;
    private final boolean hasHidden;

    CacheImpl(List<Event> events, List<String> featuredOrder, boolean hasHidden) {
        this.events = events;
        this.featuredOrder = featuredOrder;
        this.hasHidden = hasHidden;
    }

    @Override
    List<Event> getEvents() {
        return events;
    }

    @Override
    List<String> getFeaturedOrder() {
        return featuredOrder;
    }

    @Override
    boolean getHasHidden() {
        return hasHidden;
    }
}
