package com.brivivel.android.app.data.reductor.meta;

import b.a.d_2;

import com.brivivel.android.app.persistance.Persister;

/**
 * Provider for the access-granted epic. It resolves a Persister each time get is called and
 * rejects a null epic.
 */
public final class AccessSettings_EpicsModule_AccessGrantedFactory implements d_2<GlobalAppEpic> {
  private final AccessSettings.EpicsModule module;
  private final javax.a.a_2<Persister> persisterProvider;

  public AccessSettings_EpicsModule_AccessGrantedFactory(
      AccessSettings.EpicsModule module, javax.a.a_2<Persister> persisterProvider) {
    assert module != null;
    this.module = module;
    assert persisterProvider != null;
    this.persisterProvider = persisterProvider;
  }

  @Override
  public GlobalAppEpic get() {
    return b.a.g.a(
        module.accessGrantedEpic(persisterProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static d_2<GlobalAppEpic> create(
      AccessSettings.EpicsModule module, javax.a.a_2<Persister> persisterProvider) {
    return new AccessSettings_EpicsModule_AccessGrantedFactory(module, persisterProvider);
  }

  /**
   * Builds the epic directly from an existing module and Persister, without going through a
   * provider.
   */
  public static GlobalAppEpic proxyAccessGranted(
      AccessSettings.EpicsModule instance, Persister persister) {
    return instance.accessGrantedEpic(persister);
  }
}
