/*
 * Builds the badge settings panel: it loads the profile's badge, the badge tags and the hub
 * settings, fills the text fields, shows interest tags the user can select, and manages the
 * avatar. The avatar flows through two BehaviorSubjects that hold observables. imageObservables
 * holds the icon source that is saved, and previewImageObservables holds local previews.
 * switchOnNext always follows the newest source pushed into either one. Picked images arrive
 * through the ImagePickerReceiver callbacks, are shown at once, then downloaded and uploaded.
 * saveProfile and hasChanges read the current field values through getNewOldBadges, and the parent
 * fragment must implement ProgressListener.
 */
package com.brivivel.android.app.fragments.settings;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindDimen;
import butterknife.BindView;

import com.brivivel.android.app.R;
import com.brivivel.android.app.activities.AccessCodeActivity;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.ImagePickFragment;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.ProfileDataBundle;
import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.model.profile.BadgeAttributes;
import com.brivivel.android.app.model.profile.tags.BadgeTag;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.SecurityApiException;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.BadgeTagsReactiveDataset;
import com.brivivel.android.app.providers.datasets.HubSettingsReactiveDataset;
import com.brivivel.android.app.providers.datasets.ProfileReactiveDataset;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.Triple;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.FloatLabelEditText;
import com.jakewharton.rxbinding.view.RxView;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.Target;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okio.Okio;

import org.apmem.tools.layouts.FlowLayout;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.subjects.BehaviorSubject;
import rx.subscriptions.Subscriptions;
import timber.log.Timber;

import standin.imagehost.ImageHost;

import static com.brivivel.android.app.utils.Utils.compareBy;
import static com.brivivel.android.app.utils.Utils.hideView;
import static com.brivivel.android.app.utils.Utils.nullSafe;
import static com.brivivel.android.app.utils.Utils.requestFocusAndKeyboard;
import static com.brivivel.android.app.utils.Utils.setValueIfEmpty;
import static com.brivivel.android.app.utils.Utils.showAlert;
import static com.brivivel.android.app.utils.Utils.userError;

/**
 * Renders name, position and company fields
 * Deals with user image uploads
 * and provides an interface for social leading on interaction
 *
 */
@SuppressWarnings("unused")
public class BadgePanelFragment extends BaseAppFragment implements
        ImagePickFragment.ImagePickerReceiver,
        AppStageInjectable {

    /**
     * Tag under which onCreate adds the ImagePickFragment child and under which
     * getImagePickFragment finds it again.
     */
    private static final String IMAGE_PICKER_TAG = "IMAGE_PICKER_TAG";
    /**
     * Bundle keys for the four fields that onSaveInstanceState writes and onViewCreated restores;
     * phone, email, website, location and bio are not saved here.
     */
    private static final String SAVE_STATE_FIRST_NAME = "BadgePanelFragment.SAVE_STATE_FIRST_NAME";
    private static final String SAVE_STATE_LAST_NAME = "BadgePanelFragment.SAVE_STATE_LAST_NAME";
    private static final String SAVE_STATE_COMPANY = "BadgePanelFragment.SAVE_STATE_COMPANY";
    private static final String SAVE_STATE_POSITION = "BadgePanelFragment.SAVE_STATE_POSITION";

    /**
     * The parent fragment is cast to this in onViewCreated, so a parent that does not implement it
     * fails there. Progress is shown when loading starts and hidden on each badge result or on
     * error.
     */
    interface ProgressListener {

        void showProgress();

        void hideProgress();
    }

    /**
     * Becomes true once the first combined badge, tags and settings result has been applied, and
     * never goes back to false.
     */
    public boolean isBadgeLoaded() {
        return mIsReady;
    }

    @Inject SocialProvider socialProvider;
    @Inject OkHttpClient httpClient;
    @Inject ProfileReactiveDataset profileDataset;
    @Inject BadgeTagsReactiveDataset badgeTagsDataset;
    @Inject HubSettingsReactiveDataset hubSettingsDataset;
    @Inject HoustonProvider houstonProvider;
    @BindDimen(R.dimen.margin_small) int smallMargin;
    @BindView(R.id.avatar_image_view) ImageView mAvatarImageView;
    @BindView(R.id.firstname_edit_text) FloatLabelEditText mFirstNameEditText;
    @BindView(R.id.lastname_edit_text) FloatLabelEditText mLastNameEditText;
    @BindView(R.id.position_edit_text) FloatLabelEditText mPositionEditText;
    @BindView(R.id.company_edit_text) FloatLabelEditText mCompanyEditText;
    @BindView(R.id.phone_edit_text) FloatLabelEditText mPhoneEditText;
    @BindView(R.id.email_edit_text) FloatLabelEditText mEmailEditText;
    @BindView(R.id.website_edit_text) FloatLabelEditText mWebsiteEditText;
    @BindView(R.id.location_edit_text) FloatLabelEditText mLocationEditText;
    @BindView(R.id.bio_edit_text) FloatLabelEditText mBioEditText;
    @BindView(R.id.bio_limit_text_view) TextView bioLimitTextView;
    @BindView(R.id.interests_tags_layout) FlowLayout mInterestsTagsLayout;
    @BindView(R.id.contact_info_text_view) TextView mContactInfoTextView;
    @BindView(R.id.interests_layout) View mInterestsLayout;
    @BindView(R.id.add_photo_view) View mAddPhotoView;
    @BindView(R.id.edit_avatar_image_view_background) View editPhotoLayout;

    /**
     * Sources of local previews, each emitting the picked URI string at once. They are merged only
     * into the display stream, so saveProfile never sees a preview URI.
     */
    private BehaviorSubject<Observable<String>> previewImageObservables = BehaviorSubject.create();
    /**
     * Current source of the icon URL to save and show. It starts with the badge's stored icon and
     * is replaced by an upload, or by a null source on delete.
     */
    private BehaviorSubject<Observable<String>> imageObservables;
    /**
     * cache() lets the field subscription and the icon observable share one profile update instead
     * of each triggering its own.
     */
    private Observable<Badge> mBadgeObservable;
    /**
     * Maps a tag id to the date it was selected; having a key alone means selected. It mixes dates
     * from the server with local toggles.
     */
    private Map<String, Date> mSelectedTagsMap = new HashMap<>();
    /**
     * Visible tags from the last update. getNewOldBadges uses it to turn map entries into tag
     * objects, so ids not in this list are dropped on save.
     */
    private List<BadgeTag> mAllTags = Collections.emptyList();
    /**
     * URL last handed to Picasso, or null for no photo; applyProfileData imports a social icon
     * only while this is empty.
     */
    private String imageUrl;
    private Badge mBadge;
    private boolean mIsReady;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Only on first creation; after recreation the fragment manager restores the picker under
        // the same tag, and adding it again would create a second one.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .add(new ImagePickFragment(), IMAGE_PICKER_TAG)
                    .commit();
        }

        // order matters!
        mBadgeObservable = profileDataset.update()
                                    .map(profile -> profile.badge)
                                    .cache()
                                    .observeOn(AndroidSchedulers.mainThread());

        // Needs mBadgeObservable to be assigned already. Empty icons are filtered out, and
        // defaultIfEmpty(null) emits null if the badge stream completes without a non-empty icon,
        // so downstream first() still gets a value.
        imageObservables = BehaviorSubject.create(mBadgeObservable
                .map(badge -> badge.attrs.icon)
                .filter(s -> !TextUtils.isEmpty(s))
                .defaultIfEmpty(null));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each field is saved in its own nullSafe call, so one failing put does not skip the rest.
        nullSafe(() -> outState.putString(SAVE_STATE_FIRST_NAME, mFirstNameEditText.getText().toString()));
        nullSafe(() -> outState.putString(SAVE_STATE_LAST_NAME, mLastNameEditText.getText().toString()));
        nullSafe(() -> outState.putString(SAVE_STATE_COMPANY, mCompanyEditText.getText().toString()));
        nullSafe(() -> outState.putString(SAVE_STATE_POSITION, mPositionEditText.getText().toString()));
    }

    /**
     * The same limit drives the input filter and the remaining-characters counter.
     */
    private static final int MAX_BIO_SYMBOLS_COUNT = 4000;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Progress stays visible until the combined subscription below emits or errors.
        final ProgressListener progressListener = (ProgressListener) getParentFragment();
        progressListener.showProgress();

        // The length filter stops input past 4000 characters, so symbolsLeft cannot go below zero
        // through typing.
        mBioEditText.getEditText().setFilters(new InputFilter[] { new InputFilter.LengthFilter(MAX_BIO_SYMBOLS_COUNT) });
        mBioEditText.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int symbolsLeft = MAX_BIO_SYMBOLS_COUNT - s.length();

                // The counter appears only for the last 100 characters: at 3,900 characters
                // symbolsLeft is 100 and it shows; at 3,899 it is 101 and it hides.
                if (symbolsLeft <= 100) {
                    bioLimitTextView.setVisibility(View.VISIBLE);
                    bioLimitTextView.setText(String.valueOf(symbolsLeft));
                } else {
                    bioLimitTextView.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // The social panel child is added once; after recreation the fragment manager restores it.
        if (savedInstanceState == null) {
            final SocialPanelFragment socialPanelFragment = SocialPanelFragment.newInstance();

            getChildFragmentManager().beginTransaction().add(R.id.social_panel_container, socialPanelFragment).commit();
        }

        // Restored text is set before the badge subscription below first runs.
        if (savedInstanceState != null) {
            mFirstNameEditText.setText(savedInstanceState.getString(SAVE_STATE_FIRST_NAME));
            mLastNameEditText.setText(savedInstanceState.getString(SAVE_STATE_LAST_NAME));
            mCompanyEditText.setText(savedInstanceState.getString(SAVE_STATE_COMPANY));
            mPositionEditText.setText(savedInstanceState.getString(SAVE_STATE_POSITION));
        }

        // Each emitted list is sorted in place, oldest createdAt first, so the tag chips keep
        // creation order.
        final Observable<List<BadgeTag>> sortedTags = badgeTagsDataset.update()
                .map(list -> {
                    Collections.sort(list, compareBy(tag -> tag.createdAt));
                    return list;
                });

        // combineLatest waits until the badge, the tags and the hub settings have each emitted
        // once, then runs again whenever any one of them changes.
        addOnDestroyViewSubscription(Observable.combineLatest(mBadgeObservable, sortedTags,
                        hubSettingsDataset.getUpdates(), Triple::create)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(triple -> {
                            // Hub settings decide which fields are hidden; the bio is hidden
                            // through its parent view.
                            hideView(mCompanyEditText, triple.third.hideProfileCompany);
                            hideView(mPositionEditText, triple.third.hideProfilePosition);
                            hideView(mPhoneEditText, triple.third.hideProfilePhone);
                            hideView(mEmailEditText, triple.third.hideProfileEmail);
                            hideView(mWebsiteEditText, triple.third.hideProfileWebsite);
                            hideView(mLocationEditText, triple.third.hideProfileLocation);
                            hideView((View) mBioEditText.getParent(), triple.third.hideProfileBio);

                            // The contact header hides only when all five of these fields are
                            // hidden; if any one of them stays visible, the header stays too.
                            final boolean hidePhoneAddressWebEmailBio =
                                    triple.third.hideProfileEmail
                                         && triple.third.hideProfilePhone
                                         && triple.third.hideProfileWebsite
                                         && triple.third.hideProfileLocation
                                         && triple.third.hideProfileBio;

                            hideView(mContactInfoTextView, hidePhoneAddressWebEmailBio);


                            // This is a reference comparison. A tags-only or settings-only update
                            // reuses the same badge object, so it skips the tag merge below, while
                            // any new badge object counts as new.
                            final boolean newBadge = mBadge != triple.first;
                            mBadge = triple.first;
                            final List<BadgeTag> badgeTags = triple.second;
                            // Set here so that hasChanges compares against mBadge from this point
                            // on.
                            mIsReady = true;

                            final BadgeAttributes attrs = mBadge.attrs;

                            // These calls run on every combined emission, not only the first,
                            // including updates to tags or settings alone.
                            setValueIfEmpty(attrs.firstName, mFirstNameEditText.getEditText());
                            setValueIfEmpty(attrs.lastName, mLastNameEditText.getEditText());
                            setValueIfEmpty(attrs.company, mCompanyEditText.getEditText());
                            setValueIfEmpty(attrs.position, mPositionEditText.getEditText());
                            setValueIfEmpty(attrs.phone, mPhoneEditText.getEditText());
                            setValueIfEmpty(attrs.email, mEmailEditText.getEditText());
                            setValueIfEmpty(attrs.website, mWebsiteEditText.getEditText());
                            setValueIfEmpty(attrs.address, mLocationEditText.getEditText());
                            setValueIfEmpty(attrs.bio, mBioEditText.getEditText());

                            // Saved tag dates are merged into the map only when a badge
                            // arrives, so toggles made locally still win on later updates.
                            if (newBadge && attrs.tags != null) {
                                for (final BadgeTag tag : attrs.tags) {
                                    mSelectedTagsMap.put(tag.id, tag.addedAt);
                                }
                            }

                            // All chips are rebuilt from the map, so local toggles last across
                            // refreshes.
                            updateSelectedTags(badgeTags);

                            // Runs on every emission, so hideProgress may be called many times.
                            progressListener.hideProgress();
                        },
                        e -> {
                            progressListener.hideProgress();

                            // A SecurityApiException opens the access code screen and closes this
                            // panel; any other error shows a dialog, and dismissing it closes the
                            // panel.
                            if(e instanceof SecurityApiException) {
                                startActivity(AccessCodeActivity.intent(getBaseActivity(), false));
                                closeFragment();
                            } else {
                                userError(getActivity(),
                                        e,
                                        getString(R.string.can_not_load_badge_now),
                                        "badge fetching error",
                                        dialog -> closeFragment());
                            }
                        }));

        // Each inner source gets onErrorReturn(null), so a failed upload shows the default icon
        // instead of ending the display stream. On a pick, the preview source is pushed first and
        // shows the URI; the upload source then replaces it and emits the hosted URL.
        // distinctUntilChanged drops repeats, such as null after null. share lets the click
        // pairing and the Picasso subscriber run on one chain.
        final Observable<String> displayImage =
                Observable.switchOnNext(imageObservables.mergeWith(previewImageObservables)
                        .map(observable -> observable.onErrorReturn(e -> null)))
                        .map(s -> TextUtils.isEmpty(s) ? null : s)
                        .distinctUntilChanged()
                        .share();

        // Each click on the avatar is paired with the current profile and whether a photo is
        // shown. The picker offers removal only when one is.
        addOnDestroyViewSubscription(profileDataset.getUpdates()
                .switchMap(profile -> RxView.clicks(mAvatarImageView).subscribeOn(AndroidSchedulers.mainThread()).map(v -> profile))
                .withLatestFrom(displayImage.map(s -> !TextUtils.isEmpty(s)), Pair::create)
                .subscribe(pair -> {
                            // pair.second is true when a photo is currently shown.
                            getImagePickFragment().requestImage(pair.first, socialNetworkManager, getActivity(), pair.second);
                        },
                        e -> userError(getActivity(), e, getString(R.string.can_not_fetch_profile), "profile loading error")));

        // When the view is destroyed, pending Picasso loads tagged with this fragment are
        // cancelled, so no target writes into unbound views.
        addOnDestroyViewSubscription(Subscriptions.create(() -> Picasso.with(getActivity()).cancelTag(BadgePanelFragment.this)));

        addOnDestroyViewSubscription(displayImage.subscribe(new Subscriber<String>() {
            // Held in a field so the current Target stays strongly reachable; Picasso keeps
            // targets by weak reference, so a local one could be collected before the load
            // finishes.
            Target target;

            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onNext(String url) {
                target = new Target() {
                    @Override
                    public void onBitmapLoaded(Bitmap bitmap, Picasso.LoadedFrom from) {
                        mAvatarImageView.setImageBitmap(bitmap);
                        mAddPhotoView.setVisibility(View.GONE);
                        editPhotoLayout.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onBitmapFailed(Drawable drawable) {
                        mAvatarImageView.setImageDrawable(drawable);
                        mAddPhotoView.setVisibility(View.VISIBLE);
                        editPhotoLayout.setVisibility(View.GONE);
                    }

                    @Override
                    public void onPrepareLoad(Drawable drawable) {
                        // A null url means no photo, so the default icon and the add-photo prompt
                        // show. Otherwise the current drawable stays as the placeholder.
                        if (url == null) {
                            mAvatarImageView.setImageResource(R.drawable.bg_settings_icon);
                            mAddPhotoView.setVisibility(View.VISIBLE);
                            editPhotoLayout.setVisibility(View.GONE);
                        } else {
                            mAvatarImageView.setImageDrawable(drawable);
                            mAddPhotoView.setVisibility(View.GONE);
                        }
                    }
                };

                // Recorded before loading starts, so getNewOldBadges and applyProfileData see the
                // new URL even if the bitmap then fails to load.
                imageUrl = url;

                // Cancels the previous load so a slower, older image cannot overwrite a newer one.
                Picasso.with(getActivity()).cancelTag(BadgePanelFragment.this);

                Picasso.with(getActivity())
                        .load(url)
                        .tag(BadgePanelFragment.this)
                        .placeholder(mAvatarImageView.getDrawable())
                        .error(R.drawable.bg_settings_icon)
                        .into(target);
            }
        }));
    }

    /**
     * Fills the four basic fields from p, and takes its icon only when no photo is shown. A null p
     * does nothing.
     */
    protected void applyProfileData(final ProfileDataBundle p) {
        if (p != null) {
            setValueIfEmpty(p.firstName, mFirstNameEditText.getEditText());
            setValueIfEmpty(p.lastName, mLastNameEditText.getEditText());
            setValueIfEmpty(p.position, mPositionEditText.getEditText());
            setValueIfEmpty(p.company, mCompanyEditText.getEditText());

            if (p.iconUrl != null
                    && TextUtils.isEmpty(imageUrl)) {
                // Goes through the same preview-then-upload path as a picked image.
                showAndUploadImage(Uri.parse(p.iconUrl));
            }
        }
    }

    private void updateSelectedTags(final List<BadgeTag> tags) {
        // The source is an in-memory list, so toBlocking() finishes at once. A tag is kept when
        // hidden is null or its status() is false.
        final List<BadgeTag> tagsToShow = Observable.from(tags)
                .filter(tag -> tag.hidden == null || !tag.hidden.status())
                .toList()
                .toBlocking()
                .single();

        // Hidden tags are also left out of mAllTags, so getNewOldBadges drops them from the saved
        // selection even if their id is in the map.
        mAllTags = tagsToShow;

        mInterestsTagsLayout.removeAllViews();

        // The whole interests section goes away when no visible tag remains.
        mInterestsLayout.setVisibility(mAllTags.isEmpty() ? View.GONE : View.VISIBLE);

        final LayoutInflater inflater = LayoutInflater.from(mInterestsTagsLayout.getContext());

        for (final BadgeTag tag : tagsToShow) {
            // The checked state comes from the map, not from the tag, so it follows local toggles
            // across rebuilds.
            final Date selectedDate = mSelectedTagsMap.get(tag.id);
            final boolean isSelected = selectedDate != null;

            // Passing the parent with attachToRoot false makes the inflater create
            // FlowLayout.LayoutParams, which the cast below needs.
            final CheckedTextView tagView =
                    (CheckedTextView) inflater.inflate(
                            R.layout.widget_profile_interest,
                            mInterestsTagsLayout,
                            false);

            final FlowLayout.LayoutParams layoutParams = (FlowLayout.LayoutParams) tagView.getLayoutParams();

            layoutParams.bottomMargin = smallMargin;
            layoutParams.rightMargin = smallMargin;

            tagView.setLayoutParams(layoutParams);

            tagView.setText(tag.name);
            tagView.setChecked(isSelected);

            // Checking a tag records the click time as its added date; unchecking removes the
            // entry, so getNewOldBadges skips the tag.
            tagView.setOnClickListener(v -> {
                tagView.toggle();
                if (tagView.isChecked()) {
                    mSelectedTagsMap.put(tag.id, new Date());
                } else {
                    mSelectedTagsMap.remove(tag.id);
                }
            });

            mInterestsTagsLayout.addView(tagView);
        }
    }

    private void showAndUploadImage(final Uri uri) {
        // A URI without a scheme would make downloadImage fail on scheme.startsWith, so it is
        // rejected with an alert here.
        if (uri == null || uri.getScheme() == null) {
            showAlert(getActivity(), getString(R.string.social_account_without_image_error));
            return;
        }

        // The preview goes first so the avatar shows the local image while the upload runs.
        // cache() on the upload means display and saveProfile share one upload instead of each
        // subscription starting its own.
        previewImageObservables.onNext(Observable.just(uri.toString()));
        imageObservables.onNext(downloadImage(uri)
                .flatMap(bs -> ImageHost.upload(bs, httpClient))
                .map(URL::toString)
                .cache()
                .observeOn(AndroidSchedulers.mainThread())
                .doOnError(throwable -> showAlert(getActivity(), getString(R.string.sorry_image_loadin_error))));
    }

    /**
     * Schemes starting with "http", such as http and https, are fetched with the injected
     * OkHttpClient; any other scheme is read through the ContentResolver. IO failures are rethrown
     * as RuntimeException so they reach the observable's error path.
     */
    private Observable<byte[]> downloadImage(Uri uri) {
        final String scheme = uri.getScheme();

        if (scheme.startsWith("http")) {
            return RxUtils.fromOkCall(httpClient.newCall(new Request.Builder().url(uri.toString()).build()))
                    .map(response -> {
                        try {
                            final byte[] bytes = response.body().bytes();
                            response.body().close();
                            return bytes;
                        } catch (IOException e) {
                            throw new RuntimeException(e);
                        }
                    });
        } else {
            return RxUtils.async(() -> {
                try {
                    // try-with-resources closes the stream even when reading fails.
                    try (InputStream is = getActivity().getContentResolver().openInputStream(uri)) {
                        return Okio.buffer(Okio.source(is)).readByteArray();
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            });
        }
    }

    /**
     * When the first name is empty or only whitespace, the field is flagged and an empty
     * observable is returned, so nothing is saved. Otherwise the save waits for the first icon
     * value from the latest imageObservables source.
     */
    protected Observable<String> saveProfile() {
        final Pair<BadgeAttributes, Badge> newAndOldBadges = getNewOldBadges();

        if (!TextUtils.isEmpty(newAndOldBadges.first.firstName)
                && !TextUtils.isEmpty(newAndOldBadges.first.firstName.trim())) {
            // If the current upload fails, onErrorReturn yields null, so the profile is saved with
            // an empty icon instead of the save failing.
            return Observable.switchOnNext(imageObservables.map(observable -> observable.onErrorReturn(e -> null)))
                    .first()
                    .flatMap(icon -> {
                        if (TextUtils.isEmpty(icon)) {
                            // Null and empty both become "": after onImageDelete the source emits
                            // null, so the saved icon is "".
                            newAndOldBadges.first.icon = "";
                        } else {
                            newAndOldBadges.first.icon = icon;
                        }
                        // The result of the save is the first element of the array the provider
                        // emits.
                        return socialProvider.profileSave(newAndOldBadges.first)
                                .map(ss -> ss[0]);
                    });
        } else {
            mFirstNameEditText.setError(getString(R.string.required));
            requestFocusAndKeyboard(mFirstNameEditText.getEditText());
            return Observable.empty();
        }
    }

    /**
     * Returns false until the badge has loaded. If the comparison cannot complete, nullSafe falls
     * back to true and the panel counts as changed.
     */
    protected boolean hasChanges() {
        final Pair<BadgeAttributes, Badge> newAndOldBadges = getNewOldBadges();
        return mIsReady && nullSafe(() -> !newAndOldBadges.first.equals(newAndOldBadges.second.attrs),
                true);
    }

    /**
     * Builds attributes from the current field text, the last displayed image URL and the selected
     * visible tags, and pairs them with the loaded badge for comparison. It also writes addedAt
     * onto the tag objects held in mAllTags.
     */
    private Pair<BadgeAttributes, Badge> getNewOldBadges() {

        final String firstName = mFirstNameEditText.getText().toString();
        final String lastName = mLastNameEditText.getText().toString();
        final String company = mCompanyEditText.getText().toString();
        final String position = mPositionEditText.getText().toString();
        final String phone = mPhoneEditText.getText().toString();
        final String email = mEmailEditText.getText().toString();
        final String web = mWebsiteEditText.getText().toString();
        final String address = mLocationEditText.getText().toString();
        final String bio = mBioEditText.getText().toString();

        // The capacity is the map size, but the list can end up shorter when selected ids are
        // hidden or no longer in the list.
        final List<BadgeTag> selectedTags = new ArrayList<>(mSelectedTagsMap.size());

        for (final BadgeTag tag : mAllTags) {
            final Date selectedTagDate = mSelectedTagsMap.get(tag.id);
            if (selectedTagDate != null) {
                tag.addedAt = selectedTagDate;
                selectedTags.add(tag);
            }
        }

        return Pair.create(new BadgeAttributes(
                        firstName,
                        lastName,
                        imageUrl,
                        company,
                        position,
                        phone,
                        email,
                        web,
                        address,
                        bio,
                        selectedTags),
                mBadge);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_badge_settings;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker sees every result first; the result then goes to the social panel if it
        // exists, or to the base class if not.
        getImagePickFragment().onActivityResult(requestCode, resultCode, data);

        final Fragment socialFragment = getChildFragmentManager().findFragmentById(R.id.social_panel_container);

        if (socialFragment != null) {
            socialFragment.onActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Looks up the child that onCreate added under IMAGE_PICKER_TAG.
     */
    private ImagePickFragment getImagePickFragment() {
        return (ImagePickFragment) getChildFragmentManager().findFragmentByTag(IMAGE_PICKER_TAG);
    }

    @Override
    public void onImageReceived(final Uri uri) {
        showAndUploadImage(uri);
    }

    @Override
    public void onImageDelete() {
        // A null source makes the display show the default icon and makes saveProfile send an
        // empty icon.
        imageObservables.onNext(Observable.just((String) null));
    }

    @Override
    public void onImagePickError(final Throwable throwable) {
        // This flag is true when the message does not mention "cancel", which
        // means a real failure. A null message falls back to false and is logged as a cancel
        // rather than shown to the user.
        final boolean pickFailed = nullSafe(() -> !throwable.getMessage().toLowerCase().contains("cancel"),
                false);

        if (pickFailed) {
            userError(getActivity(),
                    throwable,
                    getString(R.string.sorry_image_processing_error),
                    "Image uploading failed");
        } else {
            Timber.d("Image pick dialog canceled");
        }
    }

    @Override
    public void injectMembers(final AppStageComponent component) {
        // Fills the @Inject fields, which must be set before onCreate reads profileDataset.
        component.inject(this);
    }
}
