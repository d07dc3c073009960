/*
 * Recounts the unread notifications whenever the notification list or the briefcase list emits,
 * once both have emitted at least once, and shows the count on the main thread. Errors from either
 * source are only logged.
 */
package com.brivivel.android.app.mvp.notifications;

import com.brivivel.android.app.model.briefcase.Briefcase;
import com.brivivel.android.app.model.briefcase.NotificationReadBriefcase;
import com.brivivel.android.app.model.notifications.Notification;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.NotificationsReactiveDataset;

import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

/**
 * Counts the notifications after the user's read mark (the newest NotificationReadBriefcase).
 */
public class NotificationsPresenterImpl extends BasePresenter<NotificationsPresenter.View>
        implements NotificationsPresenter {
    private final NotificationsReactiveDataset notificationsDataset;
    private final BriefcaseHelper briefcaseHelper;

    public NotificationsPresenterImpl(NotificationsReactiveDataset notificationsDataset, BriefcaseHelper briefcaseHelper) {
        this.notificationsDataset = notificationsDataset;
        this.briefcaseHelper = briefcaseHelper;
    }

    @Override
    protected void bindSubscriptions(View view, CompositeSubscription subscriptions) {
        subscriptions.add(Observable.combineLatest(notificationsDataset.getUpdates(), briefcaseHelper.getBriefcaseObservable(),
                NotificationsPresenterImpl::unread)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(count -> withView(v -> v.showUnreadNotifications(count)),
                        e -> Timber.e(e, "cannot count unread notifications")));
    }

    private static int unread(List<Notification> notifications, List<Briefcase> briefcases) {
        String mark = "";
        // Other briefcase kinds are skipped, and the mark becomes the greatest read version by
        // String order, not numeric order: "b7" beats "b3", but "9" also beats "10".
        for (Briefcase briefcase : briefcases) {
            if (briefcase instanceof NotificationReadBriefcase
                    && ((NotificationReadBriefcase) briefcase).attrs.version.compareTo(mark) > 0) {
                mark = ((NotificationReadBriefcase) briefcase).attrs.version;
            }
        }
        int count = 0;
        // A null notification list counts as empty and gives zero. Each id is compared to the mark
        // in the same String order: with mark "b7", the ids "b5", "b8" and "b9" give a count of 2.
        for (Notification notification : notifications == null ? Collections.<Notification>emptyList() : notifications) {
            if (notification.getId().compareTo(mark) > 0) {
                count++;
            }
        }
        return count;
    }
}
