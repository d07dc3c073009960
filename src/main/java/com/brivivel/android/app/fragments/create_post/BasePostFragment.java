/*
 * Holds the shared parts of the post form: the photo uri from the arguments, the text field's
 * mention trigger and the send menu. Typing a single @ at the end of the text opens the mention
 * picker as an inner screen, with this fragment as its target. When the picker returns an
 * attendee, the @ is replaced by a linked mention. Subclasses tie their subscriptions to the view
 * or to the whole screen through the two helpers.
 */
package com.brivivel.android.app.fragments.create_post;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import com.androidsocialnetworks.lib.SocialNetworkManager;
import com.brivivel.android.app.R;
import com.brivivel.android.app.data.reductor.meta.AppearanceSettings;
import com.brivivel.android.app.fragments.MentionsFragment;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.MentionsHelper;
import com.squareup.picasso.Target;
import com.yheriatovych.reductor.Cursor;

import java.util.List;

import rx.Subscription;

/**
 * The form of a new post: its text (an @ typed at the end picks an attendee to mention), its
 * photo and the networks to cross-post it to.
 */
public abstract class BasePostFragment extends BaseAppFragment implements AppStageInjectable, Target {
    /**
     * Arguments key of the photo uri; onCreate leaves photoUri null when there are no arguments or
     * no uri under this key.
     */
    private static final String PARAM_PHOTO_URI = "SendMessageFragment.PARAM_PHOTO_URI";
    /**
     * Request code that tells the picker's result apart from the results passed on to the
     * superclass.
     */
    private static final int MENTION_REQUEST = 33;

    EditText mEditText;
    /** Twitter, Facebook, LinkedIn and Chatter, in that order. */
    List<CheckBox> mSocialCheckboxes;
    ImageView mPhotoImageView;
    View deleteImage;

    ProfileReactiveDataset profileDataset;
    Cursor<AppearanceSettings.Colors> colorsCursor;

    protected Uri photoUri;
    protected boolean canSend = true;
    protected SocialNetworkManager socialManager;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_send_message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photoUri = getArguments() == null ? null : getArguments().getParcelable(PARAM_PHOTO_URI);
        socialManager = socialNetworkManager;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a single typed @ that ends the text counts: adding "@" to "hi" gives start
                // 2, count 1 and length 3, so the picker opens, while pasting "@x" (count 2) or
                // typing @ mid-text doesn't open it.
                if (count == 1 && s.charAt(start) == '@' && start + 1 == s.length()) {
                    openMentions();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    private void openMentions() {
        MentionsFragment mentions = MentionsFragment.newInstance(getString(R.string.mention_hint));
        // The target fragment and MENTION_REQUEST are how the picker's result comes back to
        // onActivityResult here.
        mentions.setTargetFragment(this, MENTION_REQUEST);
        getBaseActivity().switchInnerFragment(mentions, 0, 0, 0, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == MENTION_REQUEST) {
            // Any other outcome, such as a cancelled picker, leaves the text untouched, including
            // the typed @.
            if (resultCode == Activity.RESULT_OK && data.getBooleanExtra(MentionsFragment.RESULT_IS_ATTENDEE, false)) {
                Editable text = mEditText.getText();
                // Removes the last character, the @ that opened the picker, so that the mention
                // takes its place.
                text.delete(text.length() - 1, text.length());
                MentionsHelper.addMention(text, data.getStringExtra(MentionsFragment.RESULT_TEXT),
                        data.getStringExtra(MentionsFragment.RESULT_ATTENDEE_ID),
                        ContextCompat.getColor(getContext(), R.color.linkColor));
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_send, menu);
    }

    /** Shows the form as the hub settings say. */
    protected void subscribeSettings() {
    }

    /** Ends with the view. */
    protected void addSubscription(Subscription subscription) {
        addOnDestroyViewSubscription(subscription);
    }

    /** Ends with the screen. */
    protected void registerSubscription(Subscription subscription) {
        addOnDestroySubscription(subscription);
    }
}
