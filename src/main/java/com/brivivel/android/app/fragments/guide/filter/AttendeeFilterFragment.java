/*
 * Lets the user choose attendee filters (social network checkboxes and interest tag chips) and
 * returns the choice to the hosting activity. onCreate reads the current filter and the available
 * options from the navigation params. onCreateView builds and binds the layout, and onViewCreated
 * loads badge tags and draws the views. Each checkbox or chip change replaces mFilterData through
 * filterChanged. reset clears the filter and redraws, and showResults sends the final value back
 * as an activity result.
 */
package com.brivivel.android.app.fragments.guide.filter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.CheckedTextView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.brivivel.android.app.R;
import com.brivivel.android.app.dagger.components.AppStageComponent;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.model.attendee.AttendeeAvailableFilters;
import com.brivivel.android.app.model.attendee.AttendeeFilter;
import com.brivivel.android.app.model.profile.tags.BadgeTag;
import com.brivivel.android.app.providers.datasets.BadgeTagsReactiveDataset;
import com.brivivel.android.app.ui.navigation.ParametrizedFragment;
import com.brivivel.android.app.ui.navigation.params.AttendeeFilterParams;
import com.brivivel.android.app.utils.AppStageInjectable;
import com.brivivel.android.app.widget.BrivivelButton;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.apmem.tools.layouts.FlowLayout;

public class AttendeeFilterFragment extends BaseAppFragment implements ParametrizedFragment<AttendeeFilterParams>, AppStageInjectable {

    /**
     * Intent extra key under which showResults returns the selected AttendeeFilter; the receiving
     * side must read it with this same key.
     */
    public static final String RESULT_FILTER = "filter";

    /**
     * Current selection, reassigned through filterChanged after every change; this is the value
     * showResults returns.
     */
    private AttendeeFilter mFilterData;
    /**
     * Which social checkboxes and which tag ids may be shown; set once in onCreate and only read
     * afterwards.
     */
    private AttendeeAvailableFilters availableFilters;

    /**
     * Package-visible so the members injector can assign it; it must be set before onViewCreated,
     * which reads it through loadAndBindData.
     */
    BadgeTagsReactiveDataset badgeTagsReactiveDataset;

    /**
     * margin_small converted to pixels by the view binding, used as the bottom and right margin of
     * each tag chip.
     */
    @BindDimen(R.dimen.margin_small)
    int smallMargin;

    @BindView(R.id.interests_layout)
    FlowLayout mInterestsLayout;
    @BindView(R.id.twitter_checkbox)
    CheckBox mTwitterCheckbox;
    @BindView(R.id.linked_in_checkbox)
    CheckBox mLinkedInCheckbox;
    @BindView(R.id.facebook_checkbox)
    CheckBox mFacebookCheckbox;
    @BindView(R.id.google_checkbox)
    CheckBox mGoogleCheckbox;
    @BindView(R.id.chatter_checkbox)
    CheckBox mChatterCheckbox;
    @BindView(R.id.interests_category_text_view)
    View mInterestsHeader;
    @BindView(R.id.social_category_text_view)
    View mSocialsHeader;
    @BindView(R.id.apply_button)
    BrivivelButton mApplyButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both fields are filled here, before onCreateView and onViewCreated run, because the
        // binding code reads them unconditionally.
        AttendeeFilterParams params = getContentParams(this);
        mFilterData = params.attendeeFilter();
        availableFilters = params.availableFilters();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_filter_base, container, false);
        // The stub must be inflated before ButterKnife.bind, because binding throws for any
        // required id that is not yet in the view tree.
        final ViewStub stub = ButterKnife.findById(rootView, R.id.content_stub);
        stub.setLayoutResource(R.layout.fragment_filter_attendee);
        stub.inflate();
        ButterKnife.bind(this, rootView);
        mApplyButton.setText(getString(R.string.show_results));
        return rootView;
    }

    @OnClick
    protected void showResults() {
        Intent intent = new Intent();
        intent.putExtra(RESULT_FILTER, mFilterData);
        getActivity().setResult(Activity.RESULT_OK, intent);
        getActivity().finish();
    }

    @Override
    public String getTitle(Context context) {
        return context.getString(R.string.filter);
    }

    @OnClick
    protected void reset() {
        filterChanged(mFilterData.clear());
        loadAndBindData();
    }

    @Override
    public void onViewCreated(final View view, final Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadAndBindData();
    }

    private void loadAndBindData() {
        // Takes only the first emission and blocks the calling thread until it arrives; if the
        // updates complete without emitting, first() signals an error that toBlocking().single()
        // rethrows.
        final List<BadgeTag> tags = badgeTagsReactiveDataset
                .getUpdates()
                .first()
                .toBlocking()
                .single();
        bindData(availableFilters, tags, mFilterData);
    }

    private void bindData(final AttendeeAvailableFilters availableFilters, final List<BadgeTag> tags,
            final AttendeeFilter filterData) {
        // Each social checkbox is shown only when its network is available; for example,
        // twitterAvailable() returning false makes the twitter checkbox GONE.
        mTwitterCheckbox.setVisibility(availableFilters.twitterAvailable() ? View.VISIBLE : View.GONE);
        mLinkedInCheckbox.setVisibility(availableFilters.linkedinAvailable() ? View.VISIBLE : View.GONE);
        mFacebookCheckbox.setVisibility(availableFilters.facebookAvailable() ? View.VISIBLE : View.GONE);
        mGoogleCheckbox.setVisibility(availableFilters.googleAvailable() ? View.VISIBLE : View.GONE);
        mChatterCheckbox.setVisibility(availableFilters.chatterAvailable() ? View.VISIBLE : View.GONE);
        // The socials header shows if at least one of the five networks is available; with all
        // five false it is GONE together with every checkbox.
        final boolean availableSocials = availableFilters.twitterAvailable() || availableFilters.facebookAvailable() || availableFilters.linkedinAvailable()
                || availableFilters.googleAvailable() || availableFilters.chatterAvailable();
        mSocialsHeader.setVisibility(availableSocials ? View.VISIBLE : View.GONE);
        // The interests header depends only on the available tag id list being non-empty, not on
        // how many chips are actually drawn below.
        mInterestsHeader.setVisibility(!availableFilters.tags().isEmpty() ? View.VISIBLE : View.GONE);
        // Cleared first so that rebinding after reset does not add every chip a second time.
        mInterestsLayout.removeAllViews();
        // Copied into a HashSet for constant-time lookups. Chips follow the dataset order and keep
        // only available ids: dataset tags [a, b, c] with available ids [c, a] give chips a then
        // c.
        final Set<String> availableTags = new HashSet<>(availableFilters.tags());
        for (final BadgeTag tag : tags) {
            if (availableTags.contains(tag.id)) {
                final CheckedTextView textView = (CheckedTextView) LayoutInflater.from(getActivity())
                        .inflate(R.layout.widget_profile_interest, mInterestsLayout, false);
                final org.apmem.tools.layouts.FlowLayout.LayoutParams layoutParams = (FlowLayout.LayoutParams) textView.getLayoutParams();
                layoutParams.bottomMargin = smallMargin;
                layoutParams.rightMargin = smallMargin;
                textView.setLayoutParams(layoutParams);
                textView.setText(tag.name);
                textView.setChecked(filterData.tags().contains(tag.id));
                // The chip toggles its own state, then that new state decides whether the tag id
                // is added to or removed from mFilterData.
                textView.setOnClickListener(v -> {
                    textView.toggle();
                    if (textView.isChecked()) {
                        filterChanged(mFilterData.withTagId(tag.id));
                    } else {
                        filterChanged(mFilterData.withoutTagId(tag.id));
                    }
                });
                mInterestsLayout.addView(textView);
            }
        }
        // setChecked invokes the bound on...Checked handler whenever the state actually changes,
        // which writes the same value back into mFilterData.
        mTwitterCheckbox.setChecked(filterData.twitter());
        mLinkedInCheckbox.setChecked(filterData.linkedin());
        mFacebookCheckbox.setChecked(filterData.facebook());
        mGoogleCheckbox.setChecked(filterData.google());
        mChatterCheckbox.setChecked(filterData.chatter());
    }

    /**
     * The single place where the selection is replaced; every handler and reset routes its new
     * filter value through here.
     */
    private void filterChanged(final AttendeeFilter newFilterData) {
        mFilterData = newFilterData;
    }


    @OnCheckedChanged
    protected void onTwitterChecked(final boolean checked) {
        filterChanged(mFilterData.withTwitter(checked));
    }

    /**
     * Same pattern as onTwitterChecked; this and the following handlers each update one network
     * flag.
     */
    @OnCheckedChanged
    protected void onLinkedinChecked(final boolean checked) {
        filterChanged(mFilterData.withLinkedin(checked));
    }


    @OnCheckedChanged
    protected void onFacebookChecked(final boolean checked) {
        filterChanged(mFilterData.withFacebook(checked));
    }

    @OnCheckedChanged
    protected void onGoogleChecked(final boolean checked) {
        filterChanged(mFilterData.withGoogle(checked));
    }

    @OnCheckedChanged
    protected void onChatterChecked(final boolean checked) {
        filterChanged(mFilterData.withChatter(checked));
    }

    @Override
    public void injectMembers(final AppStageComponent appStageComponent) {
        appStageComponent.inject(this);
    }

    @Override
    public boolean startInModalMode() {
        return true;
    }
}
