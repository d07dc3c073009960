/*
 * Stand-in for the Crashlytics crash-reporting service, which is not rebuilt: there is no crash
 * reporting here, so the identifier that reports would carry is dropped.
 */
package com.crashlytics.android;

public final class Crashlytics {
    private Crashlytics() {
    }

    public static void setUserIdentifier(String identifier) {
    }
}
