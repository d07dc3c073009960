/*
 * Lets the user pick an attendee to mention, starting from a field prefilled with "@" and,
 * optionally, text being edited. Each pause in typing asks the presenter to load matching
 * attendees, and the presenter calls back through the View methods. Choosing an attendee returns
 * its name and id; exiting returns the typed text. Both paths call the target fragment's
 * onActivityResult directly with RESULT_OK and then close, so the caller must set a target
 * fragment. The presenter is attached only between onStart and onStop.
 */
package com.brivivel.android.app.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.adapters.MentionsAdapter;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.attendee.AttendeeStripped;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.attendees.MentionAttendeesPresenter;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.widget.decorators.DividerItemDecoration;
import com.jakewharton.rxbinding.widget.RxTextView;

import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.android.schedulers.AndroidSchedulers;

public class MentionsFragment extends BaseAppFragment implements MentionAttendeesPresenter.View, AppStageInjectable {

    /**
     * Holds the text getTitle returns.
     */
    private static final String PARAM_TITLE = "MentionsFragment.PARAM_TITLE";

    /**
     * Optional text appended after "@"; its presence alone sets RESULT_IS_EDITED in every result.
     */
    private static final String PARAM_EDIT = "MentionsFragment.PARAM_EDIT";

    /**
     * RESULT_TEXT and RESULT_IS_EDITED are always sent; RESULT_IS_ATTENDEE and RESULT_ATTENDEE_ID
     * are sent only when an attendee is picked.
     */
    public static final String RESULT_TEXT = "MentionsFragment.RESULT_TEXT";
    public static final String RESULT_IS_EDITED = "MentionsFragment.RESULT_IS_EDITED";
    public static final String RESULT_IS_ATTENDEE = "MentionsFragment.RESULT_IS_ATTENEE";
    public static final String RESULT_ATTENDEE_ID = "MentionsFragment.RESULT_ATTENDEE_ID";

    MentionAttendeesPresenter presenter;

    @BindView(R.id.mention)
    EditText mention;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private MentionsAdapter mentionsAdapter;

    public static MentionsFragment newInstance(String title) {
        return newInstance(title, null);
    }

    public static MentionsFragment newInstance(String title, String edit) {
        final Bundle args = new Bundle();
        args.putString(PARAM_TITLE, title);
        // A null or empty edit is not stored, so the result then reports not edited.
        if (!TextUtils.isEmpty(edit)) {
            args.putString(PARAM_EDIT, edit);
        }

        final MentionsFragment f = new MentionsFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mentions;
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.attachView(this);
    }

    @Override
    public void onStop() {
        presenter.detachView();
        super.onStop();
    }

    @Override
    public void showAttendees(List<AttendeeStripped> attendees) {
        // For example, "@ann " with no match exits with that text, while "@ann" with no match
        // stays open; the empty list is still swapped in afterwards.
        if (attendees.isEmpty() && mention.getText().toString().endsWith(" ")) {
            // no attendees for this mention, exiting
            exit();
        }
        mentionsAdapter.swap(attendees);
    }

    @Override
    public void setAttendeesSettings(HubSettings settings) {
        // Applies the hub's choices to hide company and position in each row.
        mentionsAdapter.setProfileFieldsVisibility(settings.hideProfileCompany, settings.hideProfilePosition);
    }

    @Override
    public void mentionAttendee(AttendeeStripped a) {
        Intent intent = new Intent();
        intent.putExtra(RESULT_TEXT, a.getName());
        intent.putExtra(RESULT_IS_ATTENDEE, true);
        intent.putExtra(RESULT_ATTENDEE_ID, a.getId());
        // True only when the fragment was created with a non-empty edit.
        intent.putExtra(RESULT_IS_EDITED,
                getArguments() != null && getArguments().containsKey(PARAM_EDIT));
        // The target receives the result synchronously, before closeFragment runs.
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        closeFragment();
    }

    @Override
    public void showLoadingError() {
        Toast.makeText(getActivity(), "Mention load error", Toast.LENGTH_SHORT).show(); //todo move to res
    }

    @Override
    public void closeView() {
        exit();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Set before the subscription below, which also receives this initial text.
        mention.setText("@");

        mentionsAdapter = new MentionsAdapter(getActivity());
        mentionsAdapter.setOnItemClickListener(a -> presenter.attendeeClicked(a));
        recyclerView.setAdapter(mentionsAdapter);
        final Drawable divider = getResources().getDrawable(R.drawable.divider_guide_list);
        recyclerView.addItemDecoration(new DividerItemDecoration(divider));

        // The initial "@" and the appended edit usually arrive within 100 ms, so they collapse
        // into one query for the combined text.
        addOnDestroyViewSubscription(RxTextView.textChanges(mention)
                /* wait to 100 ms of quiet typing before updating */
                .debounce(100L, TimeUnit.MILLISECONDS)
                .map(text -> text.toString())
                .distinctUntilChanged()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(word -> { presenter.loadAttendee(word); }));

        if (getArguments() != null && getArguments().containsKey(PARAM_EDIT)) {
            final Editable text = mention.getText();
            text.append(getArguments().getString(PARAM_EDIT));
        }

        // Posted so that focus and the cursor at the end are applied once the view is attached.
        mention.post(new Runnable() {
            @Override
            public void run() {
                mention.requestFocus();
                mention.setSelection(mention.getText().length());
            }
        });
    }

    @Override
    protected boolean shouldHideSoftInputOnPause() {
        // Tells the base fragment to keep the soft keyboard open when paused.
        return false;
    }

    /**
     * Returns the raw typed text, with no attendee flags or id.
     */
    public void exit() {
        Intent intent = new Intent();
        intent.putExtra(RESULT_TEXT, mention.getText().toString());
        intent.putExtra(RESULT_IS_EDITED,
                getArguments() != null && getArguments().containsKey(PARAM_EDIT));
        getTargetFragment().onActivityResult(getTargetRequestCode(), Activity.RESULT_OK, intent);
        closeFragment();
    }

    @OnClick(R.id.exit)
    @SuppressWarnings("unused")
    public void onExitClick() {
        // Goes through the presenter, which can reply with closeView and so reach exit.
        presenter.closeClicked();
    }

    @Override
    public String getTitle(Context context) {
        // Expects arguments to exist, which both newInstance overloads guarantee.
        return getArguments().getString(PARAM_TITLE);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
