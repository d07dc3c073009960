/*
 * Lists polls with vote buttons. On each view creation it loads polls for the session id in its
 * arguments, or for the timeline when none is set, and rebuilds the list on the main thread. Each
 * option becomes a button labelled with its text and vote count. A tap sends the vote and, on
 * success, reloads the whole list so the counts refresh. Both requests are registered with
 * addOnDestroyViewSubscription and report failures through Utils.userError.
 */
package com.brivivel.android.app.fragments.schedule;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.PollsListResponse;
import com.brivivel.android.app.model.timeline.quickpoll.QuickPollTimeLineItem;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;

import rx.android.schedulers.AndroidSchedulers;

/**
 * The polls of a session, or of the timeline when no session is given: each option shows its
 * votes, and picking one votes for it.
 */
public class SessionPollsFragment extends BaseAppFragment implements AppStageInjectable {
    /**
     * The argument key is prefixed with the class name so it stays distinct from other keys in the
     * same bundle.
     */
    private static final String PARAM_SESSION = "SessionPollsFragment.PARAM_SESSION";

    SocialProvider socialProvider;
    KeenHelper keenHelper;
    HubSettingsReactiveDataset hubSettingsReactiveDataset;

    /** A null session lists the timeline's polls. */
    public static SessionPollsFragment newInstance(String sessionId) {
        Bundle args = new Bundle();
        // Bundle.putString accepts null, so newInstance(null) stores a null session and load()
        // takes the timeline branch.
        args.putString(PARAM_SESSION, sessionId);
        SessionPollsFragment fragment = new SessionPollsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_session_polls;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.polls);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        load();
    }

    private void load() {
        // Missing arguments are handled too: a fragment built without newInstance also lists the
        // timeline's polls.
        String session = getArguments() == null ? null : getArguments().getString(PARAM_SESSION);
        addOnDestroyViewSubscription((session == null ? socialProvider.pollsForTimeline() : socialProvider.pollsForSession(session))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showPolls, e -> Utils.userError(getActivity(), e, getString(R.string.unknown_error), "polls")));
    }

    private void showPolls(PollsListResponse polls) {
        ViewGroup list = (ViewGroup) getView().findViewById(R.id.items);
        // The container is cleared first, so that the reload after a vote replaces rows instead of
        // duplicating them.
        list.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (QuickPollTimeLineItem poll : polls.items) {
            // The question row is inflated with its parent but not attached, so addView controls
            // where it goes, ahead of its options.
            TextView question = (TextView) inflater.inflate(R.layout.item_activity, list, false);
            question.setText(poll.question);
            list.addView(question);
            for (int i = 0; i < poll.options.size(); i++) {
                // The loop index is copied into an effectively final local, so each button's
                // lambda keeps its own option index.
                int pick = i;
                Button option = (Button) inflater.inflate(R.layout.item_poll_option, list, false);
                // The votes list may be shorter than the options list, and missing entries show 0;
                // for example, options [A, B, C] with votes [4, 1] label C with 0.
                int votes = i < poll.votes.size() ? poll.votes.get(i) : 0;
                option.setText(getString(R.string.poll_option, poll.options.get(i), votes));
                option.setOnClickListener(v -> vote(poll, pick));
                list.addView(option);
            }
        }
    }

    /** Votes for the option at the 0-based index. */
    void vote(QuickPollTimeLineItem poll, int index) {
        // The index is the option's position in poll.options, captured when its button was built.
        // The success value is ignored and the list is fetched again.
        addOnDestroyViewSubscription(socialProvider.vote(poll.id, index)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ids -> load(), e -> Utils.userError(getActivity(), e, getString(R.string.unknown_error), "vote")));
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
