package com.brivivel.android.app.model.briefcase;

/**
 * Hides one post or photo of the timeline from the user.
 */
public class ContentHideBriefcase extends Briefcase {
    public Attrs attrs;

    public static class Attrs {
        public String contentId;
    }

    ContentHideBriefcase() {
    }

    public ContentHideBriefcase(String contentId) {
        // The id rests on the content alone, so hiding the same content twice gives the same id.
        super("ch:" + contentId);
        attrs = new Attrs();
        attrs.contentId = contentId;
    }
}
