/*
 * Shows an attendee's badge details and their activity, loading it a page at a time. onCreate
 * reads the attendee from the navigation params and builds an ItemStreamer that fetches activity
 * by cursor for that attendee. Each loadMore hands the current list and the cursor of its last
 * item to the streamer, and showActivity takes the list that comes back as the new whole list and
 * redraws every row.
 */
package com.brivivel.android.app.fragments.attendees;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.model.attendee.AttendeeActivityItemsResponse;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentItem;
import com.brivivel.android.app.providers.ItemStreamer;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.AttendeeParams;
import com.brivivel.android.app.utils.AppStageInjectable;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

/**
 * An attendee's badge and their activity: what they posted in the event, page after page.
 */
public class AttendeeProfileFragment extends BaseAppFragment
        implements ParametrizedFragment<AttendeeParams>, AppStageInjectable {
    /**
     * Page size sent with each load action.
     */
    private static final int PAGE = 20;

    SocialProvider socialProvider;

    private Attendee attendee;
    private ItemStreamer<AbstractTimeLineContentItem, AttendeeActivityItemsResponse> streamer;
    /**
     * Replaced, not appended to, by showActivity; the cursor of its last item is where the next
     * load starts.
     */
    private List<AbstractTimeLineContentItem> activity = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attendee_profile;
    }

    @Override
    public String getTitle(Context context) {
        // The title is null until onCreate sets the attendee, and also when the attendee has no
        // badge.
        return attendee == null || attendee.badge == null ? null : attendee.badge.attrs.name;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AttendeeParams params = getContentParams(this);
        attendee = params.attendee();
        // Built in onCreate rather than per view, so the streamer lasts across view rebuilds
        // together with the activity list.
        streamer = ItemStreamer.createStreamer(cursor -> socialProvider.activityFetch(cursor, attendee.id));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a badge a new BadgeAttributes is used, so the three fields get its default
        // values.
        BadgeAttributes attrs = attendee.badge == null ? new BadgeAttributes() : attendee.badge.attrs;
        ((TextView) view.findViewById(R.id.attendee_name)).setText(attrs.name);
        ((TextView) view.findViewById(R.id.attendee_company)).setText(attrs.company);
        ((TextView) view.findViewById(R.id.attendee_position)).setText(attrs.position);
        view.findViewById(R.id.load_more).setOnClickListener(v -> loadMore());
        // The first load; activity is still empty, so the load action carries a null cursor.
        loadMore();
    }

    private void loadMore() {
        // For a list of 20 items the cursor of item 20 is sent, and the streamer returns the list
        // that showActivity then draws.
        String last = activity.isEmpty() ? null : activity.get(activity.size() - 1).cursor;
        addOnDestroyViewSubscription(streamer.applyAction(activity,
                new ItemStreamer.LoadAction(last, ItemStreamer.LoadAction.NEXT, PAGE), item -> true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showActivity, e -> Timber.e(e, "cannot load the activity")));
    }

    private void showActivity(List<AbstractTimeLineContentItem> items) {
        activity = items;
        // Every row is removed and inflated again, since the list passed in is the whole activity
        // and not only the new page.
        ViewGroup list = (ViewGroup) getView().findViewById(R.id.activity);
        list.removeAllViews();
        for (AbstractTimeLineContentItem item : items) {
            TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_activity, list, false);
            row.setText(item.getContent().message);
            list.addView(row);
        }
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        // socialProvider is read straight from the component rather than set through an inject
        // call.
        socialProvider = component.socialProvider();
    }
}
