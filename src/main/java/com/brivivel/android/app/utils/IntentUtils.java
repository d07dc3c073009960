/*
 * Reaches support in one of two ways: a mailto intent, optionally prefilled with body text and
 * shown through a chooser, or a copy of the address to the clipboard confirmed by a toast. Both
 * paths go through getSupportEmail, so a null address becomes empty.
 */
package com.brivivel.android.app.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.brivivel.android.app.R;

/**
 * Reaching the event's support by email.
 */
public final class IntentUtils {
    private IntentUtils() {
    }

    /** The address to show; empty when the hub names none. */
    public static String getSupportEmail(String email) {
        return email == null ? "" : email;
    }

    public static void sendEmailToSupport(Context context, String message, String email) {
        // A null address gives a bare "mailto:" URI with no recipient.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getSupportEmail(email)));
        if (message != null) {
            intent.putExtra(Intent.EXTRA_TEXT, message);
        }
        // createChooser makes the system show its app picker rather than opening a remembered
        // default.
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.send_email)));
    }

    public static void copyEmailToSupport(Context context, String email) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("email", getSupportEmail(email)));
        Toast.makeText(context, R.string.email_address_copied, Toast.LENGTH_SHORT).show();
    }
}
