package com.brivivel.android.app.mvp.events;

import android.content.Context;

import b.a.d_2;
import b.a.f_2;
import b.b_2;

import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.utils.FlowUtils;

/**
 * Builds EventCardPresenterImpl with its constructor arguments and then fills its injected fields.
 */
public final class EventCardPresenterImpl_Factory implements d_2<EventCardPresenterImpl> {
  private final b_2<EventCardPresenterImpl> eventCardPresenterImplMembersInjector;

  private final javax.a.a_2<Context> contextProvider;

  private final javax.a.a_2<RpcApi> rpcApiProvider;

  private final javax.a.a_2<ProfileReactiveDataset> profileReactiveDatasetProvider;

  private final javax.a.a_2<FlowUtils> flowUtilsProvider;

  public EventCardPresenterImpl_Factory(
      b_2<EventCardPresenterImpl> eventCardPresenterImplMembersInjector,
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<RpcApi> rpcApiProvider,
      javax.a.a_2<ProfileReactiveDataset> profileReactiveDatasetProvider,
      javax.a.a_2<FlowUtils> flowUtilsProvider) {
    // Each provider is checked here, so a missing binding fails when the factory is made and not
    // on first use.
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
    // Fields are filled right after construction, so appSharedPreferences, appColorsCursor and
    // eventsProvider stay unset while the constructor runs.
    return f_2.a(
        eventCardPresenterImplMembersInjector,
        new EventCardPresenterImpl(
            contextProvider.get(),
            rpcApiProvider.get(),
            profileReactiveDatasetProvider.get(),
            flowUtilsProvider.get()));
  }

  /**
   * Static entry point that wraps the same providers in a new factory.
   */
  public static d_2<EventCardPresenterImpl> create(
      b_2<EventCardPresenterImpl> eventCardPresenterImplMembersInjector,
      javax.a.a_2<Context> contextProvider,
      javax.a.a_2<RpcApi> rpcApiProvider,
      javax.a.a_2<ProfileReactiveDataset> profileReactiveDatasetProvider,
      javax.a.a_2<FlowUtils> flowUtilsProvider) {
    return new EventCardPresenterImpl_Factory(
        eventCardPresenterImplMembersInjector,
        contextProvider,
        rpcApiProvider,
        profileReactiveDatasetProvider,
        flowUtilsProvider);
  }
}
