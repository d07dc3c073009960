/*
 * Keeps the user's own Attendee as a ReactivePersistentDataset under the attendee_me key. A remote
 * fetch asks SocialProvider for the attendee and records its id in shared preferences as a side
 * effect. socialProvider is set by members injection after construction, so it must be filled
 * before fetchRemote runs.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import com.brivivel.android.app.dagger.AppStageScope;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.fasterxml.jackson.databind.ObjectMapper;

import rx.Observable;

/**
 * A dataset that provides the current user's own Attendee object.
 */
@AppStageScope
public class MyAttendeeDataset extends ReactivePersistentDataset<Attendee, Void> {

    protected SocialProvider socialProvider;

    private final SharedPreferences mSharedPreferences;

    public MyAttendeeDataset(SharedPreferences sharedPreferences,
                             ObjectMapper objectMapper,
                             Handler handler) {

        super("attendee_me",
                sharedPreferences,
                objectMapper.constructType(Attendee.class),
                objectMapper,
                handler);

        this.mSharedPreferences = sharedPreferences;
    }

    @Override
    protected Observable<Attendee> fetchRemote(Attendee attendee, Void updateData) {
        return socialProvider.attendeeMe()
                .doOnNext(fetched -> {
                    if (fetched != null) {
                        // apply() updates the in-memory preferences at once and writes to disk
                        // asynchronously; a null result leaves any previously stored id in place.
                        mSharedPreferences.edit()
                                .putString("myAttendeeId", fetched.id)
                                .apply();
                    }
                })
                .onErrorResumeNext(throwable -> {
                    // A JsonRpcException becomes a single null emission instead of an error, while
                    // any other failure still reaches subscribers.
                    if (throwable instanceof JsonRpcException) {
                        return Observable.just(null);
                    } else {
                        return Observable.error(throwable);
                    }
                });
    }
}
