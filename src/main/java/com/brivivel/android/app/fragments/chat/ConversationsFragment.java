/*
 * Shows the user's conversations in a pull-to-refresh list and opens a chat for a tapped
 * conversation or a newly picked attendee. An injected ConversationListPresenter is attached in
 * onStart and detached in onStop, and while attached it calls back into the View methods with
 * conversations, appearance colors, refresh completion, errors and the request to pick an
 * attendee. A new conversation flows from the presenter to onStartNewConversation, then to an
 * attendee list opened for a result, then through onActivityResult to openChat. Both the menu item
 * and the empty-state button depend on the presenter allowing creation. Each data or color change
 * invalidates the menu so it is rebuilt.
 */
package com.brivivel.android.app.fragments.chat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.chat.ConversationsAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.mvp.chat.Conversation;
import com.brivivel.android.app.mvp.chat.ConversationListPresenter;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.AttendeeFilteredListParams;
import com.brivivel.android.app.ui.navigation.params.BaseFragmentParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.MenuTint;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;

import java.util.List;

public class ConversationsFragment extends BaseAppFragment
        implements SwipeRefreshLayout.OnRefreshListener,
        ConversationListPresenter.View,
        AppStageInjectable {

    /**
     * Tags the attendee-picker request so onActivityResult can recognise its result.
     */
    public static final int REQUEST_CODE_ATTENDEE = 42;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.new_conversation_button)
    View newConversation;
    @BindView(R.id.empty_text)
    View emptyView;

    /**
     * Package-private so the members injector can assign it. It is null until injectMembers runs,
     * and every method here that uses it assumes that has happened.
     */
    ConversationListPresenter conversationListPresenter;

    public ConversationsFragment() {
    }

    private ConversationsAdapter adapter;
    /**
     * Last colors delivered by the presenter; while null, menu icons keep their default tint.
     */
    private AppearanceSettings.Colors appColors;

 // Lifecycle

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu and onPrepareOptionsMenu are never
        // called.
        setHasOptionsMenu(true);
        // Created once per fragment instance, so the same adapter and its data are reattached to
        // the new RecyclerView whenever the view is recreated.
        adapter = new ConversationsAdapter();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        getBaseActivity().setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(v -> getBaseActivity().onBackPressed());
        getBaseActivity().getSupportActionBar().setTitle(R.string.private_messages);

        swipeRefreshLayout.setOnRefreshListener(this);
        swipeRefreshLayout.setColorSchemeResources(R.color.appearance_light_blue);

        // A tapped row opens the chat with that conversation's opponent badge.
        adapter.setClickListener(conversation -> openChat(conversation.getOpponent()));
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new TwoWayDividerDecoration(
                getActivity(), R.drawable.divider_guide_section_header, 1, R.drawable.divider_guide_list
        ));
        recyclerView.setAdapter(adapter);
    }

  @Override
  public void onStart() {
    super.onStart();
    // Presenter callbacks that touch views can only arrive between this attach and the detach in
    // onStop.
    conversationListPresenter.attachView(this);
  }

  @Override
  public void onStop() {
    super.onStop();
    conversationListPresenter.detachView();
  }

    /** A chat opened from here may have started a conversation, so the list loads again when it shows. */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            conversationListPresenter.refresh();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_conversations;
    }

    @Override
    public boolean hideSystemToolbar() {
        return true;
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

 // Options menu

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_conversations, menu);
        super.onCreateOptionsMenu(menu, inflater);
        AppearanceSettings.Colors colors = appColors;
        // The null check covers menu creation before setAppColors has run; setAppColors later
        // invalidates the menu, so this runs again with the tint.
        if (null != colors) MenuTint.colorIcons(getBaseActivity(), menu, colors.foreground());
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // The item and the empty-state button are complementary: with creation enabled and 0
        // conversations the item is hidden and showEmptyView shows the button; with 3
        // conversations the item shows and the button is gone.
        menu.findItem(R.id.new_conversation)
            .setVisible(conversationListPresenter.isConversationCreationEnabled()
                            && adapter.getItemCount() > 0);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.new_conversation) {
            createConversation();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.new_conversation_button)
    protected void createConversation() {
        conversationListPresenter.startNewConversation(getBaseActivity());
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored. On RESULT_OK the intent is read without a null check, so
        // the attendee screen must return an Attendee under "attendee".
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == REQUEST_CODE_ATTENDEE) {
            Attendee attendee = data.getParcelableExtra("attendee");
            openChat(attendee.badge);
        }
    }

    /** Switch ContentSwitcher to the ChatFragment*/
    private void openChat(Badge badge) {
        // Replaces the current content with a ChatFragment for the given badge.
        contentSwitcher().switchContent(
                ContentTypes.FRAGMENT,
                BaseFragmentParams.create(ChatFragment.newInstance(badge))
        );
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh; the spinner is stopped in onRefreshed or onLoadingError.
        conversationListPresenter.refresh();
    }

 // View

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    @Override
    public void setAppColors(AppearanceSettings.Colors appearanceColors) {
        this.appColors = appearanceColors;
        final Context context = getContext();
        // Touches the toolbar, so it relies on the view being bound, which holds while the
        // presenter is attached.
        toolbar.setNavigationIcon(Utils.tintedDrawable(context, R.drawable.ic_close, appearanceColors.foreground()));
        toolbar.setTitleTextColor(appearanceColors.text());
        toolbar.setBackgroundColor(appearanceColors.background());

        // Rebuilds the menu so onCreateOptionsMenu applies the new foreground tint.
        ActivityCompat.invalidateOptionsMenu(getActivity());
    }

    @Override
    public void onConversationsReceived(List<Conversation> conversations) {
      adapter.swap(conversations);
      showEmptyView(conversations.isEmpty());

      // Invalidating makes onPrepareOptionsMenu recheck the item count after the swap.
      ActivityCompat.invalidateOptionsMenu(getActivity());
    }

    private void showEmptyView(boolean shouldShow) {
      emptyView.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
      newConversation.setVisibility(shouldShow
                                        && conversationListPresenter.isConversationCreationEnabled()
                                    ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefreshed() {
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onStartNewConversation(AttendeeFilteredListParams attendeeFilteredListParams) {
        contentSwitcher().switchContentForResult(
                ContentTypes.ATTENDEE_FILTERED_LIST,
                attendeeFilteredListParams,
                REQUEST_CODE_ATTENDEE
        );
    }

    @Override
    public void onLoadingError(String message) {
        // Stops the spinner here too, so a failed refresh does not leave it running under the
        // alert.
        swipeRefreshLayout.setRefreshing(false);
        Utils.showAlert(getActivity(), message);
    }
}
