/*
 * Keeps the latest profile from the dataset to answer isConversationCreationEnabled, and sends the
 * colors and each loaded list to the view on the main thread. Every subscription goes into the set
 * handed over at attach, so refresh and startNewConversation need an attached view first.
 */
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
import com.yheriatovych.reductor.Cursor;
import com.yheriatovych.reductor.rx.RxStore;

import rx.android.schedulers.AndroidSchedulers;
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
    private final Cursor<AppearanceSettings.Colors> colorsCursor;
    private CompositeSubscription subscriptions;
    /**
     * Null until the dataset first emits; isConversationCreationEnabled treats that as enabled.
     */
    private Profile profile;

    public ConversationListPresenterImpl(SocialProvider socialProvider, ProfileReactiveDataset profileDataset,
                                         FlowUtils flowUtils, Cursor<AppearanceSettings.Colors> colorsCursor) {
        this.socialProvider = socialProvider;
        this.profileDataset = profileDataset;
        this.flowUtils = flowUtils;
        this.colorsCursor = colorsCursor;
    }

    @Override
    protected void onAttachView(View view, CompositeSubscription subscriptions) {
        this.subscriptions = subscriptions;
        subscriptions.add(RxStore.asObservable(colorsCursor)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(view::setAppColors));
        subscriptions.add(profileDataset.getUpdates()
                .subscribe(profile -> {
                    this.profile = profile;
                }));
        // Runs only after the subscriptions field is set, because refresh adds its subscription to
        // it.
        refresh();
    }

    @Override
    public void refresh() {
        subscriptions.add(socialProvider.chatConversations()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(conversations -> withView(view -> {
                    // onRefreshed follows only a successful load; a failure calls onLoadingError
                    // with the throwable's message instead.
                    view.onConversationsReceived(conversations);
                    view.onRefreshed();
                }), e -> withView(view -> view.onLoadingError(e.getMessage()))));
    }

    @Override
    public boolean isConversationCreationEnabled() {
        // Creation is off only when the profile's disable_messaging setting parses as true,
        // ignoring case: "TRUE" gives false here, while "false" or "yes" gives true, and no
        // profile yet also gives true.
        return profile == null || !Boolean.parseBoolean(profile.settings.get("disable_messaging"));
    }

    @Override
    public void startNewConversation(BaseAppActivity activity) {
        // The returned subscription joins the attach-time set; the callback opens an attendee list
        // with an empty filter.
        subscriptions.add(flowUtils.loginedAction(() -> withView(view ->
                view.onStartNewConversation(AttendeeFilteredListParams.create(AttendeeFilter.empty()))), activity));
    }
}
