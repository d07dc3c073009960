/*
 * Base for logout screens: it shows a confirmation dialog and, on confirm, runs a caller-supplied
 * logout Observable either for this device or for another one. For this device, it logs out of
 * each initialized social network and then opens LogoutActivity. For another device, it refreshes
 * the profile and logs whether that succeeded. The dialog closes with the view, while the logout
 * work is cancelled only in onDestroy.
 */
package com.brivivel.android.app.fragments.base;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.androidsocialnetworks.lib.SocialNetwork;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.LogoutActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppStageInjectable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.Subscriptions;
import timber.log.Timber;

public abstract class BaseLogoutFragment extends BaseAppFragment
        implements AppStageInjectable {

    @AppId protected String appId;
    protected SocialProvider socialProvider;
    protected ProfileReactiveDataset profileDataset;

    /**
     * myDevice selects both the dialog message and the branch that runs on confirm.
     */
    protected void showLogoutDialog(Observable logoutObs, boolean myDevice) {
        Context context = getActivity();
        Dialog d = new AlertDialog.Builder(context)
                .setMessage(myDevice ? R.string.are_you_sure_you_want_to_log_out_on_this_device : R.string.are_you_sure_you_want_to_log_out)
                .setPositiveButton(R.string.log_out, (dialog, which) -> {
                    if (myDevice) {
                        logoutMyDevice(logoutObs);
                    } else {
                        logoutAnotherDevice(logoutObs);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .create();
        // Registering dismiss as a view-scoped subscription closes the dialog in onDestroyView, so
        // it never outlives the view that showed it.
        addOnDestroyViewSubscription(Subscriptions.create(d::dismiss));
        d.show();
    }

    private void logoutAnotherDevice(Observable<Object> logoutObs) {
        // materialize().first() turns the first item, error or completion into a Notification, so
        // the subscriber sees success or failure without needing an error handler.
        addOnDestroySubscription(logoutObs
                .flatMap(x -> profileDataset.update())
                .materialize()
                .first()
                .subscribe(r -> { Timber.d("Logout success: %s", r.isOnNext()); }));
    }

    private void logoutMyDevice(Observable<Object> logoutObs) {
        addOnDestroySubscription(logoutObs
                .doOnNext(x -> {
                    // Runs on whichever thread logoutObs emits on; the switch to the main thread
                    // happens only after this step.
                    for (SocialNetwork network : socialNetworkManager.getInitializedSocialNetworks()) {
                        network.logout();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(r -> {
                    Intent intent = new Intent(getActivity(), LogoutActivity.class);
                    // CLEAR_TOP with SINGLE_TOP reuses an existing LogoutActivity in the task and
                    // removes the activities above it.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    BaseAppActivity.putArgs(intent, appId, null);
                    startActivity(intent);
                }, e -> com.brivivel.android.app.utils.Utils.userError(
                        getActivity(), e, getString(R.string.can_not_logout_now), "can not logout")));
    }
}
