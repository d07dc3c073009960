package com.brivivel.android.app.utils;

import android.text.TextUtils;

import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.base.BaseFragment;
import com.brivivel.android.app.fragments.profile.LoginFragment;
import com.brivivel.android.app.fragments.settings.ProfileSettingsFragment;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.ui.navigation.ContentSwitcherCompat;
import com.brivivel.android.app.ui.navigation.params.SignUpParams;

import rx.Observable;
import rx.Single;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

/**
 * What the user still has to do before acting as a signed-in person, and the screen for it.
 */
public class FlowUtils {

    /** Signup: not signed in; CompleteProfile: the badge has no first name; EditProfile: done. */
    public enum LoginAction {
        Signup, CompleteProfile, EditProfile
    }

    private final SocialProvider socialProvider;

    public FlowUtils(SocialProvider socialProvider) {
        this.socialProvider = socialProvider;
    }

    /** Asks the server for the profile; no profile means signing in is needed. */
    public Single<LoginAction> loginActionRequired() {
        // toSingle needs exactly one profile emitted. A failed request reads as needing to sign
        // up.
        return socialProvider.myProfile()
                .map(FlowUtils::actionFor)
                .onErrorReturn(e -> LoginAction.Signup)
                .toSingle();
    }

    private static LoginAction actionFor(Profile profile) {
        // A profile with no linked social accounts counts as not signed in.
        if (profile == null || profile.social.isEmpty()) {
            return LoginAction.Signup;
        }
        // Any missing step on the way to the first name means the profile still needs completing.
        boolean named = profile.badge != null && profile.badge.attrs != null
                && !TextUtils.isEmpty(profile.badge.attrs.firstName);
        return named ? LoginAction.EditProfile : LoginAction.CompleteProfile;
    }

    /** Runs the action when signed in; otherwise opens the login. */
    public Subscription loginedAction(Action0 action, BaseAppActivity activity) {
        // The action runs on the main thread once the check answers. The caller can unsubscribe to
        // drop it.
        return loginActionRequired()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(required -> {
                    if (required == LoginAction.Signup) {
                        // Only Signup opens the login. CompleteProfile still runs the action.
                        activity.startActivity(ModalActivity.intent(activity, resolveLoginAction(required), true));
                    } else {
                        action.call();
                    }
                });
    }

    /** Whether signed in, told on the main thread. */
    public Single<Boolean> loginedState() {
        // A failed request already became Signup, so it reads as false here.
        return loginActionRequired().map(required -> required != LoginAction.Signup).observeOn(AndroidSchedulers.mainThread());
    }

    /** Whether signed in, asked again for each subscriber. */
    public Observable<Boolean> loginedStateUpdates() {
        // Not moved to the main thread, unlike loginedState. Each subscription asks the server
        // again.
        return loginActionRequired().toObservable().map(required -> required != LoginAction.Signup);
    }

    /** The screen that does the action. */
    public static BaseFragment resolveLoginAction(LoginAction action) {
        switch (action) {
            case Signup:
                return ContentSwitcherCompat.asFragment(SignUpParams.create(null), LoginFragment.class);
            case CompleteProfile:
                return ProfileSettingsFragment.newInstanceCompleteProfileSE();
            // Covers EditProfile.
            default:
                return ProfileSettingsFragment.newInstanceEditProfile();
        }
    }
}
