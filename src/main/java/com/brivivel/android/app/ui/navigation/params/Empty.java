/*
 * Params for screens that are opened with nothing to pass.
 */
package com.brivivel.android.app.ui.navigation.params;

/**
 * No params.
 */
public class Empty extends JsonParams {
    public static final Creator<Empty> CREATOR = creator(Empty.class);

    public static Empty create() {
        return new Empty();
    }
}
