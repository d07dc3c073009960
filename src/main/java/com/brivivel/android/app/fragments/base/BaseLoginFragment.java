/*
 * Base for login screens: it shows or hides an access-code field based on the access state and hub
 * settings, runs a login Single supplied by a subclass, and acts on its outcome. On success it
 * dispatches a load event, refreshes profile and attendee data, asks FlowUtils for the next step,
 * then may switch content and finishes the activity with RESULT_OK. On failure it clears the
 * access code or shows an error. Subclasses provide progress and access-code UI through the
 * abstract methods. Modal children opened with openModalFragment also finish this activity when
 * they return RESULT_OK.
 */
package com.brivivel.android.app.fragments.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.util.Pair;
import android.text.TextUtils;
import android.view.View;

import butterknife.OnClick;
import butterknife.Optional;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.dagger.annotations.AppId;
import com.brivivel.android.app.data.reductor.Events;
import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.SecurityApiException;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.rpc.JsonRpcException;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.BaseFragmentParams;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.IntentUtils;
import com.brivivel.android.app.widget.search.SoftKeyboardWatchdog;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;
import com.yheriatovych.reductor.rx.RxStore;

import rx.Observable;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

/**
 * Base login fragment.
 * Handles actions related to sign up, sign in, access code
 */
public abstract class BaseLoginFragment extends BaseAppFragment
        implements AppStageInjectable,
        SoftKeyboardWatchdog.SoftKeyboardListener {

    /**
     * These fields are set through AppStageInjectable from BaseAppFragment.onAttach, so they are
     * available from onCreate onward.
     */
    protected SocialProvider socialProvider;
    protected AppSettingsProvider settingsProvider;
    protected Cursor<AccessSettings.State> accessCursor;
    ProfileReactiveDataset profileDataset;
    MyAttendeeDataset myAttendeeDataset;
    AppMetadataHelper appMetadataHelper;
    @AppId String appId;
    FlowUtils flowUtils;
    Dispatcher dispatcher;

    /**
     * Watches only while the fragment is resumed: it is started in onResume and stopped in
     * onPause.
     */
    private final SoftKeyboardWatchdog keyboardWatchdog = new SoftKeyboardWatchdog();

    @Optional
    @OnClick
    public void showHelpDialog() {
        final HubSettings hub = settingsProvider.getHubSettings();
        new MaterialDialog.Builder(getActivity())
                .title(R.string.event_id)
                .content(R.string.an_event_id_is_assigned_to_registered_attendees)
                .positiveText(R.string.contact_support)
                .negativeText(R.string.close)
                .onPositive((dialog, which) -> {
                    // hub is read when the dialog is built, so the email uses the settings as they
                    // were at that moment.
                    IntentUtils.sendEmailToSupport(getContext(), hub.accessCodeHelpMsg, hub.accessCodeHelpEmail);
                })
                .onNegative((dialog, which) -> dialog.dismiss())
                .show();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs only when the access flag changes and pairs it with the latest settings. A settings
        // change alone does not rerun it, and nothing happens until settings have emitted at least
        // once with a non-null value.
        addOnDestroyViewSubscription(RxStore.asObservable(accessCursor)
                .distinctUntilChanged(AccessSettings.State::access)
                .withLatestFrom(settingsProvider.settingsUpdates(), Pair::create)
                .filter(pair -> pair.second.settings() != null)
                .subscribe(pair -> {
                    AccessSettings.State acs = pair.first;
                    HubSettings settings = pair.second.settings();
                    // && binds tighter than ||, so the field shows when access is false, or when
                    // the hub requires a code and no hash is stored. Example: access true,
                    // accessCode true and an empty hash give true; access true with a hash gives
                    // false.
                    boolean showAccessCodeField = !acs.access() || settings.accessCode && TextUtils.isEmpty(acs.accessHash());
                    showAccessCodeField(showAccessCodeField);
                }));
    }

    protected void subscribeToLogin(Single<Boolean> obs) {
        // Tied to onDestroy rather than to the view, so a login in flight survives view
        // recreation; results are observed on the main thread because they update the UI.
        addOnDestroySubscription(obs
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(logined -> loginedAction(),
                        e -> {
                            hideProgress();
                            // A JsonRpcException goes to the subclass hook first. Only errors the
                            // hook does not handle, and errors of other types, reach the generic
                            // message.
                            if (e instanceof SecurityApiException) {
                                handleSecurityApiException();
                            } else if (!(e instanceof JsonRpcException) || !handleJsonRpcException((JsonRpcException) e)) {
                                com.brivivel.android.app.utils.Utils.userError(getBaseActivity(), e, getString(R.string.unknown_error), "Problem while signin/signup");
                            }
                        }));
    }

    private void handleSecurityApiException() {
        settingsProvider.setAccessCode(null);
        showAccessCodeField(true);
    }

    private void loginedAction() {
        dispatcher.dispatch(Events.actions.load());
        // Both updates run in parallel. An error in either ends the merge, is logged and becomes a
        // null item, so last() still gets a value and the flow continues. last() waits for the
        // merged stream to complete before FlowUtils decides the next step.
        addOnDestroyViewSubscription(Observable.merge(
                profileDataset.update(),
                myAttendeeDataset.update())
                .doOnError(e -> Timber.e(e, "data update failed"))
                .onErrorReturn(e -> null)
                .last()
                .flatMap(x -> flowUtils.loginActionRequired().toObservable())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(action -> {
                    hideProgress();
                    Timber.d("Sign Up complete action %s", action);
                    // Signup still required after login counts as a failure. EditProfile finishes
                    // without switching content. Any other action switches to the fragment that
                    // FlowUtils resolves, then finishes with RESULT_OK.
                    if (action == FlowUtils.LoginAction.Signup) {
                        com.brivivel.android.app.utils.Utils.userError(getBaseActivity(), new IllegalStateException("Sign Up / Log In failed"), getString(R.string.unknown_error), "Sign Up / Log In failed");
                    } else {
                        if (action != FlowUtils.LoginAction.EditProfile) {
                            contentSwitcher()
                                    .switchContent(ContentTypes.FRAGMENT, BaseFragmentParams.create(FlowUtils.resolveLoginAction(action)));
                        }
                        getBaseActivity().setResult(Activity.RESULT_OK);
                        getBaseActivity().finish();
                    }
                }));
    }

    @Override
    public void onResume() {
        super.onResume();
        keyboardWatchdog.startWatching(getActivity(), this);
    }

    @Override
    public void onPause() {
        super.onPause();
        keyboardWatchdog.stopWatching();
        // Called explicitly after watching stops, so subclasses run their hidden-keyboard handling
        // on every pause.
        onKeyboardHidden();
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    /**
     * Hook for subclasses: return true when the error was handled, which suppresses the generic
     * error message.
     */
    protected boolean handleJsonRpcException(JsonRpcException e) { return false; }

    protected void openModalFragment(BaseAppFragment fragment) {
        Intent intent = ModalActivity.intent(getBaseActivity(), fragment, true);
        // 27 must match the request code checked in onActivityResult.
        startActivityForResult(intent, 27);
    }

    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only this request code is handled here. A cancelled modal leaves this screen open, and
        // other codes go on to BaseAppFragment.
        if (requestCode == 27) {
            if (resultCode == Activity.RESULT_OK) {
                getBaseActivity().setResult(Activity.RESULT_OK);
                getBaseActivity().finish();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * No-op defaults for the keyboard listener.
     */
    @Override public void onKeyboardShown() {}

    @Override public void onKeyboardHidden() {}

    /**
     * Subclasses call showProgress themselves; this class calls hideProgress when login fails and
     * when the post-login step resolves.
     */
    protected abstract void showProgress();
    protected abstract void hideProgress();
    /**
     * Receives the access-code rule from onViewCreated, and true after a SecurityApiException.
     */
    protected abstract void showAccessCodeField(boolean show);
}
