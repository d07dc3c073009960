/*
 * Shows one sign-in button for each social network that the hub settings enable and starts that
 * network's login when one is tapped. onViewCreated binds the buttons into a holder, then
 * subscribes to hub settings updates, so every new settings value re-applies the buttons'
 * visibility. The holder's click methods pass a network id to login, which asks
 * socialNetworkManager for that network; only a failed login is handled here, with a toast.
 */
package com.brivivel.android.app.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.androidsocialnetworks.lib.listener.OnLoginCompleteListener;
import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.utils.AppStageInjectable;

import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

/**
 * The buttons for signing in with a social network: one for each network the hub allows.
 */
public class SocialButtonsFragment extends BaseAppFragment implements AppStageInjectable {
    /**
     * Network ids handed to getSocialNetwork; each click method of the holder passes one of them.
     */
    static final int TWITTER = 1;
    static final int LINKED_IN = 2;
    static final int GOOGLE_PLUS = 3;
    static final int FACEBOOK = 4;

    HubSettingsReactiveDataset settingsReactiveDataset;

    /**
     * Created and bound in onViewCreated before the settings subscription starts, so showButtons
     * always finds the buttons in place.
     */
    private ButtonsViewHolder holder;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_social_buttons;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        holder = new ButtonsViewHolder();
        ButterKnife.bind(holder, view);
        // Observed on the main thread because showButtons changes view visibility.
        addOnDestroyViewSubscription(settingsReactiveDataset.getUpdates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showButtons, e -> Timber.e(e, "cannot load hub settings")));
    }

    private void showButtons(HubSettings settings) {
        // A network switched off in the settings is set GONE, so it takes no space and the other
        // buttons close up.
        holder.twitterButton.setVisibility(settings.twitterLogin ? View.VISIBLE : View.GONE);
        holder.linkedinButton.setVisibility(settings.linkedinLogin ? View.VISIBLE : View.GONE);
        holder.googlePlusButton.setVisibility(settings.googleLogin ? View.VISIBLE : View.GONE);
        holder.facebookButton.setVisibility(settings.facebookLogin ? View.VISIBLE : View.GONE);
    }

    void login(int networkId) {
        // The network is looked up by the id the holder passed, and its login reports back through
        // this listener.
        socialNetworkManager.getSocialNetwork(networkId).requestLogin(new OnLoginCompleteListener() {
            @Override
            public void onLoginSuccess(int socialNetworkID) {
                // The screen that holds these buttons gets the network's result from the manager.
            }

            @Override
            public void onError(int socialNetworkID, String requestID, String errorMessage, Object data) {
                // The network's own error message is shown as it comes.
                Toast.makeText(getContext(), errorMessage, Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    /**
     * Holds the four buttons for ButterKnife.bind; each click method maps one button to its
     * network id.
     */
    class ButtonsViewHolder {
        View linkedinButton;
        View facebookButton;
        View twitterButton;
        View googlePlusButton;

        void onLinkedInClick() {
            login(LINKED_IN);
        }

        void onFacebookClick() {
            login(FACEBOOK);
        }

        void onTwitterClick() {
            login(TWITTER);
        }

        void onGooglePlusClick() {
            login(GOOGLE_PLUS);
        }
    }
}
