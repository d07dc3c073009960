package com.brivivel.android.app.model.features.guide.list;

import com.brivivel.android.app.model.features.base.Feature;

import java.util.ArrayList;
import java.util.List;

/**
 * The event's sponsors as its config lists them.
 */
public class SponsorsFeature extends Feature {
    public List<GuideItem> items = new ArrayList<>();
}
