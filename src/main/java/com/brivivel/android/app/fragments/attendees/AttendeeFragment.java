/*
 * Shows the event's attendee list as a paged, sortable RecyclerView with pull-to-refresh, a sticky
 * section header, and empty, sign-up and error states, acting as the view half of
 * AttendeesPresenter. Injection fills the presenter and bookmark controller, onViewCreated builds
 * the adapter and list, and onStart attaches the view so the presenter can push data back through
 * showAttendeeList, setReloading, showError and the other callbacks until onStop detaches it. User
 * actions (pull, scroll near the end, retry, sort, sign-up, row taps) go the other way, into
 * presenter calls or content switches.
 */
package com.brivivel.android.app.fragments.attendees;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.afollestad.materialdialogs.MaterialDialog;
import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.AttendeeAdapter;
import com.brivivel.android.app.adapters.SingleChoiceTextViewAdapter;
import com.brivivel.android.app.adapters.attendee.AttendeeSorting;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.mvp.attendees.AttendeesPresenter;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.StickyHeaderLayout;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.decorators.BottomItemSpaceDecoration;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;
import com.brivivel.android.app.widget.progress.MaterialProgressView;

import java.util.List;

public class AttendeeFragment
        extends BaseAppFragment
        implements AttendeesPresenter.View, AppStageInjectable {

    /**
     * When fewer than this many items remain below the last visible row, the next page is
     * requested; e.g. 100 items with row 85 last visible leaves 15, which is under 20, so a
     * request fires.
     */
    public static final int LOAD_MORE_THRESHOLD = 20;

    /**
     * Package-private and not final so the members injector can assign it; null until
     * injectMembers has run.
     */
    AttendeesPresenter presenter;

    @BindView(R.id.swipe_layout) SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.empty_container) View mEmptyContainer;
    @BindView(R.id.recycler_view) RecyclerView mRecyclerView;
    @BindView(R.id.sticky_header_layout) StickyHeaderLayout mStickyHeaderLayout;
    @BindView(R.id.error_layout) ViewGroup errorLayout;
    @BindView(R.id.progress_wheel) MaterialProgressView progressLayout;

    private AttendeeAdapter mAttendeeAdapter;

    /**
     * Injected alongside the presenter and handed to the adapter in onViewCreated, so injection
     * must come before the view is built.
     */
    FollowBookmarkController bookmarkController;
    /**
     * Held in a field so the item callback can reach the dialog's own adapter and dismiss the
     * dialog after a choice.
     */
    private MaterialDialog sortByDialog;

    public AttendeeFragment() {
        super();
        // required empty constructor
    }

    public static AttendeeFragment newInstance() {
        return new AttendeeFragment();
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        // Assigns presenter and bookmarkController through the component; both are read later in
        // onViewCreated and onStart.
        component.inject(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attendee_list;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Attaching here and detaching in onStop means the presenter only drives the views while
        // the fragment is started; the adapter, built in onViewCreated, then redraws every row
        // with its current data.
        presenter.attachView(this);
        mAttendeeAdapter.notifyDataSetChanged();
    }

    @Override
    public void onStop() {
        // Detaching before super.onStop stops the presenter from calling back into views that are
        // no longer on screen.
        presenter.detachView();
        super.onStop();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A fresh adapter is built on each view creation, so its items come only from later
        // showAttendeeList calls.
        mAttendeeAdapter = new AttendeeAdapter(getBaseActivity(), bookmarkController);

        mAttendeeAdapter.setOnItemClickListener(attendee -> {
            contentSwitcher().switchContent(ContentTypes.ATTENDEE, AttendeeParams.create(attendee));
        });

        // The swipe spinner shows at once until the presenter's first setReloading(false, ...)
        // clears it.
        mSwipeRefreshLayout.setRefreshing(true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Adds a bottom space of 90 dp, converted to pixels for the screen's density.
        mRecyclerView
                .addItemDecoration(
                        new BottomItemSpaceDecoration(
                                Utils.dipToPixels(getActivity(), 90)));
        mRecyclerView
                .addItemDecoration(
                        new TwoWayDividerDecoration(
                                getActivity(),
                                R.drawable.divider_guide_section_header,
                                1,
                                R.drawable.divider_attendee_list));

        mRecyclerView.setBackgroundColor(Color.WHITE);

        mRecyclerView.setAdapter(mAttendeeAdapter);

        // The sticky layout's content slot gets a section-header row inflated with attachToRoot
        // false and then added explicitly, so it uses the container's layout params without being
        // attached twice.
        ViewGroup stickyHeaderContainer = (ViewGroup) mStickyHeaderLayout
                .findViewById(R.id.sticky_content);

        stickyHeaderContainer
                .addView(
                        LayoutInflater
                                .from(getContext())
                                .inflate(
                                        R.layout.adapter_item_section_header,
                                        stickyHeaderContainer,
                                        false));

        // This cast holds because a LinearLayoutManager was set just above.
        final LinearLayoutManager layoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            // Created during onViewCreated on the main thread, so posted work runs there, after
            // the current scroll callback returns.
            final Handler handler = new Handler();

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Runs on every scroll step so the pinned header can follow the adapter's section
                // for the top rows.
                mStickyHeaderLayout
                        .doTheStickyThing(recyclerView, mAttendeeAdapter);
                // request the next page when the end of the list comes near
                if (layoutManager.getItemCount() - layoutManager.findLastVisibleItemPosition() < LOAD_MORE_THRESHOLD) {
                    // Fires on each scroll event while inside the threshold, so the presenter can
                    // receive many onListEndReached calls for one approach to the end.
                    handler.post(() -> presenter.onListEndReached());
                }
            }

            // Only delegates; scroll state plays no part in paging.
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
        });

        // The spinner scales as it appears and travels from 0 to 64 dp, converted to pixels.
        mSwipeRefreshLayout
                .setProgressViewOffset(
                        true,
                        0, Utils.dipToPixels(getBaseActivity(), 64));
        mSwipeRefreshLayout
                .setColorSchemeResources(
                        R.color.appearance_light_blue,
                        R.color.appearance_green,
                        R.color.appearance_yellow,
                        R.color.appearance_red);
        // A pull asks the presenter for a full refresh, the same path the retry button takes.
        mSwipeRefreshLayout
                .setOnRefreshListener(() -> presenter.refresh());
    }

    @Override
    public void showAttendeeList(List<Attendee> attendees,
                                 AttendeeSorting sorting,
                                 boolean companyEnabled,
                                 boolean positionEnabled) {
        // A null or empty list hides both the list and the sticky header and shows the empty
        // container instead.
        if (attendees != null && !attendees.isEmpty()) {
            // Column flags and sorting go to the adapter before the items are set.
            mAttendeeAdapter
                    .showPosition(positionEnabled);
            mAttendeeAdapter
                    .showCompany(companyEnabled);
            mAttendeeAdapter.setSorting(sorting);
            mAttendeeAdapter.setItems(attendees);

            mSwipeRefreshLayout
                    .setVisibility(View.VISIBLE);
            // remove sticky section header for sort by rating
            mStickyHeaderLayout
                    .setVisibility(sorting == AttendeeSorting.RATING ? View.GONE : View.VISIBLE);
            mEmptyContainer
                    .setVisibility(View.GONE);
        } else {
            mSwipeRefreshLayout
                    .setVisibility(View.GONE);
            mStickyHeaderLayout
                    .setVisibility(View.GONE);
            mEmptyContainer
                    .setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showSignUp(boolean signedOut, boolean failed) {
        // signedOut shows the sign-up block and hides the empty text; failed alone hides both;
        // neither shows only the empty text.
        mEmptyContainer.findViewById(R.id.sign_up_container).setVisibility(signedOut ? View.VISIBLE : View.GONE);
        mEmptyContainer.findViewById(R.id.empty_text).setVisibility(signedOut || failed ? View.GONE : View.VISIBLE);
    }

    /**
     * Paging progress has no indicator here; the call is accepted and ignored.
     */
    @Override
    public void setLoadingMore(boolean loadingMore) {
    }

    @Override
    public void setReloading(boolean reloading, boolean blockScreen) {
        // The centered progress view shows only for a reload that blocks the screen. The swipe
        // spinner follows the reloading flag in every case.
        progressLayout.setVisibility((reloading & blockScreen) ? View.VISIBLE : View.GONE);
        mSwipeRefreshLayout.setRefreshing(reloading);
    }

    @Override
    public void handleLoginAction(FlowUtils.LoginAction action) {
        // The login action is turned into content by FlowUtils and switched in through the
        // activity.
        getBaseActivity().switchContent(FlowUtils.resolveLoginAction(action));
    }

    @Override
    public void showError(boolean show) {
        errorLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.retry)
    void onRetry() {
        // Retry reuses the presenter's refresh.
        presenter.refresh();
    }

    public void sortButtonClicked() {
        // The click is handed to the presenter, which owns the list of sort options.
        presenter.sortByClicked();
    }

    @Override
    public void showSortByDialog(List<AttendeeSorting> availableSorting, AttendeeSorting selectedSort) {
        // A selected sort missing from the available list gives -1, which falls back to the first
        // entry; e.g. options [NAME, RATING] with selected COMPANY preselects index 0.
        int selectedSortIdx = availableSorting.indexOf(selectedSort);
        selectedSortIdx = selectedSortIdx == -1 ? 0 : selectedSortIdx;

        sortByDialog = new MaterialDialog.Builder(getActivity())
                .title(R.string.sort_by)
                .items(R.array.attendee_sort_by_array)
                .adapter(new SingleChoiceTextViewAdapter(
                                availableSorting,
                                idx -> {
                                    // The clicked index is mapped back to a sorting through the
                                    // dialog's adapter; sortByDialog is already assigned, since
                                    // show() returns before any click can arrive.
                                    AttendeeSorting sortType = ((SingleChoiceTextViewAdapter) sortByDialog.getRecyclerView().getAdapter()).getItem(idx);
                                    presenter.onAttendeeSortingChanged(sortType);
                                    sortByDialog.dismiss();
                                },
                                sorting -> getString(sorting.stringResId),
                                selectedSortIdx),
                        null)
                .show();
    }

    @OnClick(R.id.sign_up_button)
    public void onSignUpClick() {
        presenter.onSignupClicked();
    }
}
