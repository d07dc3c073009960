/*
 * Stores an object in a Parcel as one JSON string through a shared Jackson mapper, and builds a
 * Creator that reads the string back into a given class. A write and its creator must be used for
 * the same type.
 */
package com.brivivel.android.app.utils;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;
import java.lang.reflect.Array;

/**
 * Parcels an object as its JSON form.
 */
public final class JsonParcels {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private JsonParcels() {
    }

    public static void write(Parcel dest, Object value) {
        try {
            dest.writeString(MAPPER.writeValueAsString(value));
        } catch (IOException e) {
            // Serialization failures become unchecked, so callers inside writeToParcel need no
            // throws clause.
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public static <T> Parcelable.Creator<T> creator(Class<T> type) {
        return new Parcelable.Creator<T>() {
            @Override
            public T createFromParcel(Parcel source) {
                try {
                    return MAPPER.readValue(source.readString(), type);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public T[] newArray(int size) {
                // Reflection builds a real array of the runtime class, since a generic T[] cannot
                // be created directly.
                return (T[]) Array.newInstance(type, size);
            }
        };
    }
}
