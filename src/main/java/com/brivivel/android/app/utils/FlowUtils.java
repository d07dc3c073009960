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

import rx.functions.Action0;
import rx.f_2;
import rx.j;
import rx.m;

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
    public j<LoginAction> loginActionRequired() {
        return socialProvider.myProfile()
                .j(FlowUtils::actionFor)
                .l(e -> LoginAction.Signup)
                .b();
    }

    private static LoginAction actionFor(Profile profile) {
        if (profile == null || profile.social.isEmpty()) {
            return LoginAction.Signup;
        }
        boolean named = profile.badge != null && profile.badge.attrs != null
                && !TextUtils.isEmpty(profile.badge.attrs.firstName);
        return named ? LoginAction.EditProfile : LoginAction.CompleteProfile;
    }

    /** Runs the action when signed in; otherwise opens the login. */
    public m loginedAction(Action0 action, BaseAppActivity activity) {
        return loginActionRequired()
                .a(rx.a.b.a_2.a())
                .a(required -> {
                    if (required == LoginAction.Signup) {
                        activity.startActivity(ModalActivity.intent(activity, resolveLoginAction(required), true));
                    } else {
                        action.call();
                    }
                });
    }

    /** Whether signed in, told on the main thread. */
    public j<Boolean> loginedState() {
        return loginActionRequired().c(required -> required != LoginAction.Signup).a(rx.a.b.a_2.a());
    }

    /** Whether signed in, asked again for each subscriber. */
    public f_2<Boolean> loginedStateUpdates() {
        return loginActionRequired().a().j(required -> required != LoginAction.Signup);
    }

    /** The screen that does the action. */
    public static BaseFragment resolveLoginAction(LoginAction action) {
        switch (action) {
            case Signup:
                return ContentSwitcherCompat.asFragment(SignUpParams.create(null), LoginFragment.class);
            case CompleteProfile:
                return ProfileSettingsFragment.newInstanceCompleteProfileSE();
            default:
                return ProfileSettingsFragment.newInstanceEditProfile();
        }
    }
}
