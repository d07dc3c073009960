package com.brivivel.android.app.utils.rx;

import android.app.Activity;

import com.androidsocialnetworks.lib.SocialPerson;
import com.androidsocialnetworks.lib.d_2;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.fasterxml.jackson.databind.ObjectMapper;

import rx.Subscription;
import rx.f_2;

/**
 * Signing in to a social network as an Observable.
 */
public final class SocialManagerUtils {
    private SocialManagerUtils() {
    }

    /** Completes once signed in to the network; fails with its error. */
    public static f_2<Void> loginObservable(d_2 network) {
        return f_2.a((f_2.a_2<Void>) subscriber -> network.a(new com.androidsocialnetworks.lib.c.b_2() {
            @Override
            public void onLoginSuccess(int socialNetworkID) {
                subscriber.a((Void) null);
                subscriber.onCompleted();
            }

            @Override
            public void onError(int socialNetworkID, String requestID, String errorMessage, Object data) {
                subscriber.a(new IllegalStateException(errorMessage));
            }
        }));
    }

    /** The signed-in person of the network; fails with its error. */
    public static f_2<SocialPerson> requestPersonObservable(d_2 network) {
        return f_2.a((f_2.a_2<SocialPerson>) subscriber -> {
            network.b(new com.androidsocialnetworks.lib.c.f_2() {
                @Override
                public void onRequestSocialPersonSuccess(int socialNetworkID, SocialPerson socialPerson) {
                    subscriber.a(socialPerson);
                    subscriber.onCompleted();
                }

                @Override
                public void onError(int socialNetworkID, String requestID, String errorMessage, Object data) {
                    subscriber.a(new IllegalStateException(errorMessage));
                }
            });
            network.n();
        });
    }

    /** Refreshes the profile, which lists the networks the server has connected. */
    public static Subscription startSNcheckRoutine(Activity activity, d_2 network, ProfileReactiveDataset profileDataset,
                                                   SocialProvider socialProvider, ObjectMapper objectMapper) {
        return profileDataset.update().subscribe(profile -> { }, e -> f.a.a_2.b(e, "profile update failed"));
    }
}
