/*
 * Hosts a BadgePanelFragment in R.id.badge_edit_panel and runs its save and leave flows in one of
 * three scenarios: two profile-completion variants and profile editing. The scenario int is stored
 * in the arguments Bundle by the factory methods, and that same Bundle is handed to the child
 * panel. Save calls the panel's saveProfile(), then refreshes the profile dataset (in two
 * scenarios also the attendee dataset) and finishes the activity, with the ProgressLayout covering
 * the wait. Back is always consumed: edit mode asks about unsaved changes, and the completion
 * modes warn before leaving. The panel reports its own loading through showProgress and
 * hideProgress.
 */
package com.brivivel.android.app.fragments.settings;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.AccessCodeActivity;
import com.brivivel.android.app.dagger.annotations.EventId;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.SecurityApiException;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.MenuTint;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.ProgressLayout;
import com.fasterxml.jackson.databind.ObjectMapper;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Hosts the badge edit panel for completing or editing the profile;
 * saving and leaving behave according to the scenario passed in the arguments.
 */
public class ProfileSettingsFragment extends BaseAppFragment
    implements BadgePanelFragment.ProgressListener, AppStageInjectable {

    /**
     * Scenario codes stored under PARAM_SCENARIO. Bundle.getInt returns 0 for a missing key, and 0
     * matches none of them: submitChanges then subscribes to nothing, back shows the
     * incomplete-profile dialog, and the title is the settings one.
     */
    private static final String PARAM_SCENARIO = "PARAM_SCENARIO";
    private static final int SCENARIO_SE_COMPLETE = 1;
    private static final int SCENARIO_ME_COMPLETE = 2;
    private static final int SCENARIO_EDIT_PROFILE = 3;

    @EventId String eventId;

    ObjectMapper mapper;
    SocialProvider socialProvider;
    MyAttendeeDataset myAttendeeDataset;
    ProfileReactiveDataset profileReactiveDataset;
    @ForApplication SharedPreferences sharedPreferences;
    HoustonProvider houstonProvider;

    /**
     * Copied from the arguments in onCreate and read by onBackPressed and submitChanges.
     */
    private int scenario;

    @BindView(R.id.progress_layout) ProgressLayout mProgressLayout;

    /**
     * Each factory builds a fresh fragment whose arguments hold only the scenario. Arguments
     * survive fragment recreation, so the no-arg constructor the framework calls still gets the
     * scenario back.
     */
    public static ProfileSettingsFragment newInstanceCompleteProfileSE() {
        ProfileSettingsFragment fragment = new ProfileSettingsFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM_SCENARIO, SCENARIO_SE_COMPLETE);
        fragment.setArguments(args);
        return fragment;
    }

    public static ProfileSettingsFragment newInstanceCompleteProfileME() {
        ProfileSettingsFragment fragment = new ProfileSettingsFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM_SCENARIO, SCENARIO_ME_COMPLETE);
        fragment.setArguments(args);
        return fragment;
    }

    public ProfileSettingsFragment() {
    }

    public static ProfileSettingsFragment newInstanceEditProfile() {
        ProfileSettingsFragment fragment = new ProfileSettingsFragment();
        Bundle args = new Bundle();
        args.putInt(PARAM_SCENARIO, SCENARIO_EDIT_PROFILE);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
        scenario = getArguments().getInt(PARAM_SCENARIO);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_event_badge_settings;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child fragment manager restores the panel after recreation, so it is added only on a
        // first creation; otherwise a second panel would be stacked in the container.
        if (savedInstanceState == null) {
            Fragment badgePanelFragment = new BadgePanelFragment();
            Bundle args = getArguments();
            if (args == null) {
                args = new Bundle();
            }
            // The panel gets this fragment's own Bundle object, scenario included, not a copy.
            badgePanelFragment.setArguments(args);
            getChildFragmentManager()
                    .beginTransaction()
                    .add(R.id.badge_edit_panel, badgePanelFragment)
                    .commit();
        }

    }

    @Override
    public void showProgress() {
        // Called by the child panel through BadgePanelFragment.ProgressListener while it loads or
        // saves.
        mProgressLayout.switchState(ProgressLayout.State.PROGRESS);
    }

    @Override
    public void hideProgress() {
        mProgressLayout.switchState(ProgressLayout.State.CONTENT);
    }


    @Override
    public void onCreateOptionsMenu(final Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.menu_save, menu);

        // The saved colours are read synchronously with toBlocking().first(), which blocks until
        // that observable emits, so the icons are tinted before the menu is first drawn. The
        // pair's second element is the tint.
        MenuTint.colorIcons(getActivity(), menu,
                houstonProvider.getSavedApplicationColors().toBlocking().first().second);

        // Later colour changes retint the same menu; the subscription is dropped when the view is
        // destroyed.
        addOnDestroyViewSubscription(
                houstonProvider.getApplicationColors()
                .subscribe(colors -> {
                    MenuTint.colorIcons(getBaseActivity(), menu, colors.second);
                })
        );
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean result;
        switch (item.getItemId()) {
            case R.id.submit:
                BadgePanelFragment fragment =
                        (BadgePanelFragment) getChildFragmentManager().findFragmentById(R.id.badge_edit_panel);
                // A Save tap before the panel has loaded a badge is consumed but does nothing.
                if (fragment != null && fragment.isBadgeLoaded()) {
                    submitChanges(fragment);
                }
                result = true;
                break;
            default:
                result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    public boolean onBackPressed() {
        // Only edit mode checks the panel for changes. Without changes, or without a panel, the
        // activity simply finishes.
        if (scenario == SCENARIO_EDIT_PROFILE) {
            BadgePanelFragment fragment =
                    (BadgePanelFragment) getChildFragmentManager().findFragmentById(R.id.badge_edit_panel);
            if (fragment != null && fragment.hasChanges()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setMessage(getString(R.string.want_to_save_changes));
                builder.setPositiveButton(getString(R.string.save),
                        (dialogInterface, i) -> submitChanges(fragment));
                builder.setNegativeButton(getString(R.string.discard),
                        (dialogInterface, i) -> getBaseActivity().finish());
                AlertDialog dialog = builder.create();
                dialog.show();
            } else {
                getBaseActivity().finish();
            }
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
            builder.setMessage(R.string.uncompleted_profile_message);
            // A null listener just dismisses the dialog, leaving the user on the screen.
            builder.setPositiveButton(R.string.stay_here, null);
            builder.setNegativeButton(R.string.leave,
                    (dialog, which) -> getBaseActivity().finish());
            builder.create().show();
        }
        // Returning true in every branch keeps the default back handling from running, so leaving
        // only happens through finish() calls here.
        return true;
    }

    private void submitChanges(BadgePanelFragment fragment) {
        // The progress state and keyboard hiding come before the save observable is built, so the
        // form cannot be edited during the save. Each handler's doOnTerminate restores the
        // content.
        mProgressLayout.switchState(ProgressLayout.State.PROGRESS);
        Utils.hideKeyboard( getBaseActivity(), mProgressLayout);

        // The observable from saveProfile() does nothing until one of the handlers below
        // subscribes to it. The String it emits is not used.
        Observable<String> assignBadgesObservable = fragment.saveProfile();
        switch (scenario) {
            case SCENARIO_SE_COMPLETE:
                handleSeComplete(assignBadgesObservable);
                break;
            case SCENARIO_ME_COMPLETE:
                handleMeComplete(assignBadgesObservable);
                break;
            case SCENARIO_EDIT_PROFILE:
                handleEditProfile(assignBadgesObservable);
                break;
            default:
                break;
        }
    }

    /**
     * After the save emits, both datasets refresh in parallel and the activity finishes on the
     * single item that last() yields.
     */
    private void handleEditProfile(Observable<String> assignBadges) {
        // A failed refresh is turned into a null item so it does not fail the save. For example,
        // if the profile update emits P and the attendee update then errors, merge emits P and the
        // error; onErrorReturn replaces the error with null and completes; last() yields null and
        // finish() runs. Errors from the save itself still reach the error callback.
        addOnDestroySubscription(assignBadges
                        .flatMap(s -> Observable.merge(profileReactiveDataset.update(),
                                myAttendeeDataset.update())
                                .onErrorReturn(throwable -> null)
                                .last())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnTerminate(() -> mProgressLayout.switchState(ProgressLayout.State.CONTENT))

                        .subscribe(ignored -> {
                                getActivity().finish();
                            }, throwable -> {
                                // A SecurityApiException opens the access-code screen instead of
                                // showing an error message.
                                if (throwable instanceof SecurityApiException) {
                                    startActivity(AccessCodeActivity.intent(getBaseActivity(), false));
                                } else {
                                    Utils.userError(getActivity(), throwable, getString(R.string.couldnt_proceed_now_error_message), "save profile failed");
                                }
                            }
                        ));
    }

    /**
     * Only the profile dataset is refreshed, and there is no last(), so finish() runs on each item
     * the refresh emits. A refresh error becomes a null item, as in edit mode.
     */
    private void handleMeComplete(Observable<String> assignBadges) {
        addOnDestroySubscription(assignBadges
                .flatMap(s -> profileReactiveDataset.update()
                        .onErrorReturn(throwable ->null)
                )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> mProgressLayout.switchState(ProgressLayout.State.CONTENT))

                .subscribe(ignored -> {
                    getActivity().finish();
                }, throwable -> {
                    if (throwable instanceof SecurityApiException) {
                        startActivity(AccessCodeActivity.intent(getBaseActivity(), false));
                    } else {
                        Utils.userError(getActivity(), throwable, getString(R.string.couldnt_proceed_now_error_message), "create badge error");
                    }
                }));
    }

    /**
     * Same flow as edit mode, but every error, a SecurityApiException included, goes to
     * Utils.userError.
     */
    private void handleSeComplete(Observable<String> assignBadges) {

        addOnDestroySubscription(assignBadges
                .flatMap(s -> Observable.merge(profileReactiveDataset.update(),
                        myAttendeeDataset.update())
                        .onErrorReturn(throwable ->null)
                        .last()
                )
                .observeOn(AndroidSchedulers.mainThread())
                .doOnTerminate(() -> mProgressLayout.switchState(ProgressLayout.State.CONTENT))

                .subscribe(profile -> {
                    getActivity().finish();
                }, throwable -> {
                    Utils.userError(getActivity(), throwable, getString(R.string.couldnt_proceed_now_error_message), "checkin failed");
                }));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results are forwarded to the panel, so requests the panel started get their replies.
        // Only when no panel is present does the base class handle them.
        Fragment fragment = getChildFragmentManager().findFragmentById(R.id.badge_edit_panel);
        if (fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }

    }

    @Override
    public String getTitle(final Context context) {
        // Reads the scenario from the arguments rather than the field, so the title does not
        // depend on onCreate having run.
        boolean completeProfile = false;
        switch (getArguments().getInt(PARAM_SCENARIO)) {
            case SCENARIO_ME_COMPLETE:
            case SCENARIO_SE_COMPLETE:
                completeProfile = true;
                break;
        }

        return context.getString(completeProfile ? R.string.complete_profile : R.string.profile_settings);
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    public boolean navigateUp() {
        return false;
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        // The injected fields, houstonProvider and the datasets among them, stay null until this
        // call fills them.
        appStageComponent.inject(this);
    }
}
