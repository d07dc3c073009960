package com.brivivel.android.app.model.features.items;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A place of the event, such as a hall or a room, as its places feature lists it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Place implements SearchableItem {
    public String id;
    public String name;

    /**
     * featureId and type are kept out of JSON both ways, so they stay null unless code sets them.
     */
    @JsonIgnore
    public String featureId;
    @JsonIgnore
    public String type;

    /**
     * Search matches the name alone; a null name gives null text.
     */
    @Override
    public String getSearchableText() {
        return name;
    }
}
