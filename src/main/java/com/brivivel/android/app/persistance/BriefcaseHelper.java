package com.brivivel.android.app.persistance;

import com.brivivel.android.app.model.briefcase.Briefcase;
import com.brivivel.android.app.utils.Utils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The user's briefcases: kept in the global store and synced with the server.
 */
public class BriefcaseHelper {

    /**
     * Joins briefcases loaded from the server with the cached ones, one per id: a loaded
     * briefcase replaces a cached one with an older revision, and a cached one not yet saved to
     * the server (no revision) is kept, to be uploaded.
     */
    public static List<Briefcase> merge(List<Briefcase> newer, List<Briefcase> cached) {
        Map<String, Briefcase> byId = new LinkedHashMap<>();
        for (Briefcase briefcase : cached) {
            byId.put(briefcase.id, briefcase);
        }
        for (Briefcase briefcase : newer) {
            Briefcase old = byId.get(briefcase.id);
            if (old == null || !Utils.isEmpty(old.rev) && briefcase.rev.compareTo(old.rev) > 0) {
                byId.put(briefcase.id, briefcase);
            }
        }
        return new ArrayList<>(byId.values());
    }
}
