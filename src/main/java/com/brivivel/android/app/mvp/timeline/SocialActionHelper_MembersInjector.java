/*
 * Fills SocialActionHelper's two injected fields, flowUtils and actionPresenter, from their
 * providers. SocialActionHelper's constructor triggers this through component.inject(this).
 * injectMembers sets both fields and rejects a null instance, while the two static methods each
 * set one field without that check. Each injection asks its provider again, so whether instances
 * are shared depends on the provider.
 */
package com.brivivel.android.app.mvp.timeline;

import dagger.MembersInjector;

import com.brivivel.android.app.utils.FlowUtils;

import javax.inject.Provider;

public final class SocialActionHelper_MembersInjector implements MembersInjector<SocialActionHelper> {
  private final Provider<FlowUtils> flowUtilsProvider;

  private final Provider<PostActionPresenter> actionPresenterProvider;

  public SocialActionHelper_MembersInjector(Provider<FlowUtils> flowUtilsProvider, Provider<PostActionPresenter> actionPresenterProvider) {  
    assert flowUtilsProvider != null;
    this.flowUtilsProvider = flowUtilsProvider;
    assert actionPresenterProvider != null;
    this.actionPresenterProvider = actionPresenterProvider;
  }

  public static MembersInjector<SocialActionHelper> create(Provider<FlowUtils> flowUtilsProvider, Provider<PostActionPresenter> actionPresenterProvider) {  
    return new SocialActionHelper_MembersInjector(flowUtilsProvider, actionPresenterProvider);
  }

  @Override
  public void injectMembers(SocialActionHelper instance) {  
    // Fails with a message rather than an unexplained NullPointerException on the field writes
    // below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.flowUtils = flowUtilsProvider.get();
    // The presenter must be present before SocialActionHelper.attach calls init and attachView on
    // it.
    instance.actionPresenter = actionPresenterProvider.get();
  }

  public static void injectFlowUtils(SocialActionHelper instance, Provider<FlowUtils> flowUtilsProvider) {  
    instance.flowUtils = flowUtilsProvider.get();
  }

  public static void injectActionPresenter(SocialActionHelper instance, Provider<PostActionPresenter> actionPresenterProvider) {  
    instance.actionPresenter = actionPresenterProvider.get();
  }
}
