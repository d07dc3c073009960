package com.brivivel.android.app.persistance;

import com.brivivel.android.app.data.reductor.meta.Briefcases;
import com.brivivel.android.app.model.briefcase.Briefcase;
import com.brivivel.android.app.model.briefcase.NotificationClearBriefcase;
import com.brivivel.android.app.model.notifications.Notification;
import com.brivivel.android.app.utils.Utils;
import com.f.a.c.a_2;
import com.f.a.e_2;
import com.f.a.g;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.f_2;

/**
 * The user's briefcases: kept in the global store and synced with the server.
 */
public class BriefcaseHelper {
    private final Briefcases.BriefcasesActions actions = com.f.a.b_2.a(Briefcases.BriefcasesActions.class);
    private final g dispatcher;
    private final e_2<Briefcases.State> briefcasesCursor;

    public BriefcaseHelper(g dispatcher, e_2<Briefcases.State> briefcasesCursor) {
        this.dispatcher = dispatcher;
        this.briefcasesCursor = briefcasesCursor;
    }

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

    /** The briefcases now and after each change. */
    public f_2<List<Briefcase>> getBriefcaseObservable() {
        return a_2.a(briefcasesCursor).j(Briefcases.State::briefcases).j();
    }

    public List<Briefcase> getBriefcases() {
        return briefcasesCursor.a().briefcases();
    }

    /** Keeps the briefcase, replacing one with the same id, and saves it to the server. */
    public void saveLocal(Briefcase briefcase) {
        dispatcher.a(actions.add(briefcase));
    }

    /** Hides the notification's event's notifications up to this one. */
    public void clearNotification(Notification notification) {
        saveLocal(new NotificationClearBriefcase(notification.getEvent(), notification.getId()));
    }

    /** Syncs with the server; gives the briefcases once the sync has ended. */
    public f_2<List<Briefcase>> sync() {
        f_2<List<Briefcase>> synced = a_2.a(briefcasesCursor)
                .j(state -> state.viewState().sync())
                .j()
                .e(syncing -> !syncing)
                .j(idle -> getBriefcases());
        dispatcher.a(actions.sync());
        return synced;
    }
}
