package com.brivivel.android.app.model.features.guide.list;

import com.brivivel.android.app.model.features.base.Feature;

import java.util.ArrayList;
import java.util.List;

/**
 * The event's exhibitors as its config lists them.
 */
public class ExhibitorsFeature extends Feature {
    public List<GuideItem> items = new ArrayList<>();
}
