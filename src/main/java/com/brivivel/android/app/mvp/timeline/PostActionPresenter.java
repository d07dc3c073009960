package com.brivivel.android.app.mvp.timeline;

import com.brivivel.android.app.mvp.Presenter;

/**
 * What the user can do with a post or photo: like it, comment, hide or show it again, report
 * it, save its photo.
 */
public interface PostActionPresenter extends Presenter<PostActionPresenter.View> {

    /**
     * The post or photo that the other actions work on.
     */
    void init(SocialContentWrapper content);

    void toggleLike();

    void comment();

    void hide();

    void unhide();

    void complain(boolean authorized);

    void savePhoto();

    /**
     * Callbacks for the actions above. Errors come as a title and a message.
     */
    interface View {
        void onPostLike();

        void onError(String title, String message);

        void onPostComment();

        /**
         * Gives the post's new hidden state.
         */
        void onPostStateUpdated(boolean hidden);

        void onComplain();

        void onSavePhoto();
    }
}
