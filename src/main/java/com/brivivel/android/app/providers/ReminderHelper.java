/*
 * Watches the notifications dataset and, on each update, finds the read mark, which is the
 * greatest version among the NotificationReadBriefcase entries. It then posts a system
 * notification for each notification whose id sorts after that mark. Ids and versions are compared
 * as strings, so the order is lexicographic. The returned subscription belongs to the caller, who
 * must unsubscribe it.
 */
package com.brivivel.android.app.providers;

import android.app.NotificationManager;
import android.content.Context;
import android.support.v4.app.NotificationCompat;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.briefcase.Briefcase;
import com.brivivel.android.app.model.briefcase.NotificationReadBriefcase;
import com.brivivel.android.app.model.notifications.Notification;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.datasets.NotificationsReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;

import java.util.List;

import rx.Subscription;
import timber.log.Timber;

/**
 * Reminds the user of the notifications they have not read: each gets a system notification
 * (tagged with its id, as the notifications screen removes them) until the read mark passes it.
 */
public class ReminderHelper {
    /**
     * Together with the notification id used as the tag, this id names each posted reminder, so
     * posting the same notification again replaces its reminder instead of adding a second one.
     */
    static final int REMINDER_ID = 98;

    private final Context context;
    private final NotificationsReactiveDataset notificationsDataset;
    private final BriefcaseHelper briefcaseHelper;
    private final AppMetadataHelper appMetadataHelper;

    public ReminderHelper(Context context, NotificationsReactiveDataset notificationsDataset,
                          BriefcaseHelper briefcaseHelper, AppMetadataHelper appMetadataHelper) {
        this.context = context;
        this.notificationsDataset = notificationsDataset;
        this.briefcaseHelper = briefcaseHelper;
        this.appMetadataHelper = appMetadataHelper;
    }

    /**
     * Each list the dataset emits reposts the reminders; an error is logged and, as in any Rx
     * stream, ends the subscription.
     */
    public Subscription updateReminderNotifications() {
        return notificationsDataset.getUpdates()
                .subscribe(this::remind, e -> Timber.e(e, "reminders not updated"));
    }

    private void remind(List<Notification> notifications) {
        String readMark = "";
        // Only NotificationReadBriefcase entries are considered, and the greatest version wins;
        // versions b and d give a read mark of d.
        for (Briefcase briefcase : briefcaseHelper.getBriefcases()) {
            if (briefcase instanceof NotificationReadBriefcase
                    && ((NotificationReadBriefcase) briefcase).attrs.version.compareTo(readMark) > 0) {
                readMark = ((NotificationReadBriefcase) briefcase).attrs.version;
            }
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification notification : notifications) {
            // Ids are compared character by character: with a read mark of b7, id b8 is reminded
            // but b10 is not, because 1 sorts before 7.
            if (notification.getId().compareTo(readMark) > 0) {
                manager.notify(notification.getId(), REMINDER_ID, new NotificationCompat.Builder(context)
                        .setSmallIcon(R.mipmap.ic_launcher)
                        .setContentTitle(appMetadataHelper.getApplicationName())
                        .setContentText(notification.getMessage())
                        .build());
            }
        }
    }
}
