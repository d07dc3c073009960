/*
 * Fills the send-message fragment's dependency fields from seven providers. The constructor stores
 * each provider and asserts it is non-null, though Java checks such asserts only when assertions
 * are enabled at runtime. injectMembers calls get() on every provider once per injection and
 * writes each result into the matching fragment field. The static helpers set one field each, and
 * there are helpers for five of the seven fields.
 */
package com.brivivel.android.app.fragments.create_post;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.brivivel.android.app.utils.FlowUtils;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.yheriatovych.reductor.Cursor;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SendMessageFragment_MembersInjector implements MembersInjector<SendMessageFragment> {
    private final Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider;
    private final Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider;
    private final Provider<SocialProvider> mSocialProvider;
    private final Provider<ObjectMapper> mObjectMapperProvider;
    private final Provider<FlowUtils> mFlowUtilsProvider;
    private final Provider<LocalTimelineManager> mLocalTimelineManagerProvider;
    private final Provider<HubSettingsReactiveDataset> mSettingsReactiveDatasetProvider;

    public SendMessageFragment_MembersInjector(Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider, Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider, Provider<SocialProvider> mSocialProvider, Provider<ObjectMapper> mObjectMapperProvider, Provider<FlowUtils> mFlowUtilsProvider, Provider<LocalTimelineManager> mLocalTimelineManagerProvider, Provider<HubSettingsReactiveDataset> mSettingsReactiveDatasetProvider) {
        assert colorsCursorProvider != null;
        this.colorsCursorProvider = colorsCursorProvider;
        assert mProfileReactiveDatasetProvider != null;
        this.mProfileReactiveDatasetProvider = mProfileReactiveDatasetProvider;
        assert mSocialProvider != null;
        this.mSocialProvider = mSocialProvider;
        assert mObjectMapperProvider != null;
        this.mObjectMapperProvider = mObjectMapperProvider;
        assert mFlowUtilsProvider != null;
        this.mFlowUtilsProvider = mFlowUtilsProvider;
        assert mLocalTimelineManagerProvider != null;
        this.mLocalTimelineManagerProvider = mLocalTimelineManagerProvider;
        assert mSettingsReactiveDatasetProvider != null;
        this.mSettingsReactiveDatasetProvider = mSettingsReactiveDatasetProvider;
    }

    public static MembersInjector<SendMessageFragment> create(Provider<Cursor<AppearanceSettings.Colors>> colorsCursorProvider, Provider<ProfileReactiveDataset> mProfileReactiveDatasetProvider, Provider<SocialProvider> mSocialProvider, Provider<ObjectMapper> mObjectMapperProvider, Provider<FlowUtils> mFlowUtilsProvider, Provider<LocalTimelineManager> mLocalTimelineManagerProvider, Provider<HubSettingsReactiveDataset> mSettingsReactiveDatasetProvider) {
        return new SendMessageFragment_MembersInjector(colorsCursorProvider, mProfileReactiveDatasetProvider, mSocialProvider, mObjectMapperProvider, mFlowUtilsProvider, mLocalTimelineManagerProvider, mSettingsReactiveDatasetProvider);
    }

    @Override
    public void injectMembers(SendMessageFragment instance) {
        // A null fragment is rejected up front with a NullPointerException, before any provider is
        // called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Field order follows the constructor's provider order. Each get() may return a new or a
        // shared object, depending on how that provider is bound.
        instance.colorsCursor = this.colorsCursorProvider.get();
        instance.profileDataset = this.mProfileReactiveDatasetProvider.get();
        instance.socialProvider = this.mSocialProvider.get();
        instance.objectMapper = this.mObjectMapperProvider.get();
        instance.flowUtils = this.mFlowUtilsProvider.get();
        instance.timelineManager = this.mLocalTimelineManagerProvider.get();
        instance.hubSettingsDataset = this.mSettingsReactiveDatasetProvider.get();
    }

    /**
     * Sets only the socialProvider field, with one get() on the given provider. The other fields
     * are left as they are.
     */
    public static void injectMSocialProvider(SendMessageFragment instance, Provider<SocialProvider> mSocialProvider) {
        instance.socialProvider = mSocialProvider.get();
    }

    public static void injectMObjectMapper(SendMessageFragment instance, Provider<ObjectMapper> mObjectMapper) {
        instance.objectMapper = mObjectMapper.get();
    }

    public static void injectMFlowUtils(SendMessageFragment instance, Provider<FlowUtils> mFlowUtils) {
        instance.flowUtils = mFlowUtils.get();
    }

    public static void injectMLocalTimelineManager(SendMessageFragment instance, Provider<LocalTimelineManager> mLocalTimelineManager) {
        instance.timelineManager = mLocalTimelineManager.get();
    }

    public static void injectMSettingsReactiveDataset(SendMessageFragment instance, Provider<HubSettingsReactiveDataset> mSettingsReactiveDataset) {
        instance.hubSettingsDataset = mSettingsReactiveDataset.get();
    }
}
