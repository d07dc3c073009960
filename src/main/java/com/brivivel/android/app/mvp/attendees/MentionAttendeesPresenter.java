/*
 * Declares the mention picker's flow. The view passes the typed word to loadAttendee and gets
 * matching attendees and hub settings back. A click on an attendee asks the view to insert the
 * mention, and close asks the view to close.
 */
package com.brivivel.android.app.mvp.attendees;

import com.brivivel.android.app.model.attendee.AttendeeStripped;
import com.brivivel.android.app.model.requestademo.HubSettings;
import com.brivivel.android.app.mvp.Presenter;

import java.util.List;

/**
 * Picking an attendee to mention by typing part of their name.
 */
public interface MentionAttendeesPresenter extends Presenter<MentionAttendeesPresenter.View> {

    void attendeeClicked(AttendeeStripped attendee);

    void loadAttendee(String word);

    void closeClicked();

    interface View {
        void showAttendees(List<AttendeeStripped> attendees);

        void setAttendeesSettings(HubSettings settings);

        void mentionAttendee(AttendeeStripped attendee);

        void showLoadingError();

        void closeView();
    }
}
