package com.brivivel.android.app.utils;

import android.text.Editable;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.brivivel.android.app.model.timeline.attachment.Attachment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Mentions in a message's text: each is a span over the attendee's name that knows their id.
 */
public final class MentionsHelper {
    private MentionsHelper() {
    }

    /** Marks a mention in the text. */
    public static class MentionSpan extends ForegroundColorSpan {
        /**
         * Held in the span so the id stays with the name while the text around it is edited.
         */
        final String attendeeId;

        public MentionSpan(int color, String attendeeId) {
            super(color);
            this.attendeeId = attendeeId;
        }
    }

    /** Inserts the name at the end of the text as a mention of the attendee. */
    public static void addMention(Editable text, String name, String attendeeId, int color) {
        int start = text.length();
        // The space after the name stays outside the span.
        text.append(name).append(' ');
        // EXCLUSIVE_EXCLUSIVE: text typed right before or after the name does not join the
        // mention.
        text.setSpan(new MentionSpan(color, attendeeId), start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    /** A mention attachment for each mention still in the text. */
    public static Collection<Attachment> findMentions(Editable text) {
        List<Attachment> mentions = new ArrayList<>();
        // Only spans still in the text are found. A deleted mention sends nothing.
        for (MentionSpan span : text.getSpans(0, text.length(), MentionSpan.class)) {
            Attachment mention = new Attachment();
            mention.type = "mention";
            // The name is read back from the text, so an edited name goes out as edited.
            mention.name = text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString();
            // For a mention, url carries the attendee id.
            mention.url = span.attendeeId;
            mentions.add(mention);
        }
        return mentions;
    }
}
