package com.brivivel.android.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.AttendeeAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.ui.navigation.ContentTypes;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;
import com.brivivel.android.app.widget.decorators.TwoWayDividerDecoration;

import java.util.List;

import rx.f_2;
import rx.android.schedulers.AndroidSchedulers;
import rx.internal.util.q;

/**
 * Lists the attendees who liked a timeline post or photo, with the current user first, and puts
 * the like count in the title.
 */
public class LikesListFragment extends BaseAppFragment implements AppStageInjectable {

    MyAttendeeDataset myAttendeeDataset;

    HubSettingsReactiveDataset hubSettingsDataset;

    FollowBookmarkController bookmarkController;

    SocialProvider socialProvider;

    FlowUtils flowUtils;

    String itemId;

    boolean isPhotoTimeline;

    int likesCount;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private AttendeeAdapter mAttendeeAdapter;

    private f_2<List<Attendee>> mLikedAttendeeObservable;

    /**
     * Every value sent here makes the likes refetch; the pull-to-refresh listener sends one.
     */
    private rx.h.b_2<Void> updates = rx.h.b_2.z();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_likes_list;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setHasOptionsMenu(true);

        mAttendeeAdapter = new AttendeeAdapter(getBaseActivity(), bookmarkController, false);
        mAttendeeAdapter.setOnItemClickListener(a ->
                        contentSwitcher().switchContent(ContentTypes.ATTENDEE, AttendeeParams.create(a))
        );

        getBaseActivity().setupTitle(this);

        // Starts with one value so the first fetch runs at once, then refetches per update;
        // replay(1) plus refCount shares one fetch among subscribers and gives late ones the last
        // list.
        final f_2<List<Attendee>> likeTrigger = updates
                .i(f_2.b((Void) null))
                .n(unused -> (isPhotoTimeline
                                ? socialProvider.fetchTimelinePhotoThread(itemId)
                                : socialProvider.fetchTimelinePostThread(itemId))
                    .g(timelineDetails ->
                            f_2.b(timelineDetails.likes)
                                    .e(like -> !like.hidden.status())
                                    .j(like -> like.owner)
                    .y()))
                .a(1)
                .a();

        final f_2<Attendee> meObservable = myAttendeeDataset.getUpdates();

        // Pairs the latest current user with the latest likes, drops banned attendees and sorts by
        // badge name; a null user just gives name order.
        mLikedAttendeeObservable = f_2.a(meObservable, likeTrigger, (me, likes1) ->
            f_2
                .b(likes1)
                .e(attendee -> !attendee.isBanned)
                .b((lhs, rhs) ->
                        // me on top
                        me != null && lhs.id.equals(me.id) ? -1 :
                        me != null && rhs.id.equals(me.id) ?  1 :
                        lhs.badge.attrs.name.compareTo(rhs.badge.attrs.name)))
            .g(q.b());

        final f_2<Boolean> isLikedObservable = f_2.a(likeTrigger, meObservable, (likes2, me) -> {
            if (me == null) {
                return false;
            }
            for (Attendee liker : likes2) {
                if (liker.id.equals(me.id)) {
                    return true;
                }
            }
            return false;
        });

        addOnDestroySubscription(likeTrigger
                .a(AndroidSchedulers.mainThread())
                .a(objects -> {
                            // Counts the unfiltered like owners, so banned attendees still count
                            // in the title.
                            likesCount = objects.size();
                            getBaseActivity().setupTitle(this);
                        }, throwable -> f.a.a_2.b(throwable, "error settings likes count")));

        addOnDestroySubscription(isLikedObservable
                .a(AndroidSchedulers.mainThread())
                .a(b -> {
                                getBaseActivity().supportInvalidateOptionsMenu();
                                getBaseActivity().setupTitle(this);
                        },
                        throwable -> f.a.a_2.b(throwable, "error checking isLiked")));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.setAdapter(mAttendeeAdapter);

        mRecyclerView.addItemDecoration(new TwoWayDividerDecoration(getActivity(),
                R.drawable.divider_guide_section_header,
                1,
                R.drawable.divider_guide_list));

        final f_2<List<Attendee>> attendeeListObservable =
                mLikedAttendeeObservable.a(AndroidSchedulers.mainThread())
                        .c(likes -> mSwipeRefreshLayout.setRefreshing(false));

        addOnDestroyViewSubscription(attendeeListObservable.d(mAttendeeAdapter::swap));

        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            updates.a((Void) null);
            // Refreshing also reloads hub settings; the result is discarded.
            addOnDestroyViewSubscription(hubSettingsDataset.update().a(RxUtils.nop()));
        });

        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.appearance_light_blue,
                R.color.appearance_green,
                R.color.appearance_yellow,
                R.color.appearance_red);
    }

    @Override
    public String getTitle(Context context) {
        // likesCount picks the plural form and fills the number, for example 3 gives the "other"
        // form with 3.
        return context.getResources().getQuantityString(R.plurals.likes, likesCount, likesCount);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
