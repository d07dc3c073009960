package com.brivivel.android.app.ui.navigation;

import android.os.Bundle;

import com.brivivel.android.app.fragments.base.BaseAppFragment;
import com.brivivel.android.app.fragments.base.BaseFragment;

/**
 * Opens screens in the activity of the fragment it was made from.
 */
public class ContentSwitcherImpl implements ContentSwitcher {
    private final BaseAppFragment fragment;

    private ContentSwitcherImpl(BaseAppFragment fragment) {
        this.fragment = fragment;
    }

    public static ContentSwitcher fromFragment(BaseAppFragment fragment) {
        return new ContentSwitcherImpl(fragment);
    }

    @Override
    public void switchContent(ContentTypes type, ContentParams params) {
        BaseFragment next = type.newFragment(fragment.getContext(), params);
        if (next.getArguments() == null) {
            next.setArguments(new Bundle());
        }
        next.getArguments().putParcelable("content_params", params);
        fragment.getBaseActivity().switchContent(next);
    }
}
