/*
 * Carries out the actions a user can take on one post: toggling a like, opening comments, hiding
 * and unhiding, complaining and saving its photo. init must store the post before the view
 * attaches, or onAttachView throws IllegalStateException. Every action except an unauthorized
 * complaint first passes through ifConnected, which shows a no-connection alert instead when the
 * network is unavailable. Remote calls go through SocialProvider, their results are observed on
 * the main thread and passed to the view, and their subscriptions join innerSubscription, which is
 * created on each attach.
 */
package com.brivivel.android.app.mvp.timeline;

import android.content.Context;

import com.brivivel.android.app.R;
import com.brivivel.android.app.model.briefcase.ContentHideBriefcase;
import com.brivivel.android.app.mvp.BasePresenter;
import com.brivivel.android.app.persistance.BriefcaseHelper;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.utils.AppMetadataHelper;
import com.brivivel.android.app.utils.Utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;
import timber.log.Timber;

public class PostActionPresenterImpl extends BasePresenter<PostActionPresenter.View> implements PostActionPresenter {
    private final BriefcaseHelper briefcaseHelper;
    private final Context context;
    private final SocialProvider socialProvider;
    private final AppMetadataHelper metadataHelper;

    /**
     * Shared by all actions. toggleLike changes its liked flag, so it stays the reference state
     * for the next tap.
     */
    private SocialContentWrapper content;

    private CompositeSubscription innerSubscription;

    PostActionPresenterImpl(Context context, SocialProvider socialProvider,
                            AppMetadataHelper metadataHelper,
                            BriefcaseHelper briefcaseHelper) {
        this.context = context;
        this.socialProvider = socialProvider;
        this.metadataHelper = metadataHelper;
        this.briefcaseHelper = briefcaseHelper;
    }

    @Override
    public void init(SocialContentWrapper content) {
        this.content = content;
    }

    @Override
    protected void onAttachView(PostActionPresenter.View view, CompositeSubscription subscription) {
        // Fails fast here, because every action reads content.getId() and would otherwise hit a
        // null content later.
        if (content == null) {
            throw new IllegalStateException("Call init() before attaching presenter.");
        }

        innerSubscription = new CompositeSubscription();
        subscription.add(innerSubscription);
    }

    @Override
    public void toggleLike() {
        ifConnected(() -> {
            Observable<?> observable;

            // The call is chosen from the liked state at the moment of the tap; for example, a
            // post already liked sends unlike.
            if (content.isLiked()) {
                observable = socialProvider.unlike(content.getId());
            } else {
                observable = socialProvider.like(content.getId());
            }

            innerSubscription.add(observable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        // The local flag flips only after the call emits a result, so a failed
                        // call leaves it unchanged and the view is not told of a like.
                        content.like(!content.isLiked());
                        withView(PostActionPresenter.View::onPostLike);
                    }, e -> {
                        withView(view -> view.onError(
                                context.getString(R.string.network_error),
                                e.getMessage()));
                        Timber.e(e, "unable to like");
                    }));
        });
    }

    /**
     * Runs the action only when Utils.isNetworkAvailable reports a connection; otherwise the view
     * gets an alert with the no-internet message and nothing is sent.
     */
    private void ifConnected(final Action0 action) {
        if (Utils.isNetworkAvailable(context)) {
            action.call();
        } else {
            withView(view -> {
                view.onError(context.getString(R.string.alert), context.getString(R.string.no_internet_connection));
            });
        }
    }

    @Override
    public void comment() {
        ifConnected(() -> {
            // No request is made; only the connectivity check runs before the view is told to open
            // comments.
            withView(PostActionPresenter.View::onPostComment);
        });
    }

    @Override
    public void hide() {
        ifConnected(() -> {
            innerSubscription.add(socialProvider.contentHide(content.getId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        withView(view -> {
                            // true tells the view the post is now hidden; unhide passes false.
                            view.onPostStateUpdated(true);
                        });
                    }, e -> {
                        Timber.e(e, "unable to hide content");
                        withView(view -> {
                            view.onError(context.getString(R.string.error),
                                    context.getString(R.string.can_not_hide));
                        });
                    }));
        });
    }

    @Override
    public void unhide() {
        ifConnected(() -> {
            innerSubscription.add(socialProvider.contentUnhide(content.getId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        withView(view -> {
                            view.onPostStateUpdated(false);
                        });
                    }, e -> {
                        Timber.e(e, "unable to unhide content");
                        withView(view -> {
                            view.onError(context.getString(R.string.error),
                                    context.getString(R.string.can_not_unhide));
                        });
                    }));
        });
    }

    /**
     * The authorized flag decides between a server-side report and a purely local record.
     */
    @Override
    public void complain(boolean authorized) {
        if (authorized) {
            complainAuthorized();
        } else {
            complainUnauthorized();
        }
    }

    private void complainAuthorized() {
        ifConnected(() -> {
            innerSubscription.add(socialProvider.contentMarkInappropriate(content.getId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(s -> {
                        withView(PostActionPresenter.View::onComplain);
                    }, e -> {
                        Timber.e(e, "unable to mark as inaproppriate");
                        withView(view -> view.onError(context.getString(R.string.error),
                                context.getString(R.string.unknown_error)));
                    }));
        });
    }

    private void complainUnauthorized() {
        // Needs no network: the hide request is saved locally through briefcaseHelper, and the
        // view is told of the complaint at once.
        briefcaseHelper.saveLocal(new ContentHideBriefcase(content.getId()));
        withView(PostActionPresenter.View::onComplain);
    }

    @Override
    public void savePhoto() {
        ifConnected(() -> {
            // The view's onSavePhoto is called as soon as downloadImgFileUrl returns, not after a
            // confirmed download.
            Utils.downloadImgFileUrl(content.getDownloadUrl(), context, metadataHelper);
            withView(PostActionPresenter.View::onSavePhoto);
        });

    }
}
