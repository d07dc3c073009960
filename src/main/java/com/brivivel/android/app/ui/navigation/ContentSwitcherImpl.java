package com.brivivel.android.app.ui.navigation;

import android.os.Bundle;

import com.brivivel.android.app.activities.GuideActivity;
import com.brivivel.android.app.activities.ModalActivity;
import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.base.BaseFragment;

/**
 * Opens screens over the fragment it was made from, in its activity (back returns to it), or in
 * a modal activity when the screen starts in modal mode. A guide list opens as the start of the
 * event's guide, GuideActivity.
 */
public class ContentSwitcherImpl implements ContentSwitcher {
    private final BaseAppFragment fragment;

    /**
     * Instances come from fromFragment.
     */
    private ContentSwitcherImpl(BaseAppFragment fragment) {
        this.fragment = fragment;
    }

    public static ContentSwitcher fromFragment(BaseAppFragment fragment) {
        return new ContentSwitcherImpl(fragment);
    }

    @Override
    public void switchContent(ContentTypes type, ContentParams params) {
        // A guide screen always goes to GuideActivity, whatever its modal mode.
        if (type == ContentTypes.GUIDE) {
            fragment.startActivity(GuideActivity.intent(fragment.getBaseActivity(), newFragment(type, params)));
            return;
        }
        BaseFragment next = newFragment(type, params);
        if (next.startInModalMode()) {
            fragment.startActivity(ModalActivity.intent(fragment.getBaseActivity(), next, true));
        } else {
            fragment.getBaseActivity().switchInnerFragment(next, 0, 0, 0, 0);
        }
    }

    /** The result comes back to the fragment this switcher was made from. */
    @Override
    public void switchContentForResult(ContentTypes type, ContentParams params, int requestCode) {
        // Always opened in ModalActivity, even for a screen that does not start in modal mode.
        BaseFragment next = newFragment(type, params);
        fragment.startActivityForResult(ModalActivity.intent(fragment.getBaseActivity(), next, true), requestCode);
    }

    /**
     * Ensures the fragment has arguments and carries params under "content_params", unless the
     * type already put a value under that key.
     */
    private BaseFragment newFragment(ContentTypes type, ContentParams params) {
        BaseFragment next = type.newFragment(fragment.getContext(), params);
        // A fragment made with new has null arguments.
        if (next.getArguments() == null) {
            next.setArguments(new Bundle());
        }
        // A fragment given by BaseFragmentParams keeps its own params.
        if (!next.getArguments().containsKey("content_params")) {
            next.getArguments().putParcelable("content_params", params);
        }
        return next;
    }
}
