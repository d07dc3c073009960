/*
 * Builds an EventCardPresenterImpl in two steps: it creates an instance from the four constructor
 * providers, then the members injector fills its field dependencies. Each get() call makes a fresh
 * presenter, and create only wraps the constructor.
 */
package com.brivivel.android.app.mvp.events;

import android.content.Context;

import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.FlowUtils;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class EventCardPresenterImpl_Factory implements Factory<EventCardPresenterImpl> {
  private final MembersInjector<EventCardPresenterImpl> eventCardPresenterImplMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<RpcApi> rpcApiProvider;

  private final Provider<ProfileReactiveDataset> profileReactiveDatasetProvider;

  private final Provider<FlowUtils> flowUtilsProvider;

  public EventCardPresenterImpl_Factory(
      MembersInjector<EventCardPresenterImpl> eventCardPresenterImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider,
      Provider<FlowUtils> flowUtilsProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null provider is
    // stored and fails later, inside get().
    assert eventCardPresenterImplMembersInjector != null;
    this.eventCardPresenterImplMembersInjector = eventCardPresenterImplMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert rpcApiProvider != null;
    this.rpcApiProvider = rpcApiProvider;
    assert profileReactiveDatasetProvider != null;
    this.profileReactiveDatasetProvider = profileReactiveDatasetProvider;
    assert flowUtilsProvider != null;
    this.flowUtilsProvider = flowUtilsProvider;
  }

  @Override
  public EventCardPresenterImpl get() {
    // Constructor dependencies come first so that the presenter exists before field injection; its
    // preferences, colors cursor and events provider stay unset until injectMembers returns.
    return MembersInjectors.injectMembers(
        eventCardPresenterImplMembersInjector,
        new EventCardPresenterImpl(
            contextProvider.get(),
            rpcApiProvider.get(),
            profileReactiveDatasetProvider.get(),
            flowUtilsProvider.get()));
  }

  /**
   * Static shortcut that simply calls the constructor with the same arguments.
   */
  public static Factory<EventCardPresenterImpl> create(
      MembersInjector<EventCardPresenterImpl> eventCardPresenterImplMembersInjector,
      Provider<Context> contextProvider,
      Provider<RpcApi> rpcApiProvider,
      Provider<ProfileReactiveDataset> profileReactiveDatasetProvider,
      Provider<FlowUtils> flowUtilsProvider) {
    return new EventCardPresenterImpl_Factory(
        eventCardPresenterImplMembersInjector,
        contextProvider,
        rpcApiProvider,
        profileReactiveDatasetProvider,
        flowUtilsProvider);
  }
}
