/*
 * Keeps the notification list as a ReactivePersistentDataset under the notifications key, typed
 * for Jackson as an ArrayList of Notification. Remote fetches go through an ItemStreamer built
 * once in the constructor. Its fetch function calls SocialProvider.notifyFetch with the cursor it
 * is given. Here socialProvider arrives as a constructor argument and is captured by that
 * function.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import com.brivivel.android.app.dagger.AppStageScope;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.model.notifications.Notification;
import com.brivivel.android.app.model.notifications.NotificationListResponse;
import com.brivivel.android.app.providers.ItemStreamer;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

@AppStageScope
public class NotificationsReactiveDataset extends ReactivePersistentDataset<List<Notification>, Void> {

    private final static String NOTIFICATIONS = "notifications";

    private final ItemStreamer<Notification, NotificationListResponse> notificationStreamer;

    public NotificationsReactiveDataset(@ForApplication SharedPreferences sharedPreferences,
                                        ObjectMapper objectMapper,
                                        Handler handler,
                                        SocialProvider socialProvider) {
        super(NOTIFICATIONS,
                sharedPreferences,
                objectMapper.getTypeFactory().constructCollectionType(ArrayList.class, Notification.class),
                objectMapper,
                handler);

        // RPC failures become an empty NotificationListResponse, so the streamer sees an empty
        // response rather than an error; other exceptions still propagate.
        notificationStreamer = ItemStreamer.createStreamer(cursor -> socialProvider.notifyFetch(cursor)
                .onErrorResumeNext(throwable -> {
                    if (throwable instanceof JsonRpcException) {
                        return Observable.just(NotificationListResponse.empty());
                    }
                    return Observable.error(throwable);
                }));
    }

    @Override
    protected Observable<List<Notification>> fetchRemote(List<Notification> currentNotifications, Void updateData) {
        // The current list is passed to the streamer with two null arguments, and updateData is
        // ignored.
        return notificationStreamer.applyAction(currentNotifications, null, null);
    }

}
