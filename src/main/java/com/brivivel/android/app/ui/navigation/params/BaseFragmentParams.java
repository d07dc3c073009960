/*
 * Describes any fragment by its class name and its arguments, so that ContentTypes.FRAGMENT can
 * build a new instance of it. Unlike JsonParams, it writes these two values into the parcel by
 * hand.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.app.Fragment;

import com.brivivel.android.app.ui.navigation.ContentParams;

/**
 * Opens a given fragment: its class and arguments.
 */
public class BaseFragmentParams implements ContentParams {
    private final String className;
    private final Bundle arguments;

    private BaseFragmentParams(String className, Bundle arguments) {
        this.className = className;
        this.arguments = arguments;
    }

    public static BaseFragmentParams create(Fragment fragment) {
        // The fragment's arguments are kept as given and may be null; writeBundle and readBundle
        // carry a null Bundle through as null.
        return new BaseFragmentParams(fragment.getClass().getName(), fragment.getArguments());
    }

    public String className() {
        return className;
    }

    public Bundle arguments() {
        return arguments;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // createFromParcel must read in this same order: the string first, then the bundle.
        dest.writeString(className);
        dest.writeBundle(arguments);
    }

    public static final Parcelable.Creator<BaseFragmentParams> CREATOR = new Parcelable.Creator<BaseFragmentParams>() {
        @Override
        public BaseFragmentParams createFromParcel(Parcel source) {
            // The class loader is passed so that Parcelable values of app classes inside the
            // bundle can be read back.
            return new BaseFragmentParams(source.readString(), source.readBundle(BaseFragmentParams.class.getClassLoader()));
        }

        @Override
        public BaseFragmentParams[] newArray(int size) {
            return new BaseFragmentParams[size];
        }
    };
}
