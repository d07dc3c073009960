/*
 * Static helpers used across the app: appearance colours with fallbacks, calls that tolerate nulls
 * and failures, alerts and error reporting, drawable tinting, clickable text spans, keyboard and
 * network checks, case-insensitive matching, nulls-last ordering, and linking a sign-in library's
 * network to the user's profile. The alert overloads all end in one dialog builder, and the match
 * overloads in the string form.
 */
package com.brivivel.android.app.utils;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.util.TypedValue;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.androidsocialnetworks.lib.SocialNetworkManager;
import com.androidsocialnetworks.lib.SocialPerson;
import com.brivivel.android.app.R;
import com.brivivel.android.app.model.SocialNetwork;
import com.brivivel.android.app.model.config.Appearance;
import com.brivivel.android.app.model.exceptions.ExplainedException;
import com.brivivel.android.app.model.events.EventCard;
import com.brivivel.android.app.model.features.items.SearchableItem;
import com.brivivel.android.app.providers.SocialProvider;
import com.brivivel.android.app.utils.rx.RxUtils;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.brivivel.android.app.widget.notification.NotificationDrawableWrapper;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.joda.time.LocalDateTime;

import rx.Observable;
import rx.functions.Action0;
import rx.functions.Func0;
import rx.functions.Func1;
import timber.log.Timber;

public final class Utils {
    private Utils() {
    }

    /**
     * The key of one app stage: the app id, and the event id when there is one.
     */
    public static String extractAppEventKey(String appId, String eventId) {
        // Example: app "a1" with event "e7" gives "a1:e7"; with no event the key is just "a1".
        return eventId == null ? appId : appId + ":" + eventId;
    }

    /**
     * A missing appearance or colour falls back to the app_background resource, and so does an
     * unreadable one, through parseColor.
     */
    public static int getBackgroundColor(Context context, Appearance appearance) {
        return parseColor(appearance == null ? null : appearance.backgroundColor,
                ContextCompat.getColor(context, R.color.app_background));
    }

    /**
     * Same rules as the background, with white as the fallback.
     */
    public static int getForegroundColor(Appearance appearance) {
        return parseColor(appearance == null ? null : appearance.foregroundColor, Color.WHITE);
    }

    /**
     * Color.parseColor throws IllegalArgumentException on text it cannot read; catching it turns a
     * bad config value into the fallback instead of a crash.
     */
    private static int parseColor(String color, int fallback) {
        try {
            return color == null ? fallback : Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }

    /**
     * Always returns a new list, empty for a null input, so callers can iterate without checks;
     * the input list is not changed.
     */
    public static <T> List<T> filterNotNull(List<T> list) {
        List<T> result = new ArrayList<>();
        if (list != null) {
            for (T item : list) {
                if (item != null) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /**
     * The supplier's value, or the fallback when it is null or getting it throws (a null on the
     * way, say).
     */
    public static <T> T nullSafe(Func0<T> supplier, T fallback) {
        // Only RuntimeException is caught, so a NullPointerException inside a chain such as
        // a.b().c() yields the fallback, while Errors still propagate.
        try {
            T value = supplier.call();
            return value != null ? value : fallback;
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    public static <T> T nullSafe(Func0<T> supplier) {
        return nullSafe(supplier, null);
    }

    /** Runs the action, ignoring what it throws. */
    public static void nullSafe(Action0 action) {
        try {
            action.call();
        } catch (RuntimeException ignored) {
            // as the value form, a failure is let go
        }
    }

    public static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }

    public static boolean isValidEmail(String email) {
        // Null is invalid; otherwise the whole string must match the platform's email pattern.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Logs the error and tells the user: the explained message when the error carries one, else
     * the given message.
     */
    public static void userError(Context context, Throwable e, String userMessage, String logMessage) {
        userError(context, e, userMessage, logMessage, null);
    }

    /** As userError, and the listener is told when the alert goes. */
    public static void userError(Context context, Throwable e, String userMessage, String logMessage,
                                 DialogInterface.OnDismissListener onDismiss) {
        // The error is always logged with its stack trace, even when the user sees the explained
        // message.
        Timber.e(e, logMessage);
        // Only an ExplainedException's own message reaches the alert; for any other error the
        // caller's text is shown instead of the raw exception text.
        showAlert(context, null, e instanceof ExplainedException ? e.getMessage() : userMessage, onDismiss);
    }

    public static Drawable tintedDrawable(Context context, int drawableId, int color) {
        return tintedDrawable(ContextCompat.getDrawable(context, drawableId), color);
    }

    /** The tint colours the icon's light shape and keeps the dark word that a placeholder carries. */
    public static Drawable tintedDrawable(Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }
        // mutate() gives this drawable its own state, so tinting does not recolour other drawables
        // loaded from the same resource; wrap makes tinting work on older platform versions.
        Drawable tinted = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(tinted, color);
        // MULTIPLY multiplies each pixel by the tint: a white pixel takes the tint colour exactly,
        // a black one stays black, and a mid-grey one becomes a darker shade of the tint.
        DrawableCompat.setTintMode(tinted, PorterDuff.Mode.MULTIPLY);
        return tinted;
    }

    public static void clickify(TextView view, String clickablePart, Action0 onClick, boolean underline) {
        clickify(view, clickablePart, onClick, underline, view.getCurrentTextColor());
    }

    /**
     * Makes the first occurrence of the part in the view's text a link that runs the action.
     */
    public static void clickify(TextView view, String clickablePart, Action0 onClick, boolean underline, int color) {
        SpannableString text = new SpannableString(view.getText());
        // indexOf is case-sensitive, and when the part is absent the view is left unchanged.
        int start = text.toString().indexOf(clickablePart);
        if (start < 0) {
            return;
        }
        text.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                onClick.call();
            }

            @Override
            public void updateDrawState(TextPaint paint) {
                // Overriding updateDrawState replaces ClickableSpan's default link colour and
                // underline with the caller's choices.
                paint.setColor(color);
                paint.setUnderlineText(underline);
            }
        }, start, start + clickablePart.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(text);
        // Without LinkMovementMethod the TextView does not route touches to a ClickableSpan, so
        // onClick would not run.
        view.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /** Sets the span on the first occurrence of the part in the view's text. */
    public static void textSpan(TextView view, String part, Object span) {
        SpannableString text = new SpannableString(view.getText());
        // A null or absent part leaves the view's text untouched, since setText only runs when a
        // span was set.
        int start = part == null ? -1 : text.toString().indexOf(part);
        if (start >= 0) {
            text.setSpan(span, start, start + part.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            view.setText(text);
        }
    }

    public static void hideKeyboard(Activity activity, View view) {
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // The view's window token names the window to act on; flags of 0 hide the keyboard even if
        // the user opened it explicitly.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void requestFocusAndKeyboard(EditText editText) {
        // Focus comes first because showSoftInput acts on the view that holds input focus;
        // SHOW_IMPLICIT is a request the system may decline.
        editText.requestFocus();
        InputMethodManager manager = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no default network, which reads as
        // offline; only the connection is checked, not whether the internet can be reached.
        return network != null && network.isConnected();
    }

    public static void showAlert(Context context, String message) {
        showAlert(context, null, message);
    }

    public static void showAlert(Context context, String title, String message) {
        showAlert(context, title, message, null);
    }

    public static void showAlert(Context context, String title, String message,
                                 DialogInterface.OnDismissListener onDismiss) {
        // The OK button only closes the dialog; the dismiss listener, when given, runs however the
        // dialog closes.
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, null)
                .setOnDismissListener(onDismiss)
                .show();
    }

    public static void hideView(View view, boolean hide) {
        view.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /** Sets the text unless the field already holds some. */
    public static void setValueIfEmpty(String value, EditText editText) {
        // TextUtils.isEmpty treats null and zero-length alike; a field holding only spaces counts
        // as filled and keeps them.
        if (TextUtils.isEmpty(editText.getText())) {
            editText.setText(value);
        }
    }

    /** How long ago the time was, as "5 minutes ago"; empty when unknown. */
    public static String aLongTimeAgoIn(LocalDateTime time, Context context) {
        // toDate reads the local time in the device's default zone; the span is counted at least
        // in whole minutes, so seconds are never shown.
        return time == null ? "" : DateUtils.getRelativeTimeSpanString(time.toDate().getTime(),
                System.currentTimeMillis(), DateUtils.MINUTE_IN_MILLIS).toString();
    }

    /** The network's name as the user knows it. */
    public static String getSocialNetworkName(String network) {
        // Only "linkedin" has a spelled-out name; any other value has its first letter
        // capitalised, as "twitter" becomes "Twitter". An empty string throws
        // StringIndexOutOfBoundsException at charAt(0).
        switch (network) {
            case "linkedin":
                return "LinkedIn";
            default:
                return Character.toUpperCase(network.charAt(0)) + network.substring(1);
        }
    }

    public static int getSocialNetworkIconResource(String network) {
        return R.drawable.ic_social_network;
    }

    /**
     * Connects the person's network to the profile, and keeps the person's name as the
     * network's metadata, which labels its button.
     */
    public static Observable<String> profileConnectAndFill(SocialPerson person, com.androidsocialnetworks.lib.SocialNetwork network,
                                                    SocialProvider socialProvider, ObjectMapper mapper) {
        // The library's numeric id is turned into the app's network through SOCIAL_NETWORK_IDS and
        // the enum constant names; for example, id 4 gives "facebook", which becomes
        // SocialNetwork.facebook.
        SocialNetwork sn = SocialNetwork.valueOf(SOCIAL_NETWORK_IDS.get(network.getID()));
        Map<String, String> metadata = new HashMap<>();
        metadata.put("nickname", person.name);
        // Metadata is saved only after the connect call emits, so a failed connect ends the chain
        // before any setting is written.
        return socialProvider.profileConnect(sn, person.id)
                .flatMap(ok -> {
                    try {
                        // The setting key is the network's string form plus "_metadata"; a
                        // serialization failure becomes an error in the stream instead of a thrown
                        // exception.
                        return socialProvider.profileSettings(sn + "_metadata", mapper.writeValueAsString(metadata));
                    } catch (JsonProcessingException e) {
                        return Observable.<String>error(e);
                    }
                });
    }

    /** The networks' names by the sign-in library's ids. */
    private static final Map<Integer, String> SOCIAL_NETWORK_IDS = new HashMap<>();

    static {
        // Values must match SocialNetwork constant names exactly, because profileConnectAndFill
        // passes them to valueOf.
        SOCIAL_NETWORK_IDS.put(1, "twitter");
        SOCIAL_NETWORK_IDS.put(2, "linkedin");
        SOCIAL_NETWORK_IDS.put(3, "google");
        SOCIAL_NETWORK_IDS.put(4, "facebook");
        SOCIAL_NETWORK_IDS.put(6, "chatter");
    }

    /** The sign-in network of the manager for the app's name of it. */
    public static com.androidsocialnetworks.lib.SocialNetwork getSocialNetworkByBrivivelSn(SocialNetworkManager manager, SocialNetwork network) {
        switch (network) {
            case twitter:
                return manager.getTwitterSocialNetwork();
            case linkedin:
                return manager.getLinkedInSocialNetwork();
            case facebook:
                return manager.getFacebookSocialNetwork();
            case google:
                return manager.getSocialNetwork(3);
            case chatter:
                return manager.getChatterSocialNetwork();
            default:
                // Any other network has no sign-in counterpart and gives null, which callers must
                // check.
                return null;
        }
    }

    /** Downloads the image to the device's downloads, named for the app. */
    public static void downloadImgFileUrl(String url, Context context, AppMetadataHelper metadataHelper) {
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        // Enqueueing returns at once; the system service downloads in the background, with the
        // app's name as the title it shows.
        manager.enqueue(new DownloadManager.Request(Uri.parse(url)).setTitle(metadataHelper.getApplicationName()));
    }

    /** Sets the views' visibility, for ButterKnife.apply. */
    public static ButterKnife.Action<View> visibilityAction(int visibility) {
        return (view, index) -> view.setVisibility(visibility);
    }

    /** Remembers the event the user opened last. */
    public static void eventOpened(String eventId, SharedPreferences preferences) {
        // apply writes asynchronously, so the call returns before the value reaches disk; a null
        // id removes the key.
        preferences.edit().putString("last_opened_event", eventId).apply();
    }

    public static NotificationDrawableWrapper getNavigationDrawerIcon(Context context) {
        return new NotificationDrawableWrapper(ContextCompat.getDrawable(context, R.drawable.ic_menu));
    }

    public static int dipToPixels(Context context, int dip) {
        // Example: 10 dip at a density of 1.33 gives 13.3, which the cast truncates to 13.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
                context.getResources().getDisplayMetrics());
    }

    /** An empty query matches every event; otherwise the name must contain it, in any case. */
    public static boolean match(String query, EventCard card) {
        return match(query, card.name());
    }

    public static boolean match(String query, SearchableItem item) {
        return match(query, item.getSearchableText());
    }

    /** An empty query matches every text; otherwise the text must contain it, in any case. */
    public static boolean match(String query, String text) {
        // Only the query is trimmed, and both sides are lowercased in the device locale. Example:
        // " Ann " matches "Joanna". A null text matches only an empty query.
        return isEmpty(query) || query.trim().isEmpty()
                || text != null && text.toLowerCase(Locale.getDefault())
                .contains(query.trim().toLowerCase(Locale.getDefault()));
    }

    /** Orders by the key; null keys come last. */
    public static <T> Comparator<T> compareBy(Func1<T, ? extends Comparable> key) {
        return (a, b) -> {
            Comparable ka = key.call(a);
            Comparable kb = key.call(b);
            if (ka == null || kb == null) {
                // A null key sorts after any non-null one, and two nulls are equal; for example,
                // keys [null, 3, 1] sort as [1, 3, null].
                return ka == null ? (kb == null ? 0 : 1) : -1;
            }
            return ka.compareTo(kb);
        };
    }

    public static android.graphics.Point getScreenSize(Activity activity) {
        android.graphics.Point size = new android.graphics.Point();
        activity.getWindowManager().getDefaultDisplay().getSize(size);
        return size;
    }

    public static void setViewHeight(View view, int height) {
        android.view.ViewGroup.LayoutParams params = view.getLayoutParams();
        // Requires the view to already have layout params, as it does once it is in a parent; the
        // height is in pixels, and reassigning the params triggers a relayout.
        params.height = height;
        view.setLayoutParams(params);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 for a missing resource, and in that case the height is reported
        // as 0.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /** Android 6 and later ask for dangerous permissions at run time. */
    public static boolean isAtLeastM() {
        return android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M;
    }

    public static void requestStoragePermission(android.support.v4.app.Fragment fragment, int requestCode) {
        // The result goes to the fragment's own onRequestPermissionsResult with the caller's code,
        // not through PermissionsHelper.
        fragment.requestPermissions(new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, requestCode);
    }

    public static void showPermissionError(Context context) {
        showAlert(context, context.getString(R.string.application_needs_this_permission_to_save_a_photo));
    }
}
