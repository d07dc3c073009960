/*
 * Final concrete ViewState value that adds nothing of its own; its constructor passes all six
 * fields unchanged to AutoAttendeesViewState.
 */
package com.brivivel.android.app.data.reductor;

final class AutoAttendeesViewStateValue extends AutoAttendeesViewState {

    AutoAttendeesViewStateValue(boolean hasData, boolean loading, boolean loadingMore, long lastFailedRequest,
                                Attendees.Selection selection, Throwable error) {
        super(hasData, loading, loadingMore, lastFailedRequest, selection, error);
    }
}
