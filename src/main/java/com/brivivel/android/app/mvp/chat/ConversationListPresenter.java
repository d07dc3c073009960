package com.brivivel.android.app.mvp.chat;

import com.brivivel.android.app.activities.base.BaseAppActivity;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.mvp.Presenter;
import com.brivivel.android.app.ui.navigation.params.AttendeeFilteredListParams;

import java.util.List;

/**
 * The user's conversations, and starting a new one with an attendee.
 */
public interface ConversationListPresenter extends Presenter<ConversationListPresenter.View> {

    /**
     * The result goes to onConversationsReceived followed by onRefreshed. A failure goes to
     * onLoadingError with the error's message.
     */
    void refresh();

    /** Only while the user lets others message them. */
    boolean isConversationCreationEnabled();

    /**
     * The activity is needed to ask the user to sign in first.
     */
    void startNewConversation(BaseAppActivity activity);

    interface View {
        void setAppColors(AppearanceSettings.Colors colors);

        void onConversationsReceived(List<Conversation> conversations);

        void onRefreshed();

        void onStartNewConversation(AttendeeFilteredListParams params);

        void onLoadingError(String message);
    }
}
