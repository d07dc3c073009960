/*
 * Supplies CredentialsModificationPresenterImpl objects to Dagger. Each get() takes one value from
 * each of the four providers, passes them to the package-private constructor and then runs the
 * members injector on the new object before returning it. The static create method only wraps the
 * constructor, and the null assertions run only when the JVM has assertions enabled.
 */
package com.brivivel.android.app.mvp.settings;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.yheriatovych.reductor.Cursor;

import javax.inject.Provider;

public final class CredentialsModificationPresenterImpl_Factory implements Factory<CredentialsModificationPresenterImpl> {
  /**
   * Run on every new presenter after it is constructed, filling any members the constructor does
   * not set.
   */
  private final MembersInjector<CredentialsModificationPresenterImpl> credentialsModificationPresenterImplMembersInjector;
  private final Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider;
  private final Provider<RpcApi> rpcApiProvider;
  private final Provider<ProfileReactiveDataset> profileReactiveDatasetProvider;
  private final Provider<SocialProvider> socialProvider;

  public CredentialsModificationPresenterImpl_Factory(MembersInjector<CredentialsModificationPresenterImpl> credentialsModificationPresenterImplMembersInjector, Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider, Provider<RpcApi> rpcApiProvider, Provider<ProfileReactiveDataset> profileReactiveDatasetProvider, Provider<SocialProvider> socialProvider) {  
    // These checks are skipped unless assertions are enabled, so a null provider may otherwise
    // fail later, inside get().
    assert credentialsModificationPresenterImplMembersInjector != null;
    this.credentialsModificationPresenterImplMembersInjector = credentialsModificationPresenterImplMembersInjector;
    assert appColorsCursorProvider != null;
    this.appColorsCursorProvider = appColorsCursorProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert profileReactiveDatasetProvider != null;
    this.profileReactiveDatasetProvider = profileReactiveDatasetProvider;
    assert socialProvider != null;
    this.socialProvider = socialProvider;
  }

  @Override
  public CredentialsModificationPresenterImpl get() {  
    // Builds a new presenter on every call. The arguments follow the constructor's order: cursor,
    // RPC API, profile dataset, then social provider. MembersInjectors.injectMembers returns the
    // same object once the injector has run on it.
    return MembersInjectors.injectMembers(credentialsModificationPresenterImplMembersInjector, new CredentialsModificationPresenterImpl(appColorsCursorProvider.get(), rpcApiProvider.get(), profileReactiveDatasetProvider.get(), socialProvider.get()));
  }

  /**
   * Same as calling the constructor; callers get it typed as Factory.
   */
  public static Factory<CredentialsModificationPresenterImpl> create(MembersInjector<CredentialsModificationPresenterImpl> credentialsModificationPresenterImplMembersInjector, Provider<Cursor<AppearanceSettings.Colors>> appColorsCursorProvider, Provider<RpcApi> rpcApiProvider, Provider<ProfileReactiveDataset> profileReactiveDatasetProvider, Provider<SocialProvider> socialProvider) {  
    return new CredentialsModificationPresenterImpl_Factory(credentialsModificationPresenterImplMembersInjector, appColorsCursorProvider, rpcApiProvider, profileReactiveDatasetProvider, socialProvider);
  }
}
