/*
 * Lists the attendees who liked one timeline post or photo, with the current user first and the
 * rest ordered by badge name, and shows the like count in the title. One fetch of the item's
 * thread runs at start and again each time updates fires from swipe-to-refresh. The result is
 * shared through replay(1) by three consumers: the title count, the adapter list and an is-liked
 * flag. The list and the flag are combined with the current user from myAttendeeDataset, so
 * neither emits until both sources have. onCreate reads the injected fields, so injectMembers must
 * have run before it.
 */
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

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.internal.util.UtilityFunctions;
import rx.subjects.PublishSubject;
import timber.log.Timber;

public class LikesListFragment extends BaseAppFragment implements AppStageInjectable {

    MyAttendeeDataset myAttendeeDataset;

    HubSettingsReactiveDataset hubSettingsDataset;

    FollowBookmarkController bookmarkController;

    SocialProvider socialProvider;

    FlowUtils flowUtils;

    /**
     * Read at each fetch, not once, together with isPhotoTimeline, which picks the photo or the
     * post thread endpoint.
     */
    String itemId;

    boolean isPhotoTimeline;

    /**
     * Stays 0 until the first fetch returns, so the title first shows the zero-count plural.
     */
    int likesCount;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    private AttendeeAdapter mAttendeeAdapter;

    private Observable<List<Attendee>> mLikedAttendeeObservable;

    /**
     * Each onNext restarts the thread fetch.
     */
    private PublishSubject<Void> updates = PublishSubject.create();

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

        // startWith sends the first fetch without a refresh, and switchMap drops a fetch still
        // running when a new trigger arrives. Hidden likes are removed, and each response is
        // turned into one list of owners. replay(1).refCount() shares one upstream and hands the
        // last list to late subscribers.
        final Observable<List<Attendee>> likeTrigger = updates
                .startWith(Observable.just((Void) null))
                .switchMap(unused -> (isPhotoTimeline
                                ? socialProvider.fetchTimelinePhotoThread(itemId)
                                : socialProvider.fetchTimelinePostThread(itemId))
                    .flatMap(timelineDetails ->
                            Observable.from(timelineDetails.likes)
                                    .filter(like -> !like.hidden.status())
                                    .map(like -> like.owner)
                    .toList()))
                .replay(1)
                .refCount();

        final Observable<Attendee> meObservable = myAttendeeDataset.getUpdates();

        // Banned attendees are dropped before sorting. For example, with me id 7 and likers B(9),
        // A(3) and me(7), the sorted result is me, A, B. The inner Observable is flattened by
        // identity flatMap.
        mLikedAttendeeObservable = Observable.combineLatest(meObservable, likeTrigger, (me, likes) ->
            Observable
                .from(likes)
                .filter(attendee -> !attendee.isBanned)
                .toSortedList((lhs, rhs) ->
                        // me on top
                        me != null && lhs.id.equals(me.id) ? -1 :
                        me != null && rhs.id.equals(me.id) ?  1 :
                        lhs.badge.attrs.name.compareTo(rhs.badge.attrs.name)))
            .flatMap(UtilityFunctions.identity());

        // True only when the current user is known and appears among the likers.
        final Observable<Boolean> isLikedObservable = Observable.combineLatest(likeTrigger, meObservable, (likes, me) -> {
            if (me == null) {
                return false;
            }
            for (Attendee liker : likes) {
                if (liker.id.equals(me.id)) {
                    return true;
                }
            }
            return false;
        });

        // An error is only logged, and this subscription then ends, so the count no longer
        // updates.
        addOnDestroySubscription(likeTrigger
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(likes -> {
                            likesCount = likes.size();
                            getBaseActivity().setupTitle(this);
                        }, throwable -> Timber.e(throwable, "error settings likes count")));

        // The flag value itself is ignored here; invalidating the menu lets the menu code read the
        // liked state again.
        addOnDestroySubscription(isLikedObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(b -> {
                                getBaseActivity().supportInvalidateOptionsMenu();
                                getBaseActivity().setupTitle(this);
                        },
                        throwable -> Timber.e(throwable, "error checking isLiked")));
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

        // Every delivered list stops the refresh spinner, including the first.
        final Observable<List<Attendee>> attendeeListObservable =
                mLikedAttendeeObservable.observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(likes -> mSwipeRefreshLayout.setRefreshing(false));

        // Tied to the view's lifetime, while the fragment-level subscriptions last until
        // onDestroy; thanks to replay, a recreated view gets the last list immediately.
        addOnDestroyViewSubscription(attendeeListObservable.subscribe(mAttendeeAdapter::swap));

        // A refresh refetches the thread and also updates the hub settings, whose result is
        // discarded.
        mSwipeRefreshLayout.setOnRefreshListener(() -> {
            updates.onNext(null);
            addOnDestroyViewSubscription(hubSettingsDataset.update().subscribe(RxUtils.nop()));
        });

        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.appearance_light_blue,
                R.color.appearance_green,
                R.color.appearance_yellow,
                R.color.appearance_red);
    }

    @Override
    public String getTitle(Context context) {
        // Picks the plural form for likesCount and inserts the number.
        return context.getResources().getQuantityString(R.plurals.likes, likesCount, likesCount);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
