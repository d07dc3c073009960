/*
 * Keeps the user's Profile as a ReactivePersistentDataset under the user_profile key. A remote
 * fetch asks SocialProvider for the profile, stores its id in shared preferences under profileId
 * as a side effect, and turns RPC failures into a null result. socialProvider is not a constructor
 * argument, so it has to be filled before fetchRemote runs.
 */
package com.brivivel.android.app.providers.datasets;

import android.content.SharedPreferences;
import android.os.Handler;

import com.brivivel.android.app.dagger.AppStageScope;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.fasterxml.jackson.databind.ObjectMapper;

import rx.Observable;

/**
 * This dataset provides Profile information.
 */
@AppStageScope
public class ProfileReactiveDataset extends ReactivePersistentDataset<Profile, Void> {

    private final SharedPreferences mSharedPreferences;

    protected SocialProvider socialProvider;

    public ProfileReactiveDataset(@ForApplication SharedPreferences sharedPreferences,
                                  ObjectMapper objectMapper,
                                  Handler handler) {

        super("user_profile",
                sharedPreferences,
                objectMapper.getTypeFactory().constructType(Profile.class),
                objectMapper,
                handler);

        this.mSharedPreferences = sharedPreferences;
    }

    @Override
    protected Observable<Profile> fetchRemote(Profile profile, Void updateData) {
        // Both arguments are ignored; each fetch asks the remote side afresh.
        return socialProvider.myProfile()
                .doOnNext(fetched -> {
                    if (fetched != null) {
                        // apply() changes the in-memory preferences at once and writes to disk in
                        // the background; a null profile leaves any earlier id untouched.
                        mSharedPreferences.edit()
                                .putString("profileId", fetched.id)
                                .apply();
                    }
                })
                .onErrorResumeNext(throwable -> {
                    if (throwable instanceof JsonRpcException) {
                        return Observable.just(null);
                    } else {
                        return Observable.error(throwable);
                    }
                });
    }
}
