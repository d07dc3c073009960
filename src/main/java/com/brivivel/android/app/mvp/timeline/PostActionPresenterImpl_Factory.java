/*
 * Supplies PostActionPresenterImpl objects to Dagger. Each get() takes a fresh value from each of
 * the four providers, calls the package-private constructor with them and then runs the members
 * injector on the result. The assertions that reject null providers only run when assertions are
 * enabled.
 */
package com.brivivel.android.app.mvp.timeline;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.utils.AppMetadataHelper;

import javax.inject.Provider;

public final class PostActionPresenterImpl_Factory implements Factory<PostActionPresenterImpl> {
  /**
   * Run on each new presenter after construction.
   */
  private final MembersInjector<PostActionPresenterImpl> postActionPresenterImplMembersInjector;
  private final Provider<Context> contextProvider;
  private final Provider<SocialProvider> socialProvider;
  private final Provider<AppMetadataHelper> metadataHelperProvider;
  private final Provider<BriefcaseHelper> briefcaseHelperProvider;

  public PostActionPresenterImpl_Factory(MembersInjector<PostActionPresenterImpl> postActionPresenterImplMembersInjector, Provider<Context> contextProvider, Provider<SocialProvider> socialProvider, Provider<AppMetadataHelper> metadataHelperProvider, Provider<BriefcaseHelper> briefcaseHelperProvider) {  
    // Without assertions enabled, a null provider is stored and only fails when get() calls it.
    assert postActionPresenterImplMembersInjector != null;
    this.postActionPresenterImplMembersInjector = postActionPresenterImplMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert socialProvider != null;
    this.socialProvider = socialProvider;
    assert metadataHelperProvider != null;
    this.metadataHelperProvider = metadataHelperProvider;
    assert briefcaseHelperProvider != null;
    this.briefcaseHelperProvider = briefcaseHelperProvider;
  }

  @Override
  public PostActionPresenterImpl get() {  
    // Builds a new presenter on each call. The argument order follows the constructor: context,
    // social provider, metadata helper, then briefcase helper.
    return MembersInjectors.injectMembers(postActionPresenterImplMembersInjector, new PostActionPresenterImpl(contextProvider.get(), socialProvider.get(), metadataHelperProvider.get(), briefcaseHelperProvider.get()));
  }

  /**
   * Only wraps the constructor, exposing it as a Factory.
   */
  public static Factory<PostActionPresenterImpl> create(MembersInjector<PostActionPresenterImpl> postActionPresenterImplMembersInjector, Provider<Context> contextProvider, Provider<SocialProvider> socialProvider, Provider<AppMetadataHelper> metadataHelperProvider, Provider<BriefcaseHelper> briefcaseHelperProvider) {  
    return new PostActionPresenterImpl_Factory(postActionPresenterImplMembersInjector, contextProvider, socialProvider, metadataHelperProvider, briefcaseHelperProvider);
  }
}
