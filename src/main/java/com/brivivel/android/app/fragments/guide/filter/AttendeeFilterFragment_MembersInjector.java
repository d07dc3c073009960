/*
 * Fills the fragment's badgeTagsReactiveDataset field from a Provider. The constructor or create
 * keeps the provider, and each injectMembers call fetches one instance from it and writes it into
 * the fragment's package-visible field.
 */
package com.brivivel.android.app.fragments.guide.filter;

import dagger.MembersInjector;

import com.brivivel.android.app.providers.datasets.BadgeTagsReactiveDataset;

import javax.inject.Provider;

public final class AttendeeFilterFragment_MembersInjector implements MembersInjector<AttendeeFilterFragment> {
  private final Provider<BadgeTagsReactiveDataset> badgeTagsReactiveDatasetProvider;

  public AttendeeFilterFragment_MembersInjector(Provider<BadgeTagsReactiveDataset> badgeTagsReactiveDatasetProvider) {  
    // An assert only runs when assertions are enabled; otherwise a null provider passes here and
    // fails later at get().
    assert badgeTagsReactiveDatasetProvider != null;
    this.badgeTagsReactiveDatasetProvider = badgeTagsReactiveDatasetProvider;
  }

  public static MembersInjector<AttendeeFilterFragment> create(Provider<BadgeTagsReactiveDataset> badgeTagsReactiveDatasetProvider) {  
      return new AttendeeFilterFragment_MembersInjector(badgeTagsReactiveDatasetProvider);
  }

  @Override
  public void injectMembers(AttendeeFilterFragment instance) {  
    // A null instance is rejected with an explicit message before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.badgeTagsReactiveDataset = badgeTagsReactiveDatasetProvider.get();
  }

  /**
   * Static variant for a given instance and provider; it does no null check on the instance.
   */
  public static void injectBadgeTagsReactiveDataset(AttendeeFilterFragment instance, Provider<BadgeTagsReactiveDataset> badgeTagsReactiveDatasetProvider) {  
    instance.badgeTagsReactiveDataset = badgeTagsReactiveDatasetProvider.get();
  }
}
