/*
 * Ties three groups of Rx subscriptions, ButterKnife view binding and the host activity's
 * SocialNetworkManager to the fragment lifecycle. Subclasses register subscriptions through the
 * add* helpers, and each group is unsubscribed at its matching callback: pause, view destruction
 * or destruction. Fragments that implement AppStageInjectable are injected in onAttach from the
 * activity's component. onCreate wires the social manager, and later callbacks relay saved state,
 * activity results and destruction to it. Each helper works only after the callback that creates
 * its composite.
 */
package com.brivivel.android.app.fragments.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.androidsocialnetworks.lib.SocialNetworkManager;
import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.ui.navigation.ContentParams;
import com.brivivel.android.app.ui.navigation.ContentSwitcher;
import com.brivivel.android.app.ui.navigation.ContentSwitcherImpl;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.utils.AppStageInjectable;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public abstract class BaseAppFragment extends BaseFragment
        implements SocialNetworkManager.OnInitializationCompleteListener {

    // --- UI

    private Unbinder mUnbinder;

    // --- Data

    protected SocialNetworkManager socialNetworkManager;

    /**
     * Replaced in every onResume and unsubscribed in onPause, so it holds only work that should
     * run while the fragment is resumed; it is null until the first onResume.
     */
    private CompositeSubscription removeOnPause;
    /**
     * Created in onCreate and unsubscribed only in onDestroy, so its subscriptions survive the
     * view being destroyed and rebuilt.
     */
    private CompositeSubscription removeOnDestroy;
    /**
     * Created anew in each onViewCreated and unsubscribed in onDestroyView, so work that touches
     * views ends with the view it belongs to.
     */
    private CompositeSubscription removeOnDestroyView;

    /**
     * Usable from onCreate on, since the composite is null before that; once onDestroy has
     * unsubscribed it, RxJava 1 unsubscribes anything added later at once.
     */
    protected void addOnDestroySubscription(Subscription subscription) {
        removeOnDestroy.add(subscription);
    }

    protected void addOnDestroyViewSubscription(rx.Subscription subscription) {
        removeOnDestroyView.add(subscription);
    }

    /**
     * Usable only between onResume and onPause: after onPause the composite is unsubscribed, so an
     * added subscription is cancelled straight away until the next onResume installs a fresh one.
     */
    protected void addOnPauseSubscription(Subscription subscription) {
        removeOnPause.add(subscription);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Injection runs here, before onCreate, so injected subclass fields are already set when
        // onCreate and the view callbacks use them.
        if (this instanceof AppStageInjectable) {
            ((AppStageInjectable) this).injectMembers(getBaseActivity().getAppStageComponent());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        removeOnDestroy = new CompositeSubscription();

        // The manager comes from the host activity, not from this fragment, and this fragment
        // relays onCreate, onSaveInstanceState, onActivityResult and onDestroy to it.
        socialNetworkManager = getBaseActivity().getSocialNetworkManager();
        socialNetworkManager.setOnInitializationCompleteListener(this);
        socialNetworkManager.onCreate(savedInstanceState);

        // results are delivered to the parent fragment when there is one
        Fragment fragment = getParentFragment() != null ? getParentFragment() : this;
        socialNetworkManager.setHostFragment(fragment);
    }

    @Override
    public void onSocialNetworkManagerInitialized() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View result;
        int layoutId = getLayoutId();
        // -1 is the getLayoutId sentinel for no layout; binding is then skipped and mUnbinder
        // stays null, which onDestroyView checks before unbinding.
        if (layoutId != -1) {
            result = inflater.inflate(layoutId, container, false);
            mUnbinder = ButterKnife.bind(BaseAppFragment.this, result);
        } else {
            result =  super.onCreateView(inflater, container, savedInstanceState);
        }

        return result;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        removeOnDestroyView = new CompositeSubscription();
    }

    @Override
    public void onResume() {
        super.onResume();
        // A composite that is still subscribed is cancelled before it is replaced, so its
        // subscriptions are not left running with no reference.
        if (removeOnPause != null && !removeOnPause.isUnsubscribed()) {
            removeOnPause.unsubscribe();
        }
        removeOnPause = new CompositeSubscription();
    }

    @Override
    public void onPause() {
        super.onPause();

        // The window-token check skips a focused view that is no longer attached, since
        // hideSoftInputFromWindow needs a token.
        if (shouldHideSoftInputOnPause()) {
            InputMethodManager inputManager = (InputMethodManager)
                    getBaseActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

            View view = getBaseActivity().getCurrentFocus();
            if (view != null && view.getWindowToken() != null) {
                inputManager.hideSoftInputFromWindow(
                        view.getWindowToken(),
                        0
                );
            }
        }

        // Not null here, because onResume always comes before onPause.
        removeOnPause.unsubscribe();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        socialNetworkManager.onDestroy();
        if (removeOnDestroy != null) {
            removeOnDestroy.unsubscribe();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (removeOnDestroyView != null) {
            removeOnDestroyView.unsubscribe();
        }

        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The social manager writes into the bundle before the superclass saves its own state.
        socialNetworkManager.onSaveInstanceState(outState);
        super.onSaveInstanceState(outState);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result reaches the social manager first; BaseLoginFragment handles its own request
        // code before calling this.
        socialNetworkManager.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * @return layout id. If -1 is returned, call super
     */
    protected int getLayoutId() {
        return -1;
    }

    // --- Safe fragment utils

    @Override
    public BaseAppActivity getBaseActivity() {
        return (BaseAppActivity) super.getBaseActivity();
    }

    protected boolean isNonSocial() {
        return !getBaseActivity().mAppMetadataHelper.isSocial();
    }

    /** Leaves this screen: back to the one below it, or out of its activity when it is the only one. */
    protected void closeFragment() {
        if (getFragmentManager().getBackStackEntryCount() > 0) {
            getFragmentManager().popBackStack();
        } else {
            getBaseActivity().finish();
        }
    }

    /**
     * Default true; subclasses return false to keep the keyboard open across a pause.
     */
    protected boolean shouldHideSoftInputOnPause() {
        return true;
    }

    // Content management

    public ContentSwitcher contentSwitcher() {
        return ContentSwitcherImpl.fromFragment(this);
    }

    protected <Params extends ContentParams,
            F extends Fragment & ParametrizedFragment<Params>>Params getContentParams(F fragment) {
        // Precondition: the fragment has arguments holding a Parcelable under "content_params";
        // the result is returned as Params without a checked cast.
        return fragment.getArguments().getParcelable("content_params");
    }
}
