package com.brivivel.android.app.ui.navigation;

import android.os.Parcelable;

/**
 * What a screen is opened with; it reaches the screen's fragment as the argument
 * "content_params".
 */
public interface ContentParams extends Parcelable {
}
