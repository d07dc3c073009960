package com.brivivel.android.app.persistance;

import com.brivivel.android.app.data.reductor.meta.Briefcases;
import com.brivivel.android.app.model.briefcase.Briefcase;
import com.brivivel.android.app.model.briefcase.NotificationClearBriefcase;
import com.brivivel.android.app.model.notifications.Notification;
import com.brivivel.android.app.utils.Utils;
import com.yheriatovych.reductor.Actions;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;
import com.yheriatovych.reductor.rx.RxStore;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * The user's briefcases: kept in the global store and synced with the server.
 */
public class BriefcaseHelper {
    private final Briefcases.BriefcasesActions actions = Actions.from(Briefcases.BriefcasesActions.class);
    private final Dispatcher dispatcher;
    private final Cursor<Briefcases.State> briefcasesCursor;

    public BriefcaseHelper(Dispatcher dispatcher, Cursor<Briefcases.State> briefcasesCursor) {
        this.dispatcher = dispatcher;
        this.briefcasesCursor = briefcasesCursor;
    }

    /**
     * Joins briefcases loaded from the server with the cached ones, one per id: a loaded
     * briefcase replaces a cached one with an older revision, and a cached one not yet saved to
     * the server (no revision) is kept, to be uploaded.
     */
    public static List<Briefcase> merge(List<Briefcase> newer, List<Briefcase> cached) {
        // Insertion order: cached briefcases keep their places, and ones only the server has
        // follow in the server's order.
        Map<String, Briefcase> byId = new LinkedHashMap<>();
        for (Briefcase briefcase : cached) {
            byId.put(briefcase.id, briefcase);
        }
        for (Briefcase briefcase : newer) {
            Briefcase old = byId.get(briefcase.id);
            // An id the cache lacks is added. A cached briefcase with an empty revision is never
            // replaced. Revisions compare as strings, character by character.
            if (old == null || !Utils.isEmpty(old.rev) && briefcase.rev.compareTo(old.rev) > 0) {
                byId.put(briefcase.id, briefcase);
            }
        }
        return new ArrayList<>(byId.values());
    }

    /** The briefcases now and after each change. */
    public Observable<List<Briefcase>> getBriefcaseObservable() {
        // The list is emitted again only when it differs from the last one.
        return RxStore.asObservable(briefcasesCursor).map(Briefcases.State::briefcases).distinctUntilChanged();
    }

    public List<Briefcase> getBriefcases() {
        return briefcasesCursor.getState().briefcases();
    }

    /** Keeps the briefcase, replacing one with the same id, and saves it to the server. */
    public void saveLocal(Briefcase briefcase) {
        dispatcher.dispatch(actions.add(briefcase));
    }

    /** Hides the notification's event's notifications up to this one. */
    public void clearNotification(Notification notification) {
        saveLocal(new NotificationClearBriefcase(notification.getEvent(), notification.getId()));
    }

    /** Syncs with the server; gives the briefcases once the sync has ended. */
    public Observable<List<Briefcase>> sync() {
        // Only changes of the sync flag pass. Each change to idle gives the briefcases as they are
        // at that moment.
        Observable<List<Briefcase>> synced = RxStore.asObservable(briefcasesCursor)
                .map(state -> state.viewState().sync())
                .distinctUntilChanged()
                .filter(syncing -> !syncing)
                .map(idle -> getBriefcases());
        // The sync is dispatched on the call itself, before anyone subscribes.
        dispatcher.dispatch(actions.sync());
        return synced;
    }
}
