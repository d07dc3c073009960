/*
 * Holds a feed's title and items, each a title and link, as read from JSON; unknown keys are
 * skipped at both levels.
 */
package com.brivivel.android.app.model.rss;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class RssFeedResponse {
    public String title;
    public List<Item> items;

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Item {
        public String title;
        public String link;
    }
}
