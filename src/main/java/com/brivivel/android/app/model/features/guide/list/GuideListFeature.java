/*
 * Holds a guide list read from the event config: its items, its named groups, and the type name
 * that the subclass passes in. getItems stamps each item with this feature's id and type before
 * returning the list, and getGroupName looks up an item's group by id.
 */
package com.brivivel.android.app.model.features.guide.list;

import com.brivivel.android.app.data.GuideItem;
import com.brivivel.android.app.model.features.GroupedFeature;
import com.brivivel.android.app.model.features.HasItems;
import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.items.GroupedItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A guide list of the event's config: its items, and the groups they may be put in.
 */
public abstract class GuideListFeature extends Feature implements HasItems<GuideItem>, GroupedFeature {
    public List<GuideItem> items = new ArrayList<>();
    public List<Group> groups = new ArrayList<>();

    private final String type;

    GuideListFeature(String type) {
        this.type = type;
    }

    @Override
    public List<GuideItem> getItems() {
        for (GuideItem item : items) {
            item.setFeature(id, type);
        }
        return items;
    }

    @Override
    public boolean isGrouped() {
        // A feature without groups counts as ungrouped.
        return !groups.isEmpty();
    }

    @Override
    public String getGroupName(GroupedItem item) {
        for (Group group : groups) {
            // The first group whose id matches wins; an item whose group id is null or matches no
            // group gets null.
            if (group.id.equals(item.getGroupId())) {
                return group.name;
            }
        }
        return null;
    }

    public static class Group {
        public String id;
        public String name;
    }
}
