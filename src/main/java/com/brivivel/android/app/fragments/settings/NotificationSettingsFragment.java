/*
 * Two switches for push notifications and sounds, kept in step with the profile's settings map and
 * written back through socialProvider. On each non-null profile, a switch is checked unless its
 * matching disable setting parses as true. Flipping a switch sends the inverse of its state to
 * profileSettings, then reloads the profile with profileReactiveDataset.update(). The sounds
 * switch also stores its enabled state in sharedPreferences once both requests succeed.
 */
package com.brivivel.android.app.fragments.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.annotations.ForApplication;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.SwitchCompatFix;

import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

public class NotificationSettingsFragment extends BaseAppFragment implements AppStageInjectable {
    /**
     * Both keys are read from profile.settings and sent to profileSettings. They store a disabled
     * flag, so a switch always shows the opposite of its stored value.
     */
    public static final String DISABLE_PUSH = "disable_push";
    public static final String DISABLE_SOUNDS = "disable_sounds";
    /**
     * SharedPreferences key that holds the enabled state, the reverse sense of DISABLE_SOUNDS.
     */
    public static final String SETTINGS_SOUND_ENABLED = "SETTINGS_SOUND_ENABLED";

    SocialProvider socialProvider;
    ProfileReactiveDataset profileReactiveDataset;

    @ForApplication
    SharedPreferences sharedPreferences;

    @BindView(R.id.push_notifications_switch)
    SwitchCompatFix pushNotificationsSwitch;

    @BindView(R.id.sounds_switch)
    SwitchCompatFix soundsSwitch;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notification_settings;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        addOnDestroyViewSubscription(profileReactiveDataset.getUpdates()
                .filter(RxUtils.notNull)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profile -> {
                    // Boolean.parseBoolean returns true only for "true" in any letter case and
                    // false for null. A "TRUE" value turns the switch off, while a missing key or
                    // any other text leaves it on.
                    pushNotificationsSwitch.setChecked(
                            !Boolean.parseBoolean(profile.settings.get(DISABLE_PUSH)), false);
                    soundsSwitch.setChecked(
                            !Boolean.parseBoolean(profile.settings.get(DISABLE_SOUNDS)), false);
                }));

        // Checking the switch sends DISABLE_PUSH as false. Errors are only logged, and the switch
        // keeps its new position.
        pushNotificationsSwitch.setOnCheckedChangeListener((button, checked) -> {
            addOnDestroyViewSubscription(socialProvider.profileSettings(DISABLE_PUSH, !checked)
                    .flatMap(s -> profileReactiveDataset.update())
                    .subscribe(profile -> {
                    }, e -> Timber.e(e, "disable push error"))
            );
        });

        soundsSwitch.setOnCheckedChangeListener((button, checked) -> {
            addOnDestroyViewSubscription(socialProvider.profileSettings(DISABLE_SOUNDS, !checked)
                    .flatMap(s -> profileReactiveDataset.update())
                    .subscribe(profile -> {
                        // Written only after both profileSettings and update succeed. On an error
                        // the stored preference keeps its old value.
                        sharedPreferences.edit().putBoolean(SETTINGS_SOUND_ENABLED, checked).apply();
                    }, e -> Timber.e(e, "disable push error"))
            );
        });
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.notifications_settings);
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
