package com.brivivel.android.app.mvp.timeline;

import com.brivivel.android.app.model.timeline.AbstractTimeLineContentItem;
import com.brivivel.android.app.model.timeline.HiddenStatus;

/**
 * A post or photo as its actions see it: liked, commented, hidden (and by whom), delivered.
 */
public class SocialContentWrapper {
    /**
     * The content is shared, not copied, so every change below shows in the item passed in.
     */
    private final AbstractTimeLineContentItem.Content content;

    public SocialContentWrapper(AbstractTimeLineContentItem.Content content) {
        this.content = content;
    }

    public String getId() {
        return content.id;
    }

    public boolean isLiked() {
        return content.liked;
    }

    /** Counts the change in the likes too. */
    public void like(boolean liked) {
        // Only a real change moves the count. With 10 likes, like(true) gives 11, and calling it
        // again still gives 11.
        if (liked != content.liked) {
            content.likes += liked ? 1 : -1;
        }
        content.liked = liked;
    }

    public boolean isCommented() {
        return content.replies > 0;
    }

    public String getDownloadUrl() {
        return content.imageUrl;
    }

    public boolean isHidden() {
        // A missing hidden status counts as shown.
        return content.hidden != null && content.hidden.status;
    }

    public boolean isHiddenBy(String who) {
        // who must not be null.
        return isHidden() && who.equals(content.hidden.by);
    }

    /** A post the server has not given an id yet is still on its way. */
    public boolean isDelivered() {
        return content.id != null;
    }

    /** The user hides their own posts. */
    public void updateState(boolean hidden) {
        if (content.hidden == null) {
            content.hidden = new HiddenStatus();
        }
        content.hidden.status = hidden;
        // Showing the post again clears who hid it.
        content.hidden.by = hidden ? "owner" : null;
    }
}
