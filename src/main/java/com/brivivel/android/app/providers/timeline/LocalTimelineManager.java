package com.brivivel.android.app.providers.timeline;

import android.net.Uri;

import com.androidsocialnetworks.lib.SocialNetwork;
import com.brivivel.android.app.model.timeline.attachment.Attachment;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.TimelineReactiveDataset;

import java.util.List;
import java.util.Map;

import rx.Observable;
import timber.log.Timber;

/**
 * Sends the user's new posts and photos, and reloads the timeline once the server has them. The
 * server cross-posts to the networks the map marks.
 */
public class LocalTimelineManager {
    private final SocialProvider socialProvider;
    private final TimelineReactiveDataset timelineDataset;

    public LocalTimelineManager(SocialProvider socialProvider, TimelineReactiveDataset timelineDataset) {
        this.socialProvider = socialProvider;
        this.timelineDataset = timelineDataset;
    }

    public void createPost(String message, List mentions, List<SocialNetwork> networks, Map<String, Boolean> crossPosting) {
        send(socialProvider.timelineCreatePost(message, (List<Attachment>) mentions, crossPosting));
    }

    /** The photo goes by its address. */
    public void createPhoto(String message, Uri photo, List mentions, List<SocialNetwork> networks, Map<String, Boolean> crossPosting) {
        send(socialProvider.timelineCreatePhoto(photo.toString(), message, (List<Attachment>) mentions, crossPosting));
    }

    /** Sends an edit of a post or photo once, and reloads the timeline once the server has it. */
    public Observable<String[]> edit(Observable<String[]> request) {
        // cache() lets the send below and the caller's own subscription share one request. The
        // edit reaches the server once, and the caller still gets the ids or the error replayed.
        Observable<String[]> once = request.cache();
        send(once);
        return once;
    }

    /**
     * Subscribing is what starts the request. On success the timeline reloads; a failure is only
     * logged, so the caller never hears of it.
     */
    private void send(Observable<String[]> request) {
        request.subscribe(ids -> timelineDataset.update(), e -> Timber.e(e, "the post was not sent"));
    }
}
