/*
 * Supplies the access-granted epic to dependency injection by calling
 * EpicsModule.accessGrantedEpic with a Persister taken from its provider. The static create builds
 * the factory, and the proxy method calls the module directly with a Persister the caller already
 * holds.
 */
package com.brivivel.android.app.data.reductor.meta;

import com.brivivel.android.app.persistance.Persister;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AccessSettings_EpicsModule_AccessGrantedFactory implements Factory<GlobalAppEpic> {
  private final AccessSettings.EpicsModule module;
  private final Provider<Persister> persisterProvider;

  public AccessSettings_EpicsModule_AccessGrantedFactory(
      AccessSettings.EpicsModule module, Provider<Persister> persisterProvider) {
    assert module != null;
    this.module = module;
    assert persisterProvider != null;
    this.persisterProvider = persisterProvider;
  }

  @Override
  public GlobalAppEpic get() {
    // Each call asks the provider again and builds a new epic; a null result fails here with the
    // given message.
    return Preconditions.checkNotNull(
        module.accessGrantedEpic(persisterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<GlobalAppEpic> create(
      AccessSettings.EpicsModule module, Provider<Persister> persisterProvider) {
    return new AccessSettings_EpicsModule_AccessGrantedFactory(module, persisterProvider);
  }

  public static GlobalAppEpic proxyAccessGranted(
      AccessSettings.EpicsModule instance, Persister persister) {
    return instance.accessGrantedEpic(persister);
  }
}
