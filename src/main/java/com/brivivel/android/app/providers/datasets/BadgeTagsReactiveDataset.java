/*
 * Keeps the list of badge tags under the name badge_tags through its persistent-dataset base, and
 * fetches fresh ones from the social provider's tag list. The fetch takes no parameter, hence
 * Void, and ignores the tags already held.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import com.brivivel.android.app.model.profile.tags.BadgeTag;
import com.brivivel.android.app.providers.SocialProvider;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

/**
 * The interests a badge can carry.
 */
public class BadgeTagsReactiveDataset extends ReactivePersistentDataset<List<BadgeTag>, Void> {
    private final SocialProvider socialProvider;

    public BadgeTagsReactiveDataset(SharedPreferences preferences, ObjectMapper mapper, Handler writeHandler,
                                    SocialProvider socialProvider) {
        // The collection type lets the mapper read the stored JSON back as an ArrayList of
        // BadgeTag rather than as a list of untyped maps.
        super("badge_tags", preferences,
                mapper.getTypeFactory().constructCollectionType(ArrayList.class, BadgeTag.class),
                mapper, writeHandler);
        this.socialProvider = socialProvider;
    }

    @Override
    protected Observable<List<BadgeTag>> fetchRemote(List<BadgeTag> tags, Void ignored) {
        return socialProvider.badgeTagsList().map(response -> response.items);
    }
}
