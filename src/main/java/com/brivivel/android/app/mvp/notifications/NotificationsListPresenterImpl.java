/*
 * Presents the in-app notification list. It merges notification updates, the event list from the
 * store and per-event clear marks, hides cleared items and groups the rest by event. It then
 * orders the groups newest first and pushes them, with the current read mark, to the view.
 * Alongside this it saves the newest notification id as read, derives the read mark from saved
 * read briefcases and cancels system notifications newer than that mark. onViewAttached must run
 * before refresh, startAutoSync or stopAutoSync, because it creates the subscription holders they
 * use.
 */
package com.brivivel.android.app.mvp.notifications;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.os.PowerManager;
import android.text.TextUtils;
import android.util.Pair;

import com.brivivel.android.app.data.reductor.Events;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.briefcase.NotificationClearBriefcase;
import com.brivivel.android.app.model.briefcase.NotificationReadBriefcase;
import com.brivivel.android.app.model.events.Event;
import com.brivivel.android.app.model.notifications.Notification;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.ReminderHelper;
import com.brivivel.android.app.providers.datasets.NotificationsReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.Triple;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.rx.RxStore;

import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.SerialSubscription;
import timber.log.Timber;

public class NotificationsListPresenterImpl extends BasePresenter<NotificationsListPresenter.View>
        implements NotificationsListPresenter {

    private final Context context;
    private final NotificationManager notificationManager;
    private final Cursor<AppearanceSettings.Colors> appColorsCursor;
    private final ReminderHelper reminderHelper;
    private final BriefcaseHelper briefcaseHelper;
    private final AppMetadataHelper appMetadataHelper;
    private final NotificationsReactiveDataset notificationsReactiveDataset;
    private final FlowUtils flowUtils;
    private final PowerManager powerManager;
    private final Cursor<Events.State> eventsStateCursor;

    /**
     * Rebuilt on every emission in insertion order, which is the sorted group order. The view
     * receives this same instance, and clearNotifications removes from it in place.
     */
    private final Map<NotificationContainer, List<Notification>> notificationMap;
    /**
     * Read mark handed to the view. Starting at "" and being reset to "" lets setLastReadMark
     * accept the next briefcase value.
     */
    private final BehaviorSubject<String> readMarkSubject;
    /**
     * Last id saved as read. It is used to skip duplicate saves, and in startAutoSync each new
     * value triggers a briefcase sync.
     */
    private final BehaviorSubject<String> readSubject;
    private final NotificationTimeComparator notificationTimeComparator;

    /**
     * Both holders are created in onViewAttached and are null before it.
     */
    private SerialSubscription refreshSubscription;
    private CompositeSubscription syncSubscription;

    NotificationsListPresenterImpl(Context context,
                                   Cursor<AppearanceSettings.Colors> appColorsCursor,
                                   ReminderHelper reminderHelper,
                                   BriefcaseHelper briefcaseHelper,
                                   AppMetadataHelper appMetadataHelper,
                                   NotificationsReactiveDataset notificationsReactiveDataset,
                                   FlowUtils flowUtils,
                                   Cursor<Events.State> eventsStateCursor) {
        this.context = context;
        this.notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.appColorsCursor = appColorsCursor;
        this.reminderHelper = reminderHelper;
        this.briefcaseHelper = briefcaseHelper;
        this.appMetadataHelper = appMetadataHelper;
        this.notificationsReactiveDataset = notificationsReactiveDataset;
        this.flowUtils = flowUtils;
        this.powerManager = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
        this.eventsStateCursor = eventsStateCursor;
        this.notificationMap = new LinkedHashMap<>();
        this.readMarkSubject = BehaviorSubject.create("");
        this.readSubject = BehaviorSubject.create("");
        this.notificationTimeComparator = new NotificationTimeComparator();
    }

    @Override
    protected void onViewAttached(NotificationsListPresenter.View view, CompositeSubscription viewSubscriptions) {
        // New holders are made on each attach and added to viewSubscriptions, so they are torn
        // down with the view.
        refreshSubscription = new SerialSubscription();
        syncSubscription = new CompositeSubscription();
        viewSubscriptions.add(refreshSubscription);
        viewSubscriptions.add(syncSubscription);
        viewSubscriptions.add(RxStore.asObservable(appColorsCursor)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::onAppColorsChanged));

        updateNotifications(viewSubscriptions);
        updateNotificationsReminder(viewSubscriptions);
    }

    /**
     * Clear-briefcase ids lose the "nc:clear" prefix and one following character, so "nc:clear:E1"
     * keys the mark for event E1. If two briefcases share an event id, the later one overwrites
     * the earlier in the map.
     */
    private void updateNotifications(CompositeSubscription viewSubscriptions) {
        // event id -> clear mark; notifications up to the mark are hidden
        Observable<Map<String, String>> clearedIds = briefcaseHelper.getBriefcaseObservable()
                .switchMap(briefcases -> Observable.from(briefcases)
                        .ofType(NotificationClearBriefcase.class)
                        .toMap(nc -> nc.id.substring("nc:clear".length() + 1), briefcase -> briefcase.attrs.version));

        // combineLatest waits until notifications, events and clear marks have each emitted once,
        // then recomputes on any change. switchMap discards an unfinished previous computation.
        Observable<Map<NotificationContainer, List<Notification>>> notifications = Observable.combineLatest(
                notificationsReactiveDataset.getUpdates(),
                RxStore.asObservable(eventsStateCursor).map(state -> state.events().asList()),
                clearedIds,
                Triple::create)
                .switchMap(triple -> Observable.from(triple.first).filter(notification -> isVisibleForUser(triple.third, notification))
                        .groupBy(Notification::getEvent)
                        // groups whose event is not among the known events are dropped; those
                        // without an event go to the app's group
                        .flatMap(notificationsGrouped -> {
                            // Notifications without an event form a null-keyed group, which is
                            // always kept.
                            if (notificationsGrouped.getKey() == null) {
                                return notificationsGrouped.toList();
                            }
                            for (Event event : triple.second) {
                                if (event.getId().equals(notificationsGrouped.getKey())) {
                                    return notificationsGrouped.toList();
                                }
                            }
                            // A group whose id matches none of the known events emits nothing, so
                            // it never reaches the map.
                            return Observable.<List<Notification>>empty();
                        })
                        .sorted((accum, current) -> sort(accum, current))
                        .toMap(list -> createContainer(triple.second, list.get(0)), list -> list, LinkedHashMap::new));

        // Emits again whenever either the read mark or the grouped map changes. On an error,
        // including an unknown event in createContainer, the view gets onNotificationsUpdateError
        // and this subscription ends.
        viewSubscriptions.add(
                Observable.combineLatest(readMarkSubject, notifications, Pair::create)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    notificationMap.clear();
                    notificationMap.putAll(pair.second);
                    withView(View::onRefreshed);
                    withView(view -> view.onNotificationsReceived(notificationMap, pair.first));
                    // Runs after the view update so that it works on the new map.
                    removeSystemNotifications();
                }, e -> withView(view -> view.onNotificationsUpdateError(e))));
    }

    private boolean isVisibleForUser(Map<String, String> clearMarks, Notification notification) {
        String eventId = notification.getEvent();
        // Ids compare as strings, so "10" sorts before "9". With mark "0005", id "0007" is shown,
        // while "0005" and "0003" are hidden.
        return !clearMarks.containsKey(eventId) || clearMarks.get(eventId).compareTo(notification.getId()) < 0;
    }

    /**
     * Orders groups by their first notifications only, newest first. Entries inside a group keep
     * the dataset's order.
     */
    private int sort(List<Notification> accum, List<Notification> current) {
        return notificationTimeComparator.compareByTime(accum.get(0), current.get(0));
    }

    private NotificationContainer createContainer(List<Event> events, Notification notification) {
        // When isSingle() is true, or the notification has no event, every group gets an app-level
        // container. These containers are equal, so in the map a later group replaces the earlier
        // group's list while keeping its position.
        if(notification.getEvent() != null && !appMetadataHelper.isSingle()) {
            for(Event event : events) {
                if(event.id().equals(notification.getEvent())) {
                    return NotificationContainer.from(context, event);
                }
            }
            // Reached only for an event id missing from the list. The exception ends the
            // notification stream through its error handler.
            throw new IllegalArgumentException("Unable to find event with id: " + notification.getEvent());
        } else {
            return NotificationContainer.from(appMetadataHelper);
        }
    }

    private void updateNotificationsReminder(CompositeSubscription viewSubscriptions) {
        // Takes the lexicographic maximum version among read briefcases, or "" when there are
        // none, and offers it as the read mark.
        viewSubscriptions.add(briefcaseHelper.getBriefcaseObservable()
                .switchMap(briefcases -> Observable.from(briefcases)
                        .ofType(NotificationReadBriefcase.class)
                        .map(nc -> nc.attrs.version)
                        .reduce("", (version1, version2) -> version1.compareTo(version2) >= 0 ? version1 : version2)
                )
                .defaultIfEmpty("")
                .subscribe(this::setLastReadMark, e -> Timber.e(e, "error while ncRead retrieving")));

        viewSubscriptions.add(reminderHelper.updateReminderNotifications());
        // Empty updates are skipped. Otherwise the list is sorted in place newest first, so index
        // 0 is the most recent notification, and its id is saved as read.
        viewSubscriptions.add(notificationsReactiveDataset.getUpdates()
                .filter(list -> !list.isEmpty())
                .map(notifications -> {
                    Collections.sort(notifications, notificationTimeComparator);
                    return notifications.get(0).getId();
                })
                .subscribe(this::readNotifications, e -> Timber.e(e, "error while ncRead saving")));
    }

    private void setLastReadMark(String notificationId) {
        // Only the first mark after a reset is taken. Later briefcase values are ignored until
        // detachView sets it back to "".
        if(TextUtils.isEmpty(readMarkSubject.getValue())) {
            readMarkSubject.onNext(notificationId);
        }
    }

    private void readNotifications(String notificationId) {
        // Repeated ids are ignored, so an unchanged newest notification neither saves a briefcase
        // nor wakes the sync in startAutoSync.
        if(!notificationId.equals(readSubject.getValue())) {
            briefcaseHelper.saveLocal(new NotificationReadBriefcase(notificationId));
            readSubject.onNext(notificationId);
        }
    }

    private void removeSystemNotifications() {
        // Without a read mark, nothing is cancelled.
        if(!TextUtils.isEmpty(readMarkSubject.getValue())) {
            for(Map.Entry<NotificationContainer, List<Notification>> entry : notificationMap.entrySet()) {
                removeSystemNotifications(entry.getValue());
            }
        }
    }

    private void removeSystemNotifications(List<Notification> notifications) {
        String readMark = readMarkSubject.getValue();
        for(Notification n : notifications) {
            // Stops at the first notification at or below the mark. With mark "0005" and ids
            // "0008", "0006", "0004", "0009", it cancels 0008 and 0006 and leaves 0004 and 0009.
            if(readMark.compareTo(n.getId()) >= 0) {
                return;
            }

            // Cancels the system notification posted with this id as tag and the fixed numeric id.
            notificationManager.cancel(n.getId(), 98);
        }
    }

    @Override
    public void refresh() {
        // set unsubscribes a refresh still in flight, so only the latest call reports back. The
        // returned data is not used here.
        refreshSubscription.set(notificationsReactiveDataset.update()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(notifications -> withView(View::onRefreshed),
                        e -> withView(view -> view.onNotificationsUpdateError(e))));
    }

    @Override
    public void clearNotifications(NotificationContainer container) {
        // The container must be a current key. Otherwise remove returns null and get(0) throws.
        // Only the group's first notification is passed on, and the view is re-rendered at once
        // from the local map.
        List<Notification> notifications = notificationMap.remove(container);
        briefcaseHelper.clearNotification(notifications.get(0));
        withView(view -> view.onNotificationsReceived(notificationMap, readMarkSubject.getValue()));
    }

    @Override
    public void startAutoSync() {
        // First tick comes after one second, then every sixty seconds. Each subscriber to ticks
        // gets its own timer.
        Observable<Long> ticks = Observable.interval(1L, 60L, TimeUnit.SECONDS);

        // Each tick starts an update, and flatMap lets a slow update overlap the next one.
        syncSubscription.add(ticks
                .flatMap(l -> notificationsReactiveDataset.update())
                .subscribe(notifications -> Timber.d("notification updated"),
                        e -> Timber.e(e, "notification update error")));

        // Fires on every tick and on every new read id. Only logged-in states reach sync, and
        // switchMap drops a sync still running when the next one starts.
        syncSubscription.add(Observable.combineLatest(ticks, readSubject, (l, s) -> RxUtils.nop())
                .flatMap((ignored) -> flowUtils.loginedStateUpdates())
                .filter(b -> b)
                .switchMap(b -> briefcaseHelper.sync())
                .subscribe(briefcases -> Timber.d("Briefcase synced, numbers of breifcases = %d", briefcases.size()),
                        e -> Timber.e(e, "Silent briefcase sync error")));
    }

    @Override
    public void stopAutoSync() {
        // clear unsubscribes both pollers but keeps the holder usable, so startAutoSync can run
        // again. Calling startAutoSync twice without stopping adds a second pair.
        syncSubscription.clear();
    }

    @Override
    public void detachView() {
        super.detachView();
        // isInteractive exists from API 20, just above KITKAT, so older versions use isScreenOn.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            // When detaching with the screen off, the mark is kept, so on the next attach
            // setLastReadMark leaves it unchanged.
            if (powerManager.isInteractive()) {
                readMarkSubject.onNext("");
            }
        } else {
            if (powerManager.isScreenOn()) {
                readMarkSubject.onNext("");
            }
        }
    }

    /**
     * Raw Comparator whose compare casts both arguments, so elements that are not Notification
     * throw ClassCastException.
     */
    private static class NotificationTimeComparator implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            return compareByTime((Notification) o1, (Notification) o2);
        }

        public int compareByTime(Notification n1, Notification n2) {
            Date d1 = n1.getTimeStamp();
            Date d2 = n2.getTimeStamp();
            // Reversed order puts newer first. Timestamps of 1000 ms for n1 and 2000 ms for n2
            // give a positive result, so n1 sorts after n2. A null timestamp throws.
            return d2.compareTo(d1);
        }
    }
}
