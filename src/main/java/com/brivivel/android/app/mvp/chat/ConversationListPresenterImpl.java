package com.brivivel.android.app.mvp.chat;

import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.model.attendee.AttendeeFilter;
import com.brivivel.android.app.model.profile.Profile;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.ui.navigation.params.AttendeeFilteredListParams;
import com.brivivel.android.app.utils.FlowUtils;
import com.f.a.e_2;

import rx.subscriptions.CompositeSubscription;

/**
 * Loads the conversations when the view attaches and on refresh; new ones start from a picked
 * attendee, once signed in.
 */
public class ConversationListPresenterImpl extends BasePresenter<ConversationListPresenter.View>
        implements ConversationListPresenter {
    private final SocialProvider socialProvider;
    private final ProfileReactiveDataset profileDataset;
    private final FlowUtils flowUtils;
    private final e_2<AppearanceSettings.Colors> colorsCursor;
    private CompositeSubscription subscriptions;
    private Profile profile;

    public ConversationListPresenterImpl(SocialProvider socialProvider, ProfileReactiveDataset profileDataset,
                                         FlowUtils flowUtils, e_2<AppearanceSettings.Colors> colorsCursor) {
        this.socialProvider = socialProvider;
        this.profileDataset = profileDataset;
        this.flowUtils = flowUtils;
        this.colorsCursor = colorsCursor;
    }

    @Override
    protected void onAttachView(View view, CompositeSubscription subscriptions) {
        this.subscriptions = subscriptions;
        subscriptions.add(com.f.a.c.a_2.a(colorsCursor)
                .a(rx.a.b.a_2.a())
                .d(view::setAppColors));
        subscriptions.add(profileDataset.getUpdates()
                .d(profile -> {
                    this.profile = profile;
                }));
        refresh();
    }

    @Override
    public void refresh() {
        subscriptions.add(socialProvider.chatConversations()
                .a(rx.a.b.a_2.a())
                .a(conversations -> withView(view -> {
                    view.onConversationsReceived(conversations);
                    view.onRefreshed();
                }), e -> withView(view -> view.onLoadingError(e.getMessage()))));
    }

    @Override
    public boolean isConversationCreationEnabled() {
        return profile == null || !Boolean.parseBoolean(profile.settings.get("disable_messaging"));
    }

    @Override
    public void startNewConversation(BaseAppActivity activity) {
        subscriptions.add(flowUtils.loginedAction(() -> withView(view ->
                view.onStartNewConversation(AttendeeFilteredListParams.create(AttendeeFilter.empty()))), activity));
    }
}
