/*
 * Shows one timeline post or photo with its replies, lets the user send a reply and, in edit mode,
 * save new text for it. newInstance stores the content id, whether the item is a photo and the
 * edit flag in the arguments, and every later step reads them back from there instead of keeping
 * the item itself. onViewCreated wires the buttons and calls load, which fetches the thread of the
 * right kind and hands it to show. A sent reply or a saved edit calls load again, so the screen is
 * redrawn from the fetched thread. The last thread shown is kept in details, and save reads its
 * image URL.
 */
package com.brivivel.android.app.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.data.reductor.AppSettings;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.keen.KeenHelper;
import com.brivivel.android.app.model.timeline.AbstractTimeLineContentItem;
import com.brivivel.android.app.model.timeline.TimelineDetails;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.MyAttendeeDataset;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Utils;
import com.squareup.picasso.Picasso;
import com.yheriatovych.reductor.Cursor;

import java.util.Collections;

import rx.android.schedulers.AndroidSchedulers;

/**
 * A post or photo with its comments: the user replies here, and its owner edits its text.
 */
public class PhotoDetailsFragment extends BaseAppFragment implements AppStageInjectable {
    /**
     * The class-name prefix keeps these keys apart from any other keys in the same arguments
     * Bundle.
     */
    private static final String PARAM_ID = "PhotoDetailsFragment.PARAM_ID";
    private static final String PARAM_PHOTO = "PhotoDetailsFragment.PARAM_PHOTO";
    private static final String PARAM_EDIT = "PhotoDetailsFragment.PARAM_EDIT";

    KeenHelper keenHelper;
    SocialProvider socialProvider;
    MyAttendeeDataset myAttendeeDataset;
    Cursor<AppSettings.State> appSettingsCursor;
    LocalTimelineManager localTimelineManager;

    /**
     * Set by show from the last fetched thread, and null until a fetch has succeeded, a case save
     * allows for.
     */
    private TimelineDetails details;

    /** Editing shows the post's text to change it. */
    public static PhotoDetailsFragment newInstance(AbstractTimeLineContentItem item, boolean edit) {
        Bundle args = new Bundle();
        args.putString(PARAM_ID, item.getContent().id);
        args.putBoolean(PARAM_PHOTO, item instanceof AbstractTimeLineContentItem.Photo);
        args.putBoolean(PARAM_EDIT, edit);
        PhotoDetailsFragment fragment = new PhotoDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private boolean isPhoto() {
        return getArguments().getBoolean(PARAM_PHOTO);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_post_details;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.comment);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The edit field and the save button appear only in edit mode; the reply field and send
        // button keep the visibility the layout gives them in both modes.
        view.findViewById(R.id.edit_post).setVisibility(getArguments().getBoolean(PARAM_EDIT) ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.save_post).setVisibility(getArguments().getBoolean(PARAM_EDIT) ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.send_reply).setOnClickListener(v -> reply());
        view.findViewById(R.id.save_post).setOnClickListener(v -> save());
        // The view exists by this point, so show can reach its children through getView when the
        // fetch returns.
        load();
    }

    private void load() {
        String id = getArguments().getString(PARAM_ID);
        // The photo flag picks which thread fetch runs, and the result is observed on the main
        // thread because show changes views.
        addOnDestroyViewSubscription((isPhoto() ? socialProvider.fetchTimelinePhotoThread(id) : socialProvider.fetchTimelinePostThread(id))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::show, e -> Utils.userError(getActivity(), e, getString(R.string.unknown_error), "thread")));
    }

    private void show(TimelineDetails details) {
        this.details = details;
        View view = getView();
        ((TextView) view.findViewById(R.id.post_message)).setText(details.content.message);
        ImageView photo = (ImageView) view.findViewById(R.id.post_photo);
        photo.setVisibility(details.content.imageUrl == null ? View.GONE : View.VISIBLE);
        Picasso.with(getContext()).load(details.content.imageUrl).placeholder(R.drawable.placeholder_photo).into(photo);
        ((EditText) view.findViewById(R.id.edit_post)).setText(details.content.message);
        ViewGroup replies = (ViewGroup) view.findViewById(R.id.replies);
        // Cleared first so a reload after a reply or an edit replaces the rows instead of adding a
        // second copy of them.
        replies.removeAllViews();
        for (AbstractTimeLineContentItem.Content reply : details.replies) {
            TextView row = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_activity, replies, false);
            row.setText(reply.message);
            replies.addView(row);
        }
    }

    private void reply() {
        EditText text = (EditText) getView().findViewById(R.id.reply_text);
        // Trimmed, so a reply of only spaces counts as empty and is not sent.
        String message = text.getText().toString().trim();
        if (message.isEmpty()) {
            return;
        }
        addOnDestroyViewSubscription(socialProvider.replyTo(getArguments().getString(PARAM_ID), message)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ids -> {
                    // On success the field is emptied and the whole thread fetched again, which
                    // brings the new reply in through show.
                    text.setText("");
                    load();
                }, e -> Utils.userError(getActivity(), e, getString(R.string.unknown_error), "reply")));
    }

    private void save() {
        // The edited text is sent exactly as typed, without the trim a reply gets.
        String message = ((EditText) getView().findViewById(R.id.edit_post)).getText().toString();
        String id = getArguments().getString(PARAM_ID);
        // The image URL of the last shown thread is sent back unchanged; if no thread has loaded
        // yet it goes as null.
        String image = details == null ? null : details.content.imageUrl;
        // The edit call built for a photo or a post, with an empty list as its last argument, goes
        // through localTimelineManager.edit, and a reload follows once it succeeds.
        addOnDestroyViewSubscription(localTimelineManager.edit(isPhoto()
                ? socialProvider.timelineEditPhoto(id, message, image, Collections.emptyList())
                : socialProvider.timelineEditPost(id, message, image, Collections.emptyList()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ids -> load(), e -> Utils.userError(getActivity(), e, getString(R.string.unknown_error), "edit")));
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        component.inject(this);
    }
}
