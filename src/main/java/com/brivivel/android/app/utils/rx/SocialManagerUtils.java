/*
 * Wraps a social network's callback-based sign-in and current-person requests as Observables, and
 * starts a profile refresh. Each Observable does its request only when subscribed, and each new
 * subscription makes a new request. A network error reaches the subscriber as an
 * IllegalStateException that carries just the network's message.
 */
package com.brivivel.android.app.utils.rx;

import android.app.Activity;

import com.androidsocialnetworks.lib.SocialNetwork;
import com.androidsocialnetworks.lib.SocialPerson;
import com.androidsocialnetworks.lib.listener.OnLoginCompleteListener;
import com.androidsocialnetworks.lib.listener.OnRequestSocialPersonCompleteListener;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.fasterxml.jackson.databind.ObjectMapper;

import rx.Observable;
import rx.Subscription;
import timber.log.Timber;

/**
 * Signing in to a social network as an Observable.
 */
public final class SocialManagerUtils {
    private SocialManagerUtils() {
    }

    /** Completes once signed in to the network; fails with its error. */
    public static Observable<Void> loginObservable(SocialNetwork network) {
        // Login starts inside the subscription, so building the Observable alone signs nothing in.
        return Observable.create((Observable.OnSubscribe<Void>) subscriber -> network.requestLogin(new OnLoginCompleteListener() {
            @Override
            public void onLoginSuccess(int socialNetworkID) {
                // A single null item comes before completion, so operators that wait for an item,
                // such as flatMap, move on after sign-in.
                subscriber.onNext(null);
                subscriber.onCompleted();
            }

            @Override
            public void onError(int socialNetworkID, String requestID, String errorMessage, Object data) {
                subscriber.onError(new IllegalStateException(errorMessage));
            }
        }));
    }

    /** The signed-in person of the network; fails with its error. */
    public static Observable<SocialPerson> requestPersonObservable(SocialNetwork network) {
        return Observable.create((Observable.OnSubscribe<SocialPerson>) subscriber -> {
            // The listener is set before the request is made, so an answer that comes quickly is
            // not missed.
            network.setOnRequestCurrentPersonCompleteListener(new OnRequestSocialPersonCompleteListener() {
                @Override
                public void onRequestSocialPersonSuccess(int socialNetworkID, SocialPerson socialPerson) {
                    subscriber.onNext(socialPerson);
                    subscriber.onCompleted();
                }

                @Override
                public void onError(int socialNetworkID, String requestID, String errorMessage, Object data) {
                    subscriber.onError(new IllegalStateException(errorMessage));
                }
            });
            // The person arrives later through the listener set above, which then completes the
            // stream.
            network.requestCurrentPerson();
        });
    }

    /** Refreshes the profile, which lists the networks the server has connected. */
    public static Subscription startSNcheckRoutine(Activity activity, SocialNetwork network, ProfileReactiveDataset profileDataset,
                                                   SocialProvider socialProvider, ObjectMapper objectMapper) {
        // The refreshed profile is ignored and a failure is only logged; the returned Subscription
        // lets the caller cancel the refresh.
        return profileDataset.update().subscribe(profile -> { }, e -> Timber.e(e, "profile update failed"));
    }
}
