/*
 * Settings screen that mirrors the signed-in profile into its controls and routes taps to other
 * screens. onViewCreated subscribes to profile updates from profileDataset, and each emission
 * resets the private-messages switch and chooses between the add-email row and the change-email
 * and password rows. The switch listener writes the setting through socialProvider and then
 * refreshes that same dataset, which feeds the subscription again. Click handlers swap content in
 * the hosting activity, and the email row's handler reads the label the subscription set to pick
 * its target.
 */
package com.brivivel.android.app.fragments.settings;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseLogoutFragment;
import com.brivivel.android.app.fragments.profile.AddEmailFragment;
import com.brivivel.android.app.fragments.profile.ChangeEmailFragment;
import com.brivivel.android.app.fragments.profile.ChangePasswordFragment;
import com.brivivel.android.app.utils.BrowserUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.SwitchCompatFix;

import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

public class AppSettingsFragment extends BaseLogoutFragment {

    public static final String SETTINGS_SOUND_ENABLED = "SETTINGS_SOUND_ENABLED";
    /**
     * Key both read from profile.settings and sent to socialProvider.profileSettings; its stored
     * value is the inverse of what the switch shows.
     */
    public static final String DISABLE_MESSAGING = "disable_messaging";

    @BindView(R.id.logout)
    TextView logout;
    @BindView(R.id.profile_password_edit_settings)
    TextView changePassword;
    @BindView(R.id.profile_email_edit_settings)
    TextView changeEmail;
    @BindView(R.id.private_messages_switch)
    SwitchCompatFix privateMessagesSwitch;

    @BindColor(R.color.settings_logout_color)
    int logoutColor;

    public static AppSettingsFragment newInstance() {
        return new AppSettingsFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_app_settings;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Null profiles are dropped before observeOn, so the UI block below reads profile fields
        // without checking; the subscription is handed to the base class through
        // addOnDestroyViewSubscription.
        addOnDestroyViewSubscription(profileDataset.getUpdates()
                .filter(profile -> profile != null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profile -> {
                    // Boolean.parseBoolean returns true only for a case-insensitive "true", so a
                    // missing or other value leaves the switch on; for example "TRUE" turns it off
                    // and "yes" leaves it on.
                    privateMessagesSwitch.setChecked(!Boolean.parseBoolean(profile.settings.get(DISABLE_MESSAGING)), false);
                    // No linked "brivivel" login means no password to change, so only adding an
                    // email is offered.
                    if (TextUtils.isEmpty(profile.social.get("brivivel"))) {
                        changeEmail.setText(R.string.add_email);
                        changeEmail.setVisibility(View.VISIBLE);
                        changePassword.setVisibility(View.GONE);
                    } else {
                        changeEmail.setText(R.string.change_email);
                        // A precreated profile with a linked login hides the email row but still
                        // shows the password row.
                        changeEmail.setVisibility(profile.isPrecreated() ? View.GONE : View.VISIBLE);
                        changePassword.setVisibility(View.VISIBLE);
                    }
                }));

        // The request sends the inverse of the switch state, then refreshes the profile so the
        // switch above is reset from stored data; an error is logged and puts the switch back.
        privateMessagesSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> addOnDestroyViewSubscription(socialProvider.profileSettings(DISABLE_MESSAGING, !isChecked)
                .flatMap(ignored -> profileDataset.update())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profile -> {}, e -> {
                    Timber.e(e, "disable messages error");
                    privateMessagesSwitch.setChecked(!isChecked, false);
                })));

        // Only the left drawable, index 0, is kept and tinted; the top, right and bottom slots are
        // set to null.
        logout.setCompoundDrawables(Utils.tintedDrawable(logout.getCompoundDrawables()[0], logoutColor),
                null, null, null);
    }

    @OnClick(R.id.logout)
    protected void onLogoutClick() {
        showLogoutDialog(socialProvider.logout(), true);
    }

    @OnClick(R.id.privacy_policy)
    protected void openPrivacyPolicy() {
        BrowserUtils.showPrivacyPolicy(getActivity());
    }

    @OnClick(R.id.terms_of_services)
    protected void openTermsOfServices() {
        BrowserUtils.showTermsOfService(getActivity());
    }

    @OnClick(R.id.profile_edit_settings)
    protected void onEditProfile() {
        final ProfileSettingsFragment fragment = ProfileSettingsFragment.newInstanceEditProfile();
        getBaseActivity().switchContent(fragment);
    }

    @OnClick(R.id.device_manage)
    protected void manageDevices() {
        getBaseActivity().switchContent(new DevicesManageFragment());
    }

    /**
     * The branch depends on the label set by the profile subscription: the add_email text opens
     * AddEmailFragment, and any other label opens ChangeEmailFragment.
     */
    @OnClick(R.id.profile_email_edit_settings)
    protected void changeEmail(TextView btn) {
        if (btn.getText().equals(getString(R.string.add_email))) {
            getBaseActivity().switchContent(new AddEmailFragment());
        } else {
            getBaseActivity().switchContent(new ChangeEmailFragment());
        }
    }

    @OnClick(R.id.profile_password_edit_settings)
    protected void changePassword() {
        getBaseActivity().switchContent(new ChangePasswordFragment());
    }

    @OnClick(R.id.notifications_settings)
    protected void onEditNotifications() {
        getBaseActivity().switchContent(new NotificationSettingsFragment());
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.settings);
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    /**
     * Asks the stage component to fill this fragment's injected fields, such as the socialProvider
     * and profileDataset used above.
     */
    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
