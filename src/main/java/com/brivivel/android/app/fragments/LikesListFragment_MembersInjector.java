/*
 * Fills the five package-visible dependency fields of LikesListFragment from Providers. The
 * constructor, or create, stores one provider per field. injectMembers then calls get() on each
 * and assigns the results, while the static inject methods each set a single field. Whether
 * repeated injections share instances depends on each provider.
 */
package com.brivivel.android.app.fragments;

import dagger.MembersInjector;

import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;

import javax.inject.Provider;

public final class LikesListFragment_MembersInjector implements MembersInjector<LikesListFragment> {
    /**
     * Field names do not always match their targets: mHubSettingsReactiveDatasetProvider fills
     * hubSettingsDataset, and mSocialProvider fills socialProvider.
     */
    private final Provider<MyAttendeeDataset> myAttendeeDatasetProvider;
    private final Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider;
    private final Provider<FollowBookmarkController> mBookmarkControllerProvider;
    private final Provider<SocialProvider> mSocialProvider;
    private final Provider<FlowUtils> mFlowUtilsProvider;

    /**
     * The asserts run only when JVM assertions are enabled; otherwise a null provider is stored
     * and surfaces as a NullPointerException when injectMembers calls get().
     */
    public LikesListFragment_MembersInjector(Provider<MyAttendeeDataset> myAttendeeDatasetProvider, Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider, Provider<FollowBookmarkController> mBookmarkControllerProvider, Provider<SocialProvider> mSocialProvider, Provider<FlowUtils> mFlowUtilsProvider) {
        assert myAttendeeDatasetProvider != null;
        this.myAttendeeDatasetProvider = myAttendeeDatasetProvider;
        assert mHubSettingsReactiveDatasetProvider != null;
        this.mHubSettingsReactiveDatasetProvider = mHubSettingsReactiveDatasetProvider;
        assert mBookmarkControllerProvider != null;
        this.mBookmarkControllerProvider = mBookmarkControllerProvider;
        assert mSocialProvider != null;
        this.mSocialProvider = mSocialProvider;
        assert mFlowUtilsProvider != null;
        this.mFlowUtilsProvider = mFlowUtilsProvider;
    }

    /**
     * Static factory with the same effect as the constructor.
     */
    public static MembersInjector<LikesListFragment> create(Provider<MyAttendeeDataset> myAttendeeDatasetProvider, Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider, Provider<FollowBookmarkController> mBookmarkControllerProvider, Provider<SocialProvider> mSocialProvider, Provider<FlowUtils> mFlowUtilsProvider) {
        return new LikesListFragment_MembersInjector(myAttendeeDatasetProvider, mHubSettingsReactiveDatasetProvider, mBookmarkControllerProvider, mSocialProvider, mFlowUtilsProvider);
    }

    @Override
    public void injectMembers(LikesListFragment instance) {
        // A null instance is rejected before any provider is asked for a value.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each injection calls get() once per provider, in field order, so a scoped provider may
        // return the same object while an unscoped one creates a new one.
        instance.myAttendeeDataset = myAttendeeDatasetProvider.get();
        instance.hubSettingsDataset = mHubSettingsReactiveDatasetProvider.get();
        instance.bookmarkController = mBookmarkControllerProvider.get();
        instance.socialProvider = mSocialProvider.get();
        instance.flowUtils = mFlowUtilsProvider.get();
    }

    /**
     * Sets only myAttendeeDataset, asking the given provider once.
     */
    public static void injectMyAttendeeDataset(LikesListFragment instance, Provider<MyAttendeeDataset> myAttendeeDatasetProvider) {
        instance.myAttendeeDataset = myAttendeeDatasetProvider.get();
    }

    /**
     * Sets hubSettingsDataset despite the method's name.
     */
    public static void injectMHubSettingsReactiveDataset(LikesListFragment instance, Provider<HubSettingsReactiveDataset> mHubSettingsReactiveDatasetProvider) {
        instance.hubSettingsDataset = mHubSettingsReactiveDatasetProvider.get();
    }

    /**
     * Sets bookmarkController, which onCreate passes to the attendee adapter.
     */
    public static void injectMBookmarkController(LikesListFragment instance, Provider<FollowBookmarkController> mBookmarkControllerProvider) {
        instance.bookmarkController = mBookmarkControllerProvider.get();
    }

    /**
     * Sets socialProvider, used by every thread fetch.
     */
    public static void injectMSocialProvider(LikesListFragment instance, Provider<SocialProvider> mSocialProvider) {
        instance.socialProvider = mSocialProvider.get();
    }

    /**
     * Sets flowUtils only.
     */
    public static void injectMFlowUtils(LikesListFragment instance, Provider<FlowUtils> mFlowUtilsProvider) {
        instance.flowUtils = mFlowUtilsProvider.get();
    }
}
