package com.brivivel.android.app.fragments.create_post;

import b.b_2;

import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.brivivel.android.app.utils.FlowUtils;
import com.f.a.e_2;
import com.fasterxml.jackson.databind.ObjectMapper;

import javax.a.a_2;

/**
 * Fills the fragment's injected fields from providers. Each provider is read again on every
 * injection.
 */
public final class SendMessageFragment_MembersInjector implements b_2<SendMessageFragment> {
    private final a_2<e_2<AppearanceSettings.Colors>> colorsCursorProvider;
    private final a_2<ProfileReactiveDataset> mProfileReactiveDatasetProvider;
    private final a_2<SocialProvider> mSocialProvider;
    private final a_2<ObjectMapper> mObjectMapperProvider;
    private final a_2<FlowUtils> mFlowUtilsProvider;
    private final a_2<LocalTimelineManager> mLocalTimelineManagerProvider;
    private final a_2<HubSettingsReactiveDataset> mSettingsReactiveDatasetProvider;

    public SendMessageFragment_MembersInjector(a_2<e_2<AppearanceSettings.Colors>> colorsCursorProvider, a_2<ProfileReactiveDataset> mProfileReactiveDatasetProvider, a_2<SocialProvider> mSocialProvider, a_2<ObjectMapper> mObjectMapperProvider, a_2<FlowUtils> mFlowUtilsProvider, a_2<LocalTimelineManager> mLocalTimelineManagerProvider, a_2<HubSettingsReactiveDataset> mSettingsReactiveDatasetProvider) {
        // These are assert statements, so null providers are caught only when assertions are
        // enabled. Otherwise a null provider fails later, in get().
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

    public static b_2<SendMessageFragment> create(a_2<e_2<AppearanceSettings.Colors>> colorsCursorProvider, a_2<ProfileReactiveDataset> mProfileReactiveDatasetProvider, a_2<SocialProvider> mSocialProvider, a_2<ObjectMapper> mObjectMapperProvider, a_2<FlowUtils> mFlowUtilsProvider, a_2<LocalTimelineManager> mLocalTimelineManagerProvider, a_2<HubSettingsReactiveDataset> mSettingsReactiveDatasetProvider) {
        return new SendMessageFragment_MembersInjector(colorsCursorProvider, mProfileReactiveDatasetProvider, mSocialProvider, mObjectMapperProvider, mFlowUtilsProvider, mLocalTimelineManagerProvider, mSettingsReactiveDatasetProvider);
    }

    @Override
    public void injectMembers(SendMessageFragment instance) {
        // Injecting into a null target fails at once with an explicit message instead of at the
        // first field write.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // colorsCursor and profileDataset are inherited fields, and they are set here along with
        // this class's own fields.
        instance.colorsCursor = this.colorsCursorProvider.get();
        instance.profileDataset = this.mProfileReactiveDatasetProvider.get();
        instance.socialProvider = this.mSocialProvider.get();
        instance.objectMapper = this.mObjectMapperProvider.get();
        instance.flowUtils = this.mFlowUtilsProvider.get();
        instance.timelineManager = this.mLocalTimelineManagerProvider.get();
        instance.hubSettingsDataset = this.mSettingsReactiveDatasetProvider.get();
    }

    /**
     * Static setters inject one field each, so individual fields can be set without the full
     * injector.
     */
    public static void injectMSocialProvider(SendMessageFragment instance, a_2<SocialProvider> mSocialProvider) {
        instance.socialProvider = mSocialProvider.get();
    }

    public static void injectMObjectMapper(SendMessageFragment instance, a_2<ObjectMapper> mObjectMapper) {
        instance.objectMapper = mObjectMapper.get();
    }

    public static void injectMFlowUtils(SendMessageFragment instance, a_2<FlowUtils> mFlowUtils) {
        instance.flowUtils = mFlowUtils.get();
    }

    public static void injectMLocalTimelineManager(SendMessageFragment instance, a_2<LocalTimelineManager> mLocalTimelineManager) {
        instance.timelineManager = mLocalTimelineManager.get();
    }

    public static void injectMSettingsReactiveDataset(SendMessageFragment instance, a_2<HubSettingsReactiveDataset> mSettingsReactiveDataset) {
        instance.hubSettingsDataset = mSettingsReactiveDataset.get();
    }
}
