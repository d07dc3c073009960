/*
 * Shows a form where the user rates and/or reviews one target item, hiding the star bar, the
 * feedback field and the anonymity switch according to hub settings looked up by hub and app id.
 * newInstance packs the ids into the arguments and onCreate unpacks them. onViewCreated shapes the
 * form and refills it from a matching saved RatingBriefcase. onSubmit, reached from the button or
 * the menu item, checks the input, saves a new RatingBriefcase locally and finishes the activity
 * with RESULT_OK. Injected fields must be filled before onViewCreated runs, because it reads
 * hubSettingsCursor at once.
 */
package com.brivivel.android.app.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.RatingBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.BindViews;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.annotations.BriefcaseEventId;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.briefcase.RatingBriefcase;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.providers.HoustonProvider;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.utils.MenuTint;
import com.brivivel.android.app.utils.Utils;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.brivivel.android.app.widget.ClearableFloatLabelEditText;
import com.brivivel.android.app.widget.SwitchCompatFix;
import com.yheriatovych.reductor.Cursor;

import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.SerialSubscription;

/**
 * Here we collect rating briefcases
 */
public class RatingFragment extends BaseAppFragment implements AppStageInjectable {

    /**
     * Together with hubId, this is the key passed to every HubSettings allow* query in this class.
     */
    String appId;

    String hubId;

    @Inject
    HoustonProvider houstonProvider;

    @Inject
    Cursor<HubSettings> hubSettingsCursor;
    @Inject
    @BriefcaseEventId
    String briefcaseEventId;

    @Inject
    SocialProvider socialProvider;

    /**
     * Both star-related views, hidden together by one ButterKnife.apply call when the hub
     * disallows stars; these are the same two views that are bound to tapStarTextView and
     * ratingBar.
     */
    @BindViews(value = {R.id.tap_star_text_view, R.id.rating_bar})
    List<View> starsViews;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    @BindView(R.id.tap_star_text_view)
    TextView tapStarTextView;
    @BindView(R.id.feedback_edit_text)
    ClearableFloatLabelEditText feedbackEditText;
    @BindView(R.id.anonymously_switch)
    SwitchCompatFix anonymouslySwitch;

    @BindView(R.id.scrollView)
    ScrollView mScrollView;

    /**
     * Title override chosen in onViewCreated; it stays null when both stars and reviews are
     * allowed, and getTitle then falls back to the combined rate-and-review string.
     */
    private String mTitle;

    /**
     * Holds the current colour subscription for the options menu; it is created lazily and
     * replaced only after it has been unsubscribed.
     */
    private SerialSubscription optionsMenuSubscription;

    /**
     * Id and title of the rated item.
     */
    String targetId;
    String targetTitle;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_rating;
    }

    /** The rating of the target (an event, say) of the hub's app. */
    public static RatingFragment newInstance(String appId, String hubId, String targetId, String targetTitle) {
        // The four values are stored as one array whose positions onCreate reads back by index, so
        // the order appId, hubId, targetId, targetTitle must match on both sides.
        Bundle args = new Bundle();
        args.putStringArray("target", new String[]{appId, hubId, targetId, targetTitle});
        RatingFragment fragment = new RatingFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null for an instance not built through newInstance, so this line would
        // throw there.
        String[] target = getArguments().getStringArray("target");
        appId = target[0];
        hubId = target[1];
        targetId = target[2];
        targetTitle = target[3];
        // Without this, onCreateOptionsMenu is not called and the menu's submit action never
        // appears.
        setHasOptionsMenu(true);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Settings are read once as a snapshot; later changes to the cursor state do not reshape a
        // form that is already built.
        HubSettings hubSettings = hubSettingsCursor.getState();
        boolean stars = hubSettings.allowStars(hubId, appId);
        // Without stars, feedback becomes the input to fill, so its hint drops the optional
        // wording and the field gets focus on its own.
        if (!stars) {
            ButterKnife.apply(starsViews, Utils.visibilityAction(View.GONE));
            feedbackEditText.setHint(getString(R.string.feedback));
            /* Focus the feedback field and open the keyboard after a short delay */
            addOnDestroyViewSubscription(
                    Observable
                            .timer(500, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(l -> { Utils.requestFocusAndKeyboard(feedbackEditText.getEditText()); })
            );
        } else {
            feedbackEditText.setHint(getString(R.string.feedback_optional));
            // Only changes made by the user move focus; the setRating call in the restore step
            // below reports fromUser as false and leaves focus where it is.
            ratingBar.setOnRatingBarChangeListener((ratingBar, rating, fromUser) -> {
                if (fromUser) {
                    /* Move on to the feedback once the user picks a rating */
                    Utils.requestFocusAndKeyboard(feedbackEditText.getEditText());
                }
            });
        }

        boolean reviews = hubSettings.allowReview(hubId, appId);
        if (!reviews) feedbackEditText.setVisibility(View.GONE);

        boolean anonymous = hubSettings.allowAnonymous(hubId, appId);
        if (!anonymous) anonymouslySwitch.setVisibility(View.GONE);

        // Worked cases: with reviews off, the title is the rate string whether or not stars are
        // on; with reviews on and stars off, it is the review string; with both on, mTitle stays
        // null.
        if (!reviews) mTitle = getString(R.string.rate);
        else if (!stars) mTitle = getString(R.string.review);

        // Called after mTitle is decided, so the activity reads the final value through getTitle.
        getBaseActivity().setupTitle(this);

        // if the user already rated this item, restore the input
        Observable
                .from(getBaseActivity().getBriefcaseHelper().getBriefcases())
                .ofType(RatingBriefcase.class)
                .firstOrDefault(null, briefcase -> briefcase.attrs.targetId.equals(targetId))
                .onErrorReturn(throwable -> null)
                .filter(RxUtils.notNull)
                .subscribe(ratingBriefcase -> {
                    // Reached only when a saved RatingBriefcase has the same targetId.
                    // firstOrDefault emits null when none matches, errors are turned into null
                    // too, and the notNull filter then drops the null, so nothing is restored.
                    tapStarTextView.setText(R.string.tap_a_star_to_re_rate);

                    // The list-backed source emits on the subscribing thread, so these fields are
                    // filled before onViewCreated returns.
                    ratingBar.setRating(ratingBriefcase.attrs.rate);

                    feedbackEditText.setText(ratingBriefcase.attrs.comment);
                    // Puts the cursor after the restored comment, for example at 12 for a
                    // 12-character comment, so typing continues the text.
                    feedbackEditText.getEditText().setSelection(feedbackEditText.getText().length());

                    anonymouslySwitch.setChecked(ratingBriefcase.attrs.isAnonymous, false);
                });
    }

    @OnClick(R.id.submit_button)
    public void onSubmit() {
        // A rating of 0 is taken to mean that no star was chosen.
        final float rate = ratingBar.getRating();
        HubSettings hubSettings = hubSettingsCursor.getState();
        // A star is required only when the hub allows stars; with stars hidden, a zero rating
        // passes this check.
        if (rate == 0F && hubSettings.allowStars(hubId, appId)) {
            // Scrolls the form to its top, then pulses the bar to 1.2 times its size and back to
            // 1; the submit is abandoned.
            mScrollView.smoothScrollTo(0, 0);

            // draw attention to the unset rating
            ViewCompat.animate(ratingBar).scaleX(1.2F).scaleY(1.2F)
                    .withEndAction(() -> {
                        // Runs only after the grow animation ends, returning the bar to its normal
                        // scale.
                        ViewCompat.animate(ratingBar).scaleX(1F).scaleY(1F);
                    });
            return;
        }

        final String feedback = feedbackEditText.getText().toString();

        // Feedback is required only when it is the sole kind of input, that is stars off and
        // reviews on. For example, stars off, reviews on and empty text shows the toast and keeps
        // the screen open, while stars on with empty text is accepted.
        if ((!hubSettings.allowStars(hubId, appId) && hubSettings.allowReview(hubId, appId) && TextUtils.isEmpty(feedback))) {
            Toast.makeText(getActivity(), R.string.feedback_is_empty, Toast.LENGTH_SHORT).show();
        } else {
            final boolean isAnonymous = anonymouslySwitch.isChecked();

            RatingBriefcase ratingBriefcase = new RatingBriefcase(targetId, targetTitle, rate,
                    feedback, isAnonymous, briefcaseEventId);
            // Saving is local only; the screen closes right after, with no wait for any upload.
            getBaseActivity().getBriefcaseHelper().saveLocal(ratingBriefcase);

            // RESULT_OK is set before finish so that the caller receives it.
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.menu_save, menu);

        // A fresh SerialSubscription is needed once the old one is unsubscribed, because an
        // unsubscribed one immediately unsubscribes anything set into it; the new one is handed to
        // addOnDestroyViewSubscription.
        if (optionsMenuSubscription == null || optionsMenuSubscription.isUnsubscribed()) {
            optionsMenuSubscription = new SerialSubscription();
            addOnDestroyViewSubscription(optionsMenuSubscription);
        }

        // set() unsubscribes the previous colour subscription, so after the menu is inflated again
        // only the latest menu keeps being tinted; icons take the second field of each emitted
        // colors value.
        optionsMenuSubscription.set(houstonProvider.getApplicationColors().subscribe(colors -> {
            MenuTint.colorIcons(getBaseActivity(), menu, colors.second);
        }));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int itemId = item.getItemId();
        // The menu's submit item goes through the same checks as the on-screen button.
        if (itemId == R.id.submit) {
            onSubmit();
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public String getTitle(Context context) {
        return this.mTitle != null ? this.mTitle : context.getString(R.string.rate_and_review);
    }

    @Override
    public void injectMembers(AppStageComponent component) {
        // Fills the @Inject fields, including hubSettingsCursor, which both onViewCreated and
        // onSubmit read.
        component.inject(this);
    }
}
