package com.brivivel.android.app.utils;

import android.text.TextUtils;

import com.brivivel.android.app.fragments.base.BaseFragment;
import com.brivivel.android.app.fragments.profile.LoginFragment;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.ui.navigation.ContentSwitcherCompat;
import com.brivivel.android.app.ui.navigation.params.SignUpParams;

import rx.j;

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

    /** The screen that does the action. */
    public static BaseFragment resolveLoginAction(LoginAction action) {
        switch (action) {
            case Signup:
                return ContentSwitcherCompat.asFragment(SignUpParams.create(null), LoginFragment.class);
            default:
                throw new IllegalArgumentException("No screen for " + action);
        }
    }
}
