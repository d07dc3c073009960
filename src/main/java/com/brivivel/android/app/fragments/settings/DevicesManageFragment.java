/*
 * Lists the signed-in user's active sessions and lets the user log out of any one of them. Each
 * non-null profile from profileDataset's update stream supplies its activeSessions list. That list
 * is sorted and pushed into ProfileSessionsAdapter on the main thread. Pull-to-refresh calls
 * profileDataset.update() and stops the spinner on the first notification of any kind. Tapping a
 * row's logout view passes that session's token to socialProvider.logoutFrom and hands the result,
 * with the session's current flag, to the inherited showLogoutDialog. Every subscription made here
 * is passed to addOnDestroyViewSubscription.
 */
package com.brivivel.android.app.fragments.settings;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.base.ListRecyclerViewAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseLogoutFragment;
import com.brivivel.android.app.model.profile.ProfileSession;
import com.brivivel.android.app.utils.IdGenerator;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.decorators.DividerItemDecoration;

import java.util.Collections;

import org.joda.time.DateTimeZone;
import org.joda.time.Instant;
import org.joda.time.LocalDateTime;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class DevicesManageFragment extends BaseLogoutFragment {

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The listener is set before the adapter is attached. onBindViewHolder skips rows while
        // logoutListener is null, so rows bound before this call would get no click handler.
        ProfileSessionsAdapter adapter = new ProfileSessionsAdapter(getBaseActivity());
        adapter.setLogoutListener(s -> showLogoutDialog(socialProvider.logoutFrom(s.token),
                s.current));
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(ContextCompat.getDrawable(getActivity(),
                R.drawable.divider_guide_list)));

        mSwipeRefreshLayout.setColorSchemeResources(
                R.color.appearance_light_blue,
                R.color.appearance_green,
                R.color.appearance_yellow,
                R.color.appearance_red
        );
        // materialize turns onNext, onError and onCompleted into ordinary items, and first() takes
        // the earliest of them. The spinner is therefore reset even when update() fails or
        // completes without a value, and the error never reaches subscribe as an error.
        mSwipeRefreshLayout.setOnRefreshListener(() ->
                addOnDestroyViewSubscription(profileDataset.update()
                        .observeOn(AndroidSchedulers.mainThread())
                        .materialize()
                        .first()
                        .subscribe(ignored -> {
                            mSwipeRefreshLayout.setRefreshing(false);
                        }))
        );
        // Null profiles are dropped before map reads profile.activeSessions. observeOn puts the
        // sort and adapter.swap on the main thread, where the RecyclerView may be touched.
        addOnDestroyViewSubscription(profileDataset.getUpdates()
                .filter(RxUtils.notNull)
                .map(profile -> profile.activeSessions)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(profileSessions -> {
                    // current device first, the rest ordered by token
                    Collections.sort(profileSessions,
                            (s1, s2) -> s1.current ? -1 : s2.current ? 1 : s1.token.compareTo(s2.token));
                    adapter.swap(profileSessions);
                }));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_manage_devices;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.manage_devices);
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }

    /**
     * Has one view type and uses stable ids derived from each session's token.
     */
    static class ProfileSessionsAdapter extends ListRecyclerViewAdapter<ProfileSession,
            RecyclerView.ViewHolder> {
        /**
         * getItemId asks this for an id per token. Stable ids need the same token to map to the
         * same id on every call.
         */
        private IdGenerator<String> idGenerator = new IdGenerator<>();
        private Context context;
        /**
         * Optional. Rows bound while this is null get no logout click handler.
         */
        private Action1<ProfileSession> logoutListener;

        public ProfileSessionsAdapter(Context context) {
            this.context = context;
            setHasStableIds(true);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new SessionHolder(LayoutInflater.from(context).inflate(R.layout
                    .adapter_item_profile_session,
                    parent, false));
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ProfileSession session = getItem(position);
            SessionHolder sessionHolder = ((SessionHolder) holder);
            // latestActivity is parsed as an Instant and shifted to the device's default time zone
            // before aLongTimeAgoIn formats it. The parse is wrapped in Utils.nullSafe.
            LocalDateTime lastActivityDate = Utils.nullSafe(() -> Instant.parse(session.latestActivity)
                    .toDateTime(DateTimeZone.getDefault()).toLocalDateTime());
            String lastActivityTime = Utils.aLongTimeAgoIn(lastActivityDate, context);
            String currentDevice= context.getString(R.string.current_device);
            // A current session shows the current_device text instead of a time. lastActivityTime
            // is still computed for it.
            sessionHolder.mLastActive.setText(session.current
                    ?
                    currentDevice
                    :
                    context.getString(R.string.last_active, lastActivityTime));
            // With name "Work phone" and platform "android", the row reads "Work phone, android".
            // A null field prints as "null".
            sessionHolder.mDeviceName.setText(String.format("%s, %s",
                    session.name, session.platform));
            // Holders are reused, so rebinding replaces the previous click handler with one for
            // the new row's session.
            if (logoutListener != null) {
                sessionHolder.mLogout.setOnClickListener(view -> logoutListener.call(session));
            }
        }

        @Override
        public long getItemId(int position) {
            // Ties a row's id to its token rather than its position, so reordering after a sort or
            // swap keeps ids matched to sessions.
            return idGenerator.getId(getItem(position).token);
        }

        @Override
        public int getItemViewType(int position) {
            // Every row uses the single SessionHolder layout, so onBindViewHolder casts the holder
            // without checking.
            return 0;
        }

        public void setLogoutListener(Action1<ProfileSession> logoutListener) {
            this.logoutListener = logoutListener;
        }

        static class SessionHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.device_name)
            TextView mDeviceName;
            @BindView(R.id.last_active)
            TextView mLastActive;
            @BindView(R.id.logout)
            View mLogout;

            public SessionHolder(View itemView) {
                super(itemView);
                // Binds the three row views from the inflated item, so SessionHolder must be given
                // an adapter_item_profile_session view.
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
