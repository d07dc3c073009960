/*
 * Builds the new-post screen: a text box, an optional photo and four share checkboxes for Twitter,
 * Facebook, LinkedIn and Chatter, which all use the same 0 to 3 index order. Hub settings updates
 * decide which checkboxes show and, the first time they arrive, append the hub's hashtags to the
 * text. The photo is loaded through Picasso with the fragment as its target, so the three target
 * callbacks drive the image view and the delete button. Sending posts through the timeline manager
 * with the checked networks and a per-network cross-posting map, then closes the screen.
 */
package com.brivivel.android.app.fragments.create_post;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.Toast;

import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.androidsocialnetworks.lib.impl.FacebookSocialNetwork;
import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.model.SocialNetwork;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.timeline.LocalTimelineManager;
import com.brivivel.android.app.utils.FlowUtils;
import com.brivivel.android.app.utils.MentionsHelper;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.utils.rx.SocialManagerUtils;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import timber.log.Timber;

public class SendMessageFragment extends BasePostFragment {

    SocialProvider socialProvider;

    ObjectMapper objectMapper;

    FlowUtils flowUtils;

    LocalTimelineManager timelineManager;

    HubSettingsReactiveDataset hubSettingsDataset;

    /**
     * Set after the first settings update so later updates only refresh checkbox visibility and
     * never append the hashtags a second time.
     */
    private boolean mHashTagsAdded = false;

    private static final String PARAM_PHOTO_URI = "SendMessageFragment.PARAM_PHOTO_URI";

    /**
     * The photo Uri may be null, which makes this a text-only post.
     */
    public static SendMessageFragment newInstance(Uri uri) {
        Bundle args = new Bundle();
        args.putParcelable(PARAM_PHOTO_URI, uri);
        SendMessageFragment fragment = new SendMessageFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.timeline_new_post);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setHasOptionsMenu(true);
        getBaseActivity().setupTitle(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The null filter skips empty updates, so both the hashtag step and the visibility step
        // only run once real settings exist.
        addSubscription(hubSettingsDataset.getUpdates()
                .observeOn(AndroidSchedulers.mainThread())
                .filter(RxUtils.notNull)
                .subscribe(settings -> {
                    if (!mHashTagsAdded) {
                        List<String> hashtags = settings.hashtags;
                        StringBuilder tagsBuilder = new StringBuilder();
                        for (String word : hashtags) {
                            if (!TextUtils.isEmpty(word)) {
                                // Tags that lack a leading '#' get one, and each tag is preceded
                                // by one space. For example, hashtags ["sale", "#new", ""] give "
                                // #sale #new", because the empty entry is skipped.
                                tagsBuilder.append(word.startsWith("#") ? ' ' : " #").append(word);
                            }
                        }
                        mEditText.append(tagsBuilder.toString());
                        // Puts the cursor before the appended tags, so the user's text goes in
                        // front of them.
                        mEditText.setSelection(0);
                        mHashTagsAdded = true;
                    }
                    setSocialNetworksVisibility(settings);
                }));
        loadPhoto();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Focus and the keyboard are requested 200 ms after resume, on the main thread, not
        // straight away.
        addSubscription(Observable.timer(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ignored -> { Utils.requestFocusAndKeyboard(mEditText); }));
    }

    /**
     * Checkbox indexes must match getSocialNetworkByIndex and crossPosting. LinkedIn is shown only
     * while no photo is attached.
     */
    private void setSocialNetworksVisibility(HubSettings settings) {
        mSocialCheckboxes.get(0).setVisibility(settings.twitterSharing ? View.VISIBLE : View.GONE);
        mSocialCheckboxes.get(1).setVisibility(settings.facebookSharing ? View.VISIBLE : View.GONE);
        mSocialCheckboxes.get(2).setVisibility((settings.linkedinSharing && (photoUri == null)) ? View.VISIBLE : View.GONE);
        mSocialCheckboxes.get(3).setVisibility(settings.chatterSharing ? View.VISIBLE : View.GONE);
    }

    /**
     * Re-reads the settings so checkbox visibility follows the current photoUri, then reloads the
     * image view. onDeleteImageClick relies on this after it clears the photo.
     */
    @Override
    protected void subscribeSettings() {
        addSubscription(hubSettingsDataset.getUpdates()
                .observeOn(AndroidSchedulers.mainThread())
                .filter(RxUtils.notNull)
                .subscribe(this::setSocialNetworksVisibility));
        loadPhoto();
    }

    /**
     * Results come back through onPrepareLoad, onBitmapLoaded and onBitmapFailed below. NO_CACHE
     * skips Picasso's memory cache, and the image is cropped to margin_large on both sides.
     */
    protected void loadPhoto() {
        Picasso.with(getActivity())
                .load(photoUri)
                .placeholder(R.drawable.ic_add_photo)
                .centerCrop()
                .resizeDimen(R.dimen.margin_large, R.dimen.margin_large)
                .memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(this);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Only the send item is handled here. Any other item goes to the superclass, and its
        // result is returned.
        boolean result = true;
        switch (item.getItemId()) {
            case R.id.send:
                sendMessage();
                break;
            default:
                result = super.onOptionsItemSelected(item);
                break;
        }
        return result;
    }

    public void sendMessage() {
        if (!Utils.isNetworkAvailable(getActivity())) {
            Utils.showAlert(getActivity(), getString(R.string.alert), getString(R.string.no_internet_connection));
        } else {

            // The whole send step runs inside flowUtils.loginedAction, and the returned
            // subscription is tied to this fragment.
            addSubscription(flowUtils.loginedAction(
                    () -> {
                        Editable editable = mEditText.getText();
                        String message = editable.toString();

                        // A post needs text or a photo. With neither, only a toast is shown and
                        // nothing is sent.
                        if ((null == photoUri) && TextUtils.isEmpty(message)) {
                            Toast.makeText(getActivity(), getString(R.string.message_is_empty), Toast.LENGTH_SHORT).show();
                        } else {
                            // canSend is cleared before posting and is not set back here, so a
                            // second tap cannot create a duplicate post.
                            if (canSend) {
                                canSend = false;
                                List mentions = new ArrayList<>(MentionsHelper.findMentions(editable));

                                List<com.androidsocialnetworks.lib.SocialNetwork> selectedNetworks = new ArrayList<>();
                                // Checkbox position i maps to a network through
                                // getSocialNetworkByIndex, so list order decides which network
                                // each checked box means.
                                for (int i = 0; i < mSocialCheckboxes.size(); i++) {
                                    CheckBox checkBox = mSocialCheckboxes.get(i);
                                    if (checkBox.isChecked()) {
                                        selectedNetworks.add(getSocialNetworkByIndex(i));
                                    }
                                }

                                // Every network in crossPosting gets an entry, keyed by its name.
                                // For example, with Twitter and Chatter checked the map is
                                // twitter=true, facebook=false, linkedin=false, chatter=true.
                                Map<String, Boolean> crossingSocAcc = new HashMap<>();
                                for (SocialNetwork socialNetwork : crossPosting) {
                                    com.androidsocialnetworks.lib.SocialNetwork socialManagerNetwork = Utils.getSocialNetworkByBrivivelSn(socialManager, socialNetwork);
                                    crossingSocAcc.put(
                                            socialNetwork.name(),
                                            selectedNetworks.contains(socialManagerNetwork)
                                    );
                                }
                                // With no photo the post is created from the text alone. Otherwise
                                // the photo Uri is passed as well.
                                if (photoUri == null) {
                                    timelineManager.createPost(message, mentions, selectedNetworks, crossingSocAcc);
                                } else {
                                    timelineManager.createPhoto(message, photoUri, mentions, selectedNetworks, crossingSocAcc);
                                }
                                closeFragment();
                                getBaseActivity().supportInvalidateOptionsMenu();
                                // After the fragment closes, the keyboard is hidden using the text
                                // box's window token.
                                InputMethodManager imm = (InputMethodManager)getBaseActivity().getSystemService(
                                        Context.INPUT_METHOD_SERVICE);
                                imm.hideSoftInputFromWindow(mEditText.getWindowToken(), 0);
                            }
                        }
                    }, getBaseActivity()
            ));
        }
    }

    @OnCheckedChanged
    protected void socialButtonChanged(CheckBox checkBox, boolean checked) {
        // Only checking a box starts a login. Unchecking it, including the uncheck done in the
        // error path below, does nothing here.
        if (checked) {
            final int position = mSocialCheckboxes.indexOf(checkBox);
            com.androidsocialnetworks.lib.SocialNetwork socialNetwork = getSocialNetworkByIndex(position);
            // If login succeeds, the network check routine starts with the profile, social
            // provider and object mapper.
            addSubscription(SocialManagerUtils
                    .loginObservable(socialNetwork)
                    .subscribe(ignored -> {
                        if (socialNetwork instanceof FacebookSocialNetwork) {
                            ((FacebookSocialNetwork) socialNetwork).p();
                        }
                        registerSubscription(SocialManagerUtils.startSNcheckRoutine(
                                SendMessageFragment.this.getActivity(),
                                socialNetwork,
                                profileDataset,
                                socialProvider,
                                objectMapper
                        ));
                    }, throwable -> {
                        // On login failure the box is unchecked, so the post will not include that
                        // network, and a toast tells the user.
                        checkBox.setChecked(false);
                        Toast.makeText(getActivity(), R.string.can_not_connect_to_sn, Toast.LENGTH_SHORT).show();
                        Timber.w(throwable, "Can not connect to social network");
                    }));
        }
    }

    /**
     * Returns null for any position outside 0 to 3, such as the -1 that indexOf gives for a box
     * not in the list.
     */
    private com.androidsocialnetworks.lib.SocialNetwork getSocialNetworkByIndex(int position) {
        com.androidsocialnetworks.lib.SocialNetwork socialNetwork = null;

        switch (position) {
            case 0:
                socialNetwork = socialManager.getTwitterSocialNetwork();
                break;
            case 1:
                socialNetwork = socialManager.getFacebookSocialNetwork();
                break;
            case 2:
                socialNetwork = socialManager.getLinkedInSocialNetwork();
                break;
            case 3:
                socialNetwork = socialManager.getChatterSocialNetwork();
                break;
        }
        return socialNetwork;
    }

    @Override
    public void injectMembers(AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    /**
     * Order and membership must match the checkbox indexes, because sendMessage builds the
     * cross-posting map from this list.
     */
    private static List<SocialNetwork> crossPosting = Arrays.asList(
            SocialNetwork.twitter,
            SocialNetwork.facebook,
            SocialNetwork.linkedin,
            SocialNetwork.chatter
    );

    /**
     * Clearing the Uri and calling subscribeSettings again brings back the LinkedIn checkbox and
     * resets the image view through loadPhoto.
     */
    @OnClick
    public void onDeleteImageClick() {
        photoUri = null;
        subscribeSettings();
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
        mPhotoImageView.setImageBitmap(bitmap);
        deleteImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBitmapFailed(Drawable drawable) {
        // On failure the image view keeps what onPrepareLoad set. The delete button is still shown
        // so the user can drop the photo.
        deleteImage.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPrepareLoad(Drawable drawable) {
        mPhotoImageView.setImageDrawable(drawable);
        // INVISIBLE hides the delete button but keeps its layout space while loading.
        deleteImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroyView() {
        // Cancels the pending load before the views go away, so no target callback touches
        // destroyed views.
        Picasso.with(getActivity()).cancelRequest(this);
        super.onDestroyView();

    }
}
