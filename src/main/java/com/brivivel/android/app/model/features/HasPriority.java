package com.brivivel.android.app.model.features;

/**
 * An item that its list keeps in the order the config gives.
 */
public interface HasPriority {
}
