/*
 * Dagger members injector for SignupFragment. The constructor builds the base-class injector from
 * the first nine providers and keeps the metadata-helper and colour-cursor providers for the
 * subclass fields. injectMembers runs the base injection first, then assigns the two
 * SignupFragment fields with one get() per provider per call. The static create method only
 * forwards to the constructor, so callers must pass providers in the same order.
 */
package com.brivivel.android.app.fragments.profile;

import com.brivivel.android.app.data.reductor.meta.AccessSettings;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseLoginFragment_MembersInjector;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.AppSettingsProvider;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.FlowUtils;
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.Dispatcher;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects SignupFragment: BaseLoginFragment's fields through its injector, then its own two.
 */
public final class SignupFragment_MembersInjector implements MembersInjector<SignupFragment> {
  /**
   * Assigns every field declared on BaseLoginFragment, so this class does not repeat those
   * assignments.
   */
  private final MembersInjector<com.brivivel.android.app.fragments.base.BaseLoginFragment> baseInjector;

  /**
   * The same metadata-helper provider instance is also passed to the base injector, so both fields
   * draw from one binding.
   */
  private final Provider<AppMetadataHelper> appMetadataHelperProvider;

  /**
   * Supplies the appearance colour cursor, the one subclass dependency the base injector does not
   * receive.
   */
  private final Provider<Cursor<AppearanceSettings.Colors>> appearanceColorsProvider;

  public SignupFragment_MembersInjector(
      Provider<SocialProvider> mSocialProvider,
      Provider<AppSettingsProvider> settingsProvider,
      Provider<Cursor<AccessSettings.State>> accessCursorProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<String> appIdProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appearanceColorsProvider) {
    // The nine base providers are passed in the same order they arrive, minus the colour cursor
    // the base class has no field for.
    this.baseInjector = BaseLoginFragment_MembersInjector.create(mSocialProvider, settingsProvider,
        accessCursorProvider, mProfileReactiveDatasetProvider, mMyAttendeeDatasetProvider,
        mAppMetadataHelperProvider, appIdProvider, flowUtilsProvider, dispatcherProvider);
    this.appMetadataHelperProvider = mAppMetadataHelperProvider;
    this.appearanceColorsProvider = appearanceColorsProvider;
  }

  public static MembersInjector<SignupFragment> create(
      Provider<SocialProvider> mSocialProvider,
      Provider<AppSettingsProvider> settingsProvider,
      Provider<Cursor<AccessSettings.State>> accessCursorProvider,
      Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider,
      Provider<MyAttendeeDataset> mMyAttendeeDatasetProvider,
      Provider<AppMetadataHelper> mAppMetadataHelperProvider,
      Provider<String> appIdProvider,
      Provider<FlowUtils> flowUtilsProvider,
      Provider<Dispatcher> dispatcherProvider,
      Provider<Cursor<AppearanceSettings.Colors>> appearanceColorsProvider) {
    return new SignupFragment_MembersInjector(mSocialProvider, settingsProvider, accessCursorProvider,
        mProfileReactiveDatasetProvider, mMyAttendeeDatasetProvider, mAppMetadataHelperProvider,
        appIdProvider, flowUtilsProvider, dispatcherProvider, appearanceColorsProvider);
  }

  @Override
  public void injectMembers(SignupFragment instance) {
    // Null is rejected before any provider's get() runs, so nothing is resolved for a missing
    // target.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base fields are assigned first and subclass fields after, following the class hierarchy from
    // top to bottom.
    baseInjector.injectMembers(instance);
    // Each call pulls a value from the provider at injection time, so injecting a second fragment
    // resolves its own values.
    instance.appMetadataHelper = appMetadataHelperProvider.get();
    instance.appearanceColors = appearanceColorsProvider.get();
  }
}
