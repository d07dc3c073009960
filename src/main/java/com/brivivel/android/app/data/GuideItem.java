package com.brivivel.android.app.data;

import com.brivivel.android.app.model.features.HasPriority;
import com.brivivel.android.app.model.features.items.GroupedItem;
import com.brivivel.android.app.model.features.items.SearchableItem;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * One entry of a guide list: a speaker, sponsor or exhibitor, in one of the list's groups or in
 * none. Its list gives it the feature's id and type.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GuideItem implements SearchableItem, HasPriority, GroupedItem {
    public String id;
    public String name;
    public String description;
    public String group;

    /**
     * Never read from JSON; null until setFeature is called.
     */
    @JsonIgnore
    String featureId;
    @JsonIgnore
    String type;

    public String getId() {
        return id;
    }

    public String getFeatureId() {
        return featureId;
    }

    public String getType() {
        return type;
    }

    /** Called by the list that holds the item. */
    public void setFeature(String featureId, String type) {
        this.featureId = featureId;
        this.type = type;
    }

    @Override
    public String getGroupId() {
        return group;
    }

    @Override
    public String getSearchableText() {
        // A null name or description counts as empty, so the newline is always there. For example,
        // name "Keynote" with no description gives "Keynote\n".
        return (name == null ? "" : name) + "\n" + (description == null ? "" : description);
    }
}
