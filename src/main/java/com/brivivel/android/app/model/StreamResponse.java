/*
 * Holds one page of a streamed list as Jackson reads it: the items, the cursor for the next
 * request, whether more pages follow, and a total. Jackson builds it through the create factory,
 * because the fields are final and the constructor is private.
 */
package com.brivivel.android.app.model;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * One page of a list, with the cursor of the next page.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class StreamResponse<T> {
    @JsonProperty("items")
    private final List<T> items;
    @JsonProperty("cursor")
    private final String cursor;
    @JsonProperty("hasNext")
    private final boolean hasNext;
    @JsonProperty("total")
    private final int total;

    private StreamResponse(List<T> items, String cursor, boolean hasNext, int total) {
        this.items = items;
        this.cursor = cursor;
        this.hasNext = hasNext;
        this.total = total;
    }

    /**
     * Jackson matches each JSON property to a parameter by name; a missing hasNext or total
     * arrives as false or 0.
     */
    @JsonCreator
    public static <T> StreamResponse<T> create(@JsonProperty("items") List<T> items,
                                               @JsonProperty("cursor") String cursor,
                                               @JsonProperty("hasNext") boolean hasNext,
                                               @JsonProperty("total") int total) {
        return new StreamResponse<>(items, cursor, hasNext, total);
    }

    public List<T> items() {
        return items;
    }

    public String cursor() {
        return cursor;
    }

    public boolean hasNext() {
        return hasNext;
    }
}
