/*
 * Shows one connect button per supported social network, filled from the combined profile and
 * hub-settings streams. Hub settings decide which buttons are visible. A button is labelled with
 * the account nickname when the profile holds a UID for that network, and with the network name
 * otherwise. Tapping a connected button offers a disconnect through socialProvider. Tapping an
 * unconnected one starts a login or person request through the inherited socialNetworkManager.
 * Login success asks for the current person, person success links the account via
 * Utils.profileConnectAndFill, refreshes the profile and hands the person data to a parent
 * BadgePanelFragment. The listener wiring happens in onSocialNetworkManagerInitialized.
 */
package com.brivivel.android.app.fragments.settings;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.PopupMenu;
import android.text.TextUtils;
import android.util.Pair;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;

import com.androidsocialnetworks.lib.SocialPerson;
import com.androidsocialnetworks.lib.listener.OnLoginCompleteListener;
import com.androidsocialnetworks.lib.listener.OnRequestSocialPersonCompleteListener;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.ProfileDataBundle;
import com.brivivel.android.app.model.SocialNetwork;
import com.brivivel.android.app.model.exceptions.ExplainedException;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

/**
 * Panel with social connection buttons
 */
public class SocialPanelFragment extends BaseAppFragment
        implements OnLoginCompleteListener, OnRequestSocialPersonCompleteListener {

    /**
     * Filled by the component injection in onAttach, before onViewCreated subscribes to the
     * datasets.
     */
    ProfileReactiveDataset profileReactiveDataset;
    HubSettingsReactiveDataset hubSettingsReactiveDataset;
    ObjectMapper mapper;
    SocialProvider socialProvider;

    @BindView(R.id.social_panel_container) ViewGroup mButtonsLayout;
    /**
     * Button order is significant: index i is paired with visibility[i] and with
     * SocialNetwork.values()[i + 1].
     */
    @BindViews({R.id.twitter_btn, R.id.facebook_btn, R.id.google_btn, R.id.linkedin_btn, R.id.chatter_btn}) List<Button> mSocialSwitches;

    public static SocialPanelFragment newInstance() {
        return new SocialPanelFragment();
    }

    public SocialPanelFragment() {
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        BaseAppActivity baseAppActivity = (BaseAppActivity) getActivity();
        // The cast requires the host activity to be a BaseAppActivity.
        baseAppActivity.getAppStageComponent().inject(this);
    }

    @Override
    public View onCreateView(
            final LayoutInflater inflater,
            final ViewGroup container,
            final Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_social_panel, container, false);

        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The container goes INVISIBLE, which keeps its layout space, until the first usable
        // profile arrives.
        setProgress(true);

        // combineLatest emits only once both streams have emitted, then again on every update from
        // either stream. Pairs whose profile is null are dropped, so the progress state stays
        // until a profile exists.
        addOnDestroyViewSubscription(
                Observable.combineLatest(
                        profileReactiveDataset.getUpdates(),
                        hubSettingsReactiveDataset.getUpdates(),
                        Pair::create)
                .observeOn(AndroidSchedulers.mainThread())
                .filter(pair -> pair.first != null)
                .subscribe(pair -> {
                    setProgress(false);

                    Profile user = pair.first;
                    HubSettings hubSettings = pair.second;
                    // Each entry lines up by index with mSocialSwitches. The loop runs up to
                    // mSocialSwitches.size(), five, which matches this array's length.
                    boolean[] visibility = new boolean[]{
                            hubSettings.twitterLogin,
                            hubSettings.facebookLogin,
                            hubSettings.googleLogin,
                            hubSettings.linkedinLogin,
                            hubSettings.chatterSharing
                    };

                    Map<String, String> socials = user.social;
                    boolean anyVisible = false;
                    for (int i = 0; i < mSocialSwitches.size(); ++i) {
                        if (visibility[i]) {
                            mSocialSwitches.get(i).setVisibility(View.VISIBLE);
                        } else {
                            mSocialSwitches.get(i).setVisibility(View.GONE);
                            continue;
                        }

                        // The offset skips the first enum constant: twitter_btn at i = 0 pairs
                        // with values()[1], and chatter_btn at i = 4 with values()[5].
                        final SocialNetwork socialNetwork = SocialNetwork.values()[i + 1];

                        final Button socialButton = mSocialSwitches.get(i);
                        String socialNetworkKey = socialNetwork.name();
                        // The UID is looked up by enum name; a null or empty UID means the network
                        // is not connected to this profile.
                        final String socialNetworkUID = socials.get(socialNetworkKey);

                        // The brivivel network is shown but gets no click handler, so it can
                        // never be connected or disconnected here.
                        if (socialNetworkKey.equals(SocialNetwork.brivivel.name())) {
                            // Brivivel SN can not be pinned/unpinned
                            anyVisible = true;
                            continue;
                        }

                        if (!TextUtils.isEmpty(socialNetworkUID)) {
                            String nickname = null;
                            try {
                                // Nickname comes from the network's stored metadata JSON; failing
                                // that, the first and last names that are there are joined.
                                Map<String, String> map = mapper
                                        .readValue(user.settings.get(socialNetworkKey + "_metadata"),
                                                mapper.getTypeFactory()
                                                        .constructMapType(HashMap.class, String.class, String.class));
                                nickname = map.get("nickname");
                                if (TextUtils.isEmpty(nickname)) {
                                    nickname = TextUtils.join(" ", Utils.filterNotNull(Arrays.asList(map.get("first_name"), map.get("last_name"))));
                                }
                            } catch (Exception e) {
                                // A missing or malformed metadata entry only logs here; the label
                                // then falls back to the network's display name.
                                Timber.e(e, "Error while parsing social values");
                            }
                            if (TextUtils.isEmpty(nickname)) nickname = Utils.getSocialNetworkName(socialNetworkKey);
                            socialButton.setText(nickname);
                            socialButton.setSelected(true);
                        } else {
                            socialButton.setText(Utils.getSocialNetworkName(socialNetworkKey));
                            socialButton.setSelected(false);
                        }

                        // The listener captures the UID present at this emission. The next
                        // emission rebinds it with fresh values.
                        socialButton.setOnClickListener(v ->
                            socialButtonAction(v, socialNetwork, socialNetworkUID));
                        anyVisible = true;
                    }

                    // Hides the whole panel when hub settings allow no network at all, overriding
                    // the VISIBLE set by setProgress(false) above.
                    mButtonsLayout.setVisibility(anyVisible ? View.VISIBLE : View.GONE);
                }));
    }

    /**
     * Nothing in this class makes the buttons unclickable; on = true only hides them.
     */
    private void setProgress(boolean on) {
        mButtonsLayout.setVisibility(on ? View.INVISIBLE : View.VISIBLE);
    }

    /**
     * A non-empty UID leads to the disconnect popup; otherwise the network manager's SDK flow
     * connects the account.
     */
    private void socialButtonAction(View v, SocialNetwork socialNetwork, String socialNetworkUID) {

        final com.androidsocialnetworks.lib.SocialNetwork socialManagerNetwork =
                Utils.getSocialNetworkByBrivivelSn(socialNetworkManager, socialNetwork);

        // The manager lookup runs before this check, so it must tolerate the brivivel network
        // too.
        if (socialNetwork == SocialNetwork.brivivel) return;

        if (!TextUtils.isEmpty(socialNetworkUID)) {
            PopupMenu popupMenu = new PopupMenu(v.getContext(), v);
            popupMenu.setGravity(Gravity.RIGHT);
            popupMenu.getMenu().add(getString(R.string.disconnect))
                    .setOnMenuItemClickListener(item -> {
                        addOnDestroyViewSubscription(
                                socialProvider.profileDisconnect(socialNetwork, socialNetworkUID)
                                        .compose(RxUtils.mapError(e -> {
                                            // The RPC error is turned into an ExplainedException
                                            // with a readable message only when its message
                                            // contains "Permission"; any other error passes
                                            // through unchanged.
                                            if (e instanceof JsonRpcException && ((JsonRpcException) e).mRpcError.message.contains("Permission")) {
                                                return new ExplainedException("Can not disconnect last Social Network.", e);
                                            }
                                            return e;
                                        }))
                                        .doOnNext(s -> {
                                            if (socialManagerNetwork != null) {
                                                socialManagerNetwork.logout();
                                            }
                                        })
                                        .flatMap(s -> profileReactiveDataset.update())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doAfterTerminate(() -> setProgress(false))
                                        .subscribe(user -> Toast.makeText(getActivity(), getString(R.string.profile_updated), Toast.LENGTH_SHORT).show(),
                                                e -> Utils.userError(getActivity(), e, getString(R.string.can_not_login), "SN connect/disconnect error")
                                        ));
                        return true;
                    });

            popupMenu.show();
        } else {
            // If the SDK session is already logged in, only the person is re-requested; otherwise
            // a login is requested. Any pending request of the same kind is cancelled first, so
            // only one stays outstanding.
            if (socialManagerNetwork.isConnected()) {
                socialManagerNetwork.cancelGetCurrentSocialPersonRequest();
                socialManagerNetwork.requestCurrentPerson();
            } else {
                socialManagerNetwork.cancelLoginRequest();
                socialManagerNetwork.requestLogin();
            }
        }
    }

    @Override
    public void onError(final int socialNetworkID,
                        final String requestID,
                        final String errorMessage,
                        final Object data) {

        // Logs out the failing network. Messages containing "cancel" in any case get no alert; for
        // example "Login Canceled" lowercases to "login canceled" and is ignored.
        if (socialNetworkManager != null) {
            socialNetworkManager.getSocialNetwork(socialNetworkID).logout();
            setProgress(false);
            if (!TextUtils.isEmpty(errorMessage) && !errorMessage.toLowerCase().contains("cancel")) {
                Utils.showAlert(getActivity(), getString(R.string.can_not_login), "SN connect/disconnect error");
            }
        }
    }

    @Override
    public void onRequestSocialPersonSuccess(final int socialNetworkID,
                                             final SocialPerson socialPerson) {

        // Links the SDK account to the profile, rewrites the linked-to-another-account RPC error
        // into a readable one, then refreshes the profile.
        addOnDestroyViewSubscription(
                Observable.just(socialPerson)
                        .flatMap(
                                person -> Utils.profileConnectAndFill(
                                        person,
                                        socialNetworkManager.getSocialNetwork(socialNetworkID),
                                        socialProvider,
                                        mapper
                                )
                        )
                        .compose(RxUtils.explainRpcErrors("Social network is linked to another account", "This Social Network is linked to another account"))
                        .doOnError(throwable ->  socialNetworkManager.getSocialNetwork(socialNetworkID).logout())
                        .flatMap(s -> profileReactiveDataset.update())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doAfterTerminate(() -> setProgress(false))
                        .subscribe(user -> {
                                    Toast.makeText(getActivity(), R.string.profile_updated, Toast.LENGTH_SHORT).show();

                                    // Person data is pushed into the badge form only when this
                                    // panel is nested in a BadgePanelFragment.
                                    if (getParentFragment() instanceof BadgePanelFragment) {
                                        BadgePanelFragment fragment = ((BadgePanelFragment) getParentFragment());
                                        fragment.applyProfileData(ProfileDataBundle.fromSocialPerson(socialPerson));
                                    }
                                },
                                error ->
                                        Utils.userError(getActivity(), error, getString(R.string.can_not_login), "SN connect/disconnect error")
                        )
        );
    }

    @Override
    public void onSocialNetworkManagerInitialized() {
        // Only networks already initialized at this point get this fragment as login and person
        // listener; the callbacks above depend on this registration.
        for (com.androidsocialnetworks.lib.SocialNetwork socialNetwork : socialNetworkManager.getInitializedSocialNetworks()) {
            socialNetwork.setOnLoginCompleteListener(this);
            socialNetwork.setOnRequestCurrentPersonCompleteListener(this);
        }
    }

    @Override
    public void onLoginSuccess(final int socialNetworkID) {
        // A successful login goes straight on to fetch the person, which then arrives in
        // onRequestSocialPersonSuccess.
        socialNetworkManager.getSocialNetwork(socialNetworkID).cancelGetCurrentSocialPersonRequest();
        socialNetworkManager.getSocialNetwork(socialNetworkID).requestCurrentPerson();
    }
}
