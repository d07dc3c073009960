package com.brivivel.android.app.ui.navigation;

/**
 * Opens a screen of the given type with its params.
 */
public interface ContentSwitcher {
    void switchContent(ContentTypes type, ContentParams params);

    /**
     * requestCode identifies the result when it comes back.
     */
    void switchContentForResult(ContentTypes type, ContentParams params, int requestCode);
}
