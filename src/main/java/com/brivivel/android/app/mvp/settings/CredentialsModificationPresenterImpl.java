/*
 * Validates credential input on the device and then runs one of three remote changes: connecting
 * an email login, changing the email or changing the password. After the first two it refreshes
 * the profile dataset, and every outcome is reported to the attached view on the Android main
 * thread. onAttachView must run first, because loadProfile and the three change methods all add
 * their work to innerSubscription, which is only created there. Failures from all three changes go
 * through handleError, which sorts exception types and RPC error messages into CredentialError
 * categories.
 */
package com.brivivel.android.app.mvp.settings;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.SecurityApiException;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.rx.RxStore;

import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

public class CredentialsModificationPresenterImpl extends BasePresenter<CredentialsModificationPresenter.View> implements CredentialsModificationPresenter {
    private final Cursor<AppearanceSettings.Colors> appColorsCursor;
    private final ProfileReactiveDataset profileReactiveDataset;
    private final RpcApi rpcApi;
    private final SocialProvider socialProvider;

    private final CredentialsValidator validator;
    /**
     * Recreated on every attach and nested inside the subscription handed to onAttachView, so
     * requests started by user actions share that attach's lifetime.
     */
    private CompositeSubscription innerSubscription;

    CredentialsModificationPresenterImpl(Cursor<AppearanceSettings.Colors> appColorsCursor,
                                         RpcApi rpcApi,
                                         ProfileReactiveDataset profileReactiveDataset,
                                         SocialProvider socialProvider) {
        this.appColorsCursor = appColorsCursor;
        this.profileReactiveDataset = profileReactiveDataset;
        this.rpcApi = rpcApi;
        this.socialProvider = socialProvider;
        this.validator = new CredentialsValidator();
    }

    @Override
    protected void onAttachView(CredentialsModificationPresenter.View view, CompositeSubscription subscription) {
        // Calling any action method before this point finds innerSubscription null.
        innerSubscription = new CompositeSubscription();
        subscription.add(innerSubscription);

        // Each color change from the store cursor is forwarded to the view as it arrives.
        subscription.add(RxStore.asObservable(appColorsCursor)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::applyColors));
    }

    @Override
    public void loadProfile() {
        // Stays subscribed to profile updates, so every later emission is pushed to the view as
        // well, not only the first one. Errors are only logged and the view is not told.
        innerSubscription.add(profileReactiveDataset.getUpdates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profile -> {
                    withView(view -> view.setProfile(profile));

                }, e -> {
                    Timber.e(e, "unable to load profile");
                }));
    }

    @Override
    public void connectEmail(String email, String password, String repeatPassword) {
        // This three-argument check covers the email, the password and its repeat. Any result
        // other than SUCCESS goes to the view unchanged and no request is sent.
        CredentialsValidator.ValidationResult result = validator.validate(email, password, repeatPassword);
        if (result != CredentialsValidator.ValidationResult.SUCCESS) {
            withView(view -> view.onCredentialsValidationFailed(result));
        } else {
            // Every emission from profileConnect starts a profile refresh, and switchMap drops any
            // refresh still running from an earlier emission. The view is told once for each
            // refreshed profile.
            innerSubscription.add(socialProvider.profileConnect(email, password)
                    .switchMap(s -> profileReactiveDataset.update())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(profile -> {
                        withView(CredentialsModificationPresenter.View::onCredentialsModified);

                    }, e -> {
                        handleError(e);
                    }));
        }
    }

    /**
     * Maps a failure to a CredentialError. SecurityApiException gives SECURITY_ERROR.
     * JsonRpcException gives PERMISSION_ERROR or EMAIL_ALREADY_USED_ERROR only when its message
     * equals the exact text checked below, and UNKNOWN_ERROR otherwise. Every other Throwable also
     * gives UNKNOWN_ERROR. For example, an RPC message of "email is already used" in lower case
     * does not match and is reported as UNKNOWN_ERROR.
     */
    private void handleError(Throwable e) {
        if (e instanceof SecurityApiException) {
            withView(view -> {
                view.onCredentialsModificationFailed(CredentialError.SECURITY_ERROR, e);
            });
        } else if (e instanceof JsonRpcException) {

            String message = ((JsonRpcException) e).mRpcError.message;
            // Calling equals on the literal makes a null message fall through to UNKNOWN_ERROR
            // instead of throwing.
            if ("Permission denied".equals(message)) {
                withView(view -> {
                    view.onCredentialsModificationFailed(CredentialError.PERMISSION_ERROR, e);
                });
            } else if ("Email is already used".equals(message)) {
                withView(view -> {
                    view.onCredentialsModificationFailed(CredentialError.EMAIL_ALREADY_USED_ERROR, e);
                });
            } else {
                withView(view -> {
                    view.onCredentialsModificationFailed(CredentialError.UNKNOWN_ERROR, e);
                });
            }
        } else {
            withView(view -> {
                view.onCredentialsModificationFailed(CredentialError.UNKNOWN_ERROR, e);
            });
        }
    }

    @Override
    public void changeEmail(String email, String password) {
        // The two-argument check validates the email and password with no repeat field.
        CredentialsValidator.ValidationResult result = validator.validate(email, password);
        if (result != CredentialsValidator.ValidationResult.SUCCESS) {
            withView(view -> view.onCredentialsValidationFailed(result));
        } else {
            // The value returned by the credentials call is discarded; only its success starts the
            // profile refresh, and the view is notified for each refreshed profile.
            innerSubscription.add(rpcApi.profileChangeCredentials(email, password).flatMapObservable(s -> profileReactiveDataset.update())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(profile -> {
                        withView(CredentialsModificationPresenter.View::onCredentialsModified);

                    }, e -> {
                        handleError(e);
                    }));
        }
    }

    @Override
    public void changePassword(String oldPassword, String newPassword, String repeatPassword) {
        // Only the new password and its repeat are validated; the old password is sent as typed.
        CredentialsValidator.ValidationResult result = validator.validatePassword(newPassword, repeatPassword);
        if (result != CredentialsValidator.ValidationResult.SUCCESS) {
            withView(view -> view.onCredentialsValidationFailed(result));
        } else {
            // No profile refresh follows a password change, so the view is told as soon as the RPC
            // result arrives.
            innerSubscription.add(rpcApi.profileChangePassword(oldPassword, newPassword)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        withView(CredentialsModificationPresenter.View::onCredentialsModified);

                    }, e -> {
                        handleError(e);
                    }));
        }
    }
}
