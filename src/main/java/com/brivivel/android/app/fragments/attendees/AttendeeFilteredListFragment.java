/*
 * Lists the attendees that match the filter from the navigation params, sorted by name, and passes
 * the tapped one back to the screen that opened it. onViewCreated builds the adapter and its click
 * handler, then fetches one page from rpcApi and swaps its items into the adapter. The tap sets
 * the activity result and finishes the activity, and startInModalMode returns true for this
 * screen.
 */
package com.brivivel.android.app.fragments.attendees;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.AttendeeAdapter;
import com.brivivel.android.app.adapters.attendee.AttendeeSorting;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.providers.retroapi.RpcApi;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.AttendeeFilteredListParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.widget.controller.FollowBookmarkController;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The attendees that the filter lets through, by name; the one picked is given back as the
 * "attendee" extra.
 */
public class AttendeeFilteredListFragment extends BaseAppFragment
        implements AppStageInjectable, ParametrizedFragment<AttendeeFilteredListParams> {

    public RpcApi rpcApi;
    public FollowBookmarkController bookmarkController;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_attendee_filtered_list;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.new_conversation);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AttendeeAdapter adapter = new AttendeeAdapter(getActivity(), bookmarkController, false);
        adapter.setOnItemClickListener(attendee -> {
            // The result is set before finish, so RESULT_OK and the attendee go to whatever
            // started this activity for a result.
            getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("attendee", attendee));
            getActivity().finish();
        });
        RecyclerView list = (RecyclerView) view.findViewById(R.id.recycler_view);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        list.setAdapter(adapter);
        // The sorting goes as the NAME constant's name and the filter comes from the params; a
        // single request is made, and no further pages are fetched here.
        addOnDestroyViewSubscription(rpcApi.attendeesList(AttendeeSorting.NAME.name(), getContentParams(this).filter(), null)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(page -> adapter.swap(page.items()),
                        e -> Utils.userError(getActivity(), e, getString(R.string.couldnt_proceed_now_error_message), "attendees loading error")));
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
