/*
 * Shows the event timeline as one RecyclerView list that mixes polls, ads and posts or photos, all
 * held in items. The aggregator drives it: onViewCreated subscribes to its item stream and then
 * calls refresh, and each emitted list replaces items in full in showItems. Scrolling down onto
 * the last row asks for the next page from the cursor of the last post, and a swipe asks for a
 * refresh. Post rows are bound by bindPost, which reuses a SocialActionHelper kept in the row's
 * tag and compares the post's owner with the signed-in attendee in me to decide whether the post
 * is the user's own.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.create_post.SendMessageFragment;
import com.brivivel.android.app.fragments.schedule.SessionPollsFragment;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.ads.Advertisement;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentItem;
import com.brivivel.android.app.model.timeline.quickpoll.QuickPollTimeLineItem;
import com.brivivel.android.app.mvp.timeline.SocialActionHelper;
import com.brivivel.android.app.mvp.timeline.SocialContentWrapper;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.datasets.AppConfigsProvider;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.brivivel.android.app.providers.timeline.TimeLineAgregator;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.FlowUtils;
import com.squareup.picasso.Picasso;
import com.yheriatovych.reductor.Cursor;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

/**
 * The event's timeline: its polls, posts and photos, with sponsor ads among them. Each post can
 * be liked, commented and acted on; its like count opens the likers; new posts are written here.
 */
public class TimeLineFragment extends BaseAppFragment implements AppStageInjectable {
    /**
     * View types from getItemViewType; polls and ads share the plain item_activity row and every
     * other item uses item_post.
     */
    private static final int TYPE_POST = 0;
    private static final int TYPE_POLL = 1;
    private static final int TYPE_AD = 2;

    TimeLineAgregator agregator;
    HoustonProvider houstonProvider;
    AppConfigsProvider configsProvider;
    HubSettingsReactiveDataset hubSettingsReactiveDataset;
    MyAttendeeDataset myAttendeeDataset;
    MyAttendeeDataset attendeeDataset;
    ProfileReactiveDataset profileReactiveDataset;
    KeenHelper keenHelper;
    FlowUtils flowUtils;
    LocalTimelineManager localTimelineManager;
    SharedPreferences appSharedPreferences;
    Cursor<AppearanceSettings.State> appearanceCursor;

    /**
     * Holds what the aggregator last emitted, a mix of QuickPollTimeLineItem, Advertisement and
     * AbstractTimeLineContentItem objects, which the adapter reads by position.
     */
    private final List<Object> items = new ArrayList<>();
    /**
     * The signed-in attendee; it stays null until the dataset emits, and until then no post counts
     * as the user's own.
     */
    private Attendee me;
    private SwipeRefreshLayout swipeRefreshLayout;
    private RecyclerView recyclerView;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_timeline;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.feature_timeline);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        swipeRefreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.swipe_refresh_layout);
        recyclerView = (RecyclerView) view.findViewById(R.id.recycler_view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(new TimelineAdapter());
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView list, int dx, int dy) {
                // Only a downward scroll (dy above 0) that has the last row on screen loads more,
                // so scrolling back up near the end requests nothing.
                if (dy > 0 && layoutManager.findLastVisibleItemPosition() == items.size() - 1) {
                    loadMore();
                }
            }
        });
        // A swipe only asks for a refresh; the spinner stops in showItems when the next list
        // arrives.
        swipeRefreshLayout.setOnRefreshListener(() -> agregator.refresh());
        // Opening SendMessageFragment with no initial content is wrapped in
        // flowUtils.loginedAction together with the activity.
        view.findViewById(R.id.new_post).setOnClickListener(v -> addOnDestroyViewSubscription(
                flowUtils.loginedAction(() -> getBaseActivity().switchInnerFragment(
                        SendMessageFragment.newInstance(null), 0, 0, 0, 0), getBaseActivity())));
        // Each new attendee rebinds every row, so the ownership check in bindPost uses the new
        // one.
        addOnDestroyViewSubscription(myAttendeeDataset.getUpdates()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(attendee -> {
                    me = attendee;
                    recyclerView.getAdapter().notifyDataSetChanged();
                }, e -> Timber.e(e, "no attendee")));
        addOnDestroyViewSubscription(agregator.items()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showItems, e -> Timber.e(e, "cannot load the timeline")));
        // The subscription to the item stream is made before this call, so the list that the
        // refresh produces goes to showItems.
        agregator.refresh();
    }

    private void showItems(List<Object> timeline) {
        // Every emitted list ends a swipe refresh, whatever started the load.
        swipeRefreshLayout.setRefreshing(false);
        // The old list is replaced in full rather than merged, and then every row is bound again.
        items.clear();
        items.addAll(timeline);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    /** The page after the last post. */
    void loadMore() {
        // Walks back from the end, past any trailing polls or ads, to the last post, whose cursor
        // marks where the next page starts; with no post in the list nothing is requested.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i) instanceof AbstractTimeLineContentItem) {
                agregator.loadMore(((AbstractTimeLineContentItem) items.get(i)).cursor);
                return;
            }
        }
    }

    /**
     * LikesListFragment gets its fields set directly: the content id, whether the item is a photo,
     * and the like count to show.
     */
    private void openLikes(AbstractTimeLineContentItem item) {
        LikesListFragment likes = new LikesListFragment();
        likes.itemId = item.getContent().id;
        likes.isPhotoTimeline = item instanceof AbstractTimeLineContentItem.Photo;
        likes.likesCount = item.getContent().likes;
        getBaseActivity().switchInnerFragment(likes, 0, 0, 0, 0);
    }

    private void bindPost(View row, AbstractTimeLineContentItem item) {
        AbstractTimeLineContentItem.Content content = item.getContent();
        // The owner name is empty when the post has no owner or the owner has no badge.
        String owner = content.owner == null || content.owner.badge == null ? "" : content.owner.badge.attrs.name;
        ((TextView) row.findViewById(R.id.post_owner)).setText(owner);
        ((TextView) row.findViewById(R.id.post_message)).setText(content.message);
        ImageView photo = (ImageView) row.findViewById(R.id.post_photo);
        photo.setVisibility(content.imageUrl == null ? View.GONE : View.VISIBLE);
        Picasso.with(getContext()).load(content.imageUrl).placeholder(R.drawable.placeholder_photo).into(photo);
        TextView likes = (TextView) row.findViewById(R.id.likes_count);
        // The plural form is picked by the like count, which also fills the placeholder; with 3
        // likes the locale's form for 3 is chosen and shows the number 3.
        likes.setText(getResources().getQuantityString(R.plurals.likes, content.likes, content.likes));
        likes.setOnClickListener(v -> openLikes(item));
        // Rows are recycled, so the helper made for a row is stored in its tag and reused on every
        // later bind; only setContent and attach run each time.
        SocialActionHelper actions = (SocialActionHelper) row.getTag();
        if (actions == null) {
            actions = new SocialActionHelper(getBaseActivity().getAppStageComponent(), row);
            row.setTag(actions);
        }
        // Own only when both the attendee and the owner are known and their ids are equal; false
        // while either is null.
        boolean own = me != null && content.owner != null && me.id.equals(content.owner.id);
        actions.setContent(new SocialContentWrapper(content), item instanceof AbstractTimeLineContentItem.Photo, own);
        actions.attach(getBaseActivity(), new SocialActionHelper.SocialActionListener() {
            @Override
            public void onLike(boolean liked) {
                likes.setText(getResources().getQuantityString(R.plurals.likes, content.likes, content.likes));
                ((CheckedTextView) row.findViewById(R.id.likeButton)).setChecked(liked);
            }

            @Override
            public void onComment() {
                // Commenting and editing open the same details screen; only the edit flag differs.
                getBaseActivity().switchInnerFragment(PhotoDetailsFragment.newInstance(item, false), 0, 0, 0, 0);
            }

            @Override
            public void onEdit() {
                getBaseActivity().switchInnerFragment(PhotoDetailsFragment.newInstance(item, true), 0, 0, 0, 0);
            }

            @Override
            public void onComplain() {
                // After a complaint, and after a hide below, the whole timeline is fetched again,
                // so the change shows up through a new list.
                agregator.refresh();
            }

            @Override
            public void onHide(boolean hidden) {
                agregator.refresh();
            }
        });
    }

    private class TimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            Object item = items.get(position);
            // Anything that is neither a poll nor an ad counts as a post, and onBindViewHolder
            // casts it to AbstractTimeLineContentItem.
            return item instanceof QuickPollTimeLineItem ? TYPE_POLL : item instanceof Advertisement ? TYPE_AD : TYPE_POST;
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Polls and ads both use item_activity, whose root onBindViewHolder casts to a
            // TextView.
            int layout = viewType == TYPE_POST ? R.layout.item_post : R.layout.item_activity;
            // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps the row.
            return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false)) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            Object item = items.get(position);
            if (item instanceof QuickPollTimeLineItem) {
                ((TextView) holder.itemView).setText(((QuickPollTimeLineItem) item).question);
                // Every poll row opens SessionPollsFragment with null, whichever poll was tapped.
                holder.itemView.setOnClickListener(v -> getBaseActivity().switchInnerFragment(
                        SessionPollsFragment.newInstance(null), 0, 0, 0, 0));
            } else if (item instanceof Advertisement) {
                ((TextView) holder.itemView).setText(((Advertisement) item).title);
            } else {
                bindPost(holder.itemView, (AbstractTimeLineContentItem) item);
            }
        }
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
