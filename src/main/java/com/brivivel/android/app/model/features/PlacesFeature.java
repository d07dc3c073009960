/*
 * Holds the places listed by the places feature of the event config.
 */
package com.brivivel.android.app.model.features;

import com.brivivel.android.app.model.features.base.Feature;
import com.brivivel.android.app.model.features.items.Place;

import java.util.ArrayList;
import java.util.List;

/**
 * The event's places as its config lists them.
 */
public class PlacesFeature extends Feature implements HasItems<Place> {
    public List<Place> items = new ArrayList<>();

    @Override
    public List<Place> getItems() {
        // Stamps every place with this feature's id and the "places" type on each call, then
        // returns the list itself rather than a copy.
        for (Place place : items) {
            place.featureId = id;
            place.type = "places";
        }
        return items;
    }
}
