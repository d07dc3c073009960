package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.adapters.attendee.AttendeeSorting;
import com.brivivel.android.app.model.attendee.Attendee;
import com.brivivel.android.app.mvp.Presenter;
import com.brivivel.android.app.utils.FlowUtils;

import java.util.List;

/**
 * The event's attendees, sorted and paged.
 */
public interface AttendeesPresenter extends Presenter<AttendeesPresenter.View> {

    /**
     * Called when the list is scrolled to its end; the next page loads only if there is one.
     */
    void onListEndReached();

    void refresh();

    void sortByClicked();

    /**
     * Reloads with the new sorting and keeps the current filter.
     */
    void onAttendeeSortingChanged(AttendeeSorting sorting);

    void onSignupClicked();

    interface View {
        /** The two flags hide the company and the position. */
        void showAttendeeList(List<Attendee> attendees, AttendeeSorting sorting, boolean companyEnabled,
                              boolean positionEnabled);

        void setLoadingMore(boolean loadingMore);

        /**
         * blockScreen is true when there is no data yet to show behind the loader.
         */
        void setReloading(boolean reloading, boolean blockScreen);

        void handleLoginAction(FlowUtils.LoginAction action);

        void showError(boolean show);

        void showSortByDialog(List<AttendeeSorting> availableSorting, AttendeeSorting selectedSort);

        /**
         * An empty list asks a signed-out user to sign up, and tells a signed-in one that none
         * matches, unless the load failed.
         */
        void showSignUp(boolean signedOut, boolean failed);
    }
}
