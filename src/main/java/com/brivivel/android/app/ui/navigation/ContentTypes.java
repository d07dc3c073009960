package com.brivivel.android.app.ui.navigation;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.brivivel.android.app.fragments.EventCardFragment;
import com.brivivel.android.app.fragments.EventFeatureFragment;
import com.brivivel.android.app.fragments.EventsSearchFragment;
import com.brivivel.android.app.fragments.FindEventFragment;
import com.brivivel.android.app.fragments.attendees.AttendeeFilteredListFragment;
import com.brivivel.android.app.fragments.attendees.AttendeeProfileFragment;
import com.brivivel.android.app.fragments.base.BaseFragment;
import com.brivivel.android.app.fragments.guide.filter.AttendeeFilterFragment;
import com.brivivel.android.app.fragments.profile.ResetPasswordStep1Fragment;
import com.brivivel.android.app.fragments.profile.ResetPasswordStep2Fragment;
import com.brivivel.android.app.ui.navigation.params.BaseFragmentParams;
import com.brivivel.android.app.ui.navigation.params.ResetPasswordParams;

/**
 * The screens a ContentSwitcher opens, each making its fragment from its params.
 */
public enum ContentTypes {
    /** Any fragment, given by BaseFragmentParams. */
    FRAGMENT {
        @Override
        BaseFragment newFragment(Context context, ContentParams params) {
            BaseFragmentParams fragment = (BaseFragmentParams) params;
            // params must be BaseFragmentParams, and the named class must be a BaseFragment;
            // otherwise this throws ClassCastException. The fragment is rebuilt from its class
            // name with the carried arguments.
            return (BaseFragment) Fragment.instantiate(context, fragment.className(), fragment.arguments());
        }
    },
    /** A step of resetting the password, given by ResetPasswordParams. */
    RESET_PASSWORD {
        @Override
        BaseFragment newFragment(Context context, ContentParams params) {
            // Step 1 gives the first fragment; any other step, not only 2, gives the second.
            // params must be ResetPasswordParams.
            return ((ResetPasswordParams) params).step() == 1
                    ? new ResetPasswordStep1Fragment() : new ResetPasswordStep2Fragment();
        }
    },
    /** An event's card, given by EventCardParams. */
    EVENT_CARD {
        @Override
        BaseFragment newFragment(Context context, ContentParams params) {
            return new EventCardFragment();
        }
    },
    /**
     * The search of events. Its params are not read here, but the switcher still passes them as
     * "content_params".
     */
    EVENTS_SEARCH {
        @Override
        BaseFragment newFragment(Context context, ContentParams params) {
            return new EventsSearchFragment();
        }
    },
    /** Taking an event's code, for the event given by EventCardParams or for any event. */
    FIND_EVENT {
        @Override
        BaseFragment newFragment(Context context, ContentParams params) {
            return new FindEventFragment();
        }
    },
    /** An attendee's profile and activity, given by AttendeeParams. */
    ATTENDEE {
        @Override
        BaseFragment newFragment(Context context, ContentParams params) {
            return new AttendeeProfileFragment();
        }
    },
    /** The attendee filter, given by AttendeeFilterParams; it returns the chosen filter. */
    ATTENDEE_FILTER {
        @Override
        BaseFragment newFragment(Context context, ContentParams params) {
            return new AttendeeFilterFragment();
        }
    },
    /** Picking an attendee, given by AttendeeFilteredListParams; it returns the attendee. */
    ATTENDEE_FILTERED_LIST {
        @Override
        BaseFragment newFragment(Context context, ContentParams params) {
            return new AttendeeFilteredListFragment();
        }
    },
    /** A guide list of the event, given by FeatureParams; the switcher shows it in the event's guide. */
    GUIDE {
        @Override
        BaseFragment newFragment(Context context, ContentParams params) {
            return new EventFeatureFragment();
        }
    };

    /**
     * Only FRAGMENT and RESET_PASSWORD read params here, and only FRAGMENT uses context. The other
     * screens get their params from the "content_params" argument the switcher adds.
     */
    abstract BaseFragment newFragment(Context context, ContentParams params);
}
