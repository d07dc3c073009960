package com.brivivel.android.app.providers.timeline;

import android.net.Uri;

import com.androidsocialnetworks.lib.d_2;
import com.brivivel.android.app.model.timeline.attachment.Attachment;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.providers.datasets.TimelineReactiveDataset;

import java.util.List;
import java.util.Map;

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

    public void createPost(String message, List mentions, List<d_2> networks, Map<String, Boolean> crossPosting) {
        sent(socialProvider.timelineCreatePost(message, (List<Attachment>) mentions, crossPosting));
    }

    /** The photo goes by its address. */
    public void createPhoto(String message, Uri photo, List mentions, List<d_2> networks, Map<String, Boolean> crossPosting) {
        sent(socialProvider.timelineCreatePhoto(photo.toString(), message, (List<Attachment>) mentions, crossPosting));
    }

    /** Sends an edit of a post or photo once, and reloads the timeline once the server has it. */
    public rx.f_2<String[]> edit(rx.f_2<String[]> request) {
        rx.f_2<String[]> once = request.f();
        sent(once);
        return once;
    }

    private void sent(rx.f_2<String[]> request) {
        request.a(ids -> timelineDataset.update(), e -> f.a.a_2.b(e, "the post was not sent"));
    }
}
