/*
 * Opens the terms-of-service or privacy-policy page by reading its address from a string resource
 * and handing a view intent for it to whichever app the system picks for links.
 */
package com.brivivel.android.app.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.brivivel.android.app.R;

/**
 * Opens the app's legal pages in the browser.
 */
public final class BrowserUtils {
    /**
     * Only static helpers, so no instances.
     */
    private BrowserUtils() {
    }

    public static void showTermsOfService(Activity activity) {
        open(activity, activity.getString(R.string.terms_of_services_url));
    }

    public static void showPrivacyPolicy(Activity activity) {
        open(activity, activity.getString(R.string.privacy_policy_url));
    }

    private static void open(Activity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
