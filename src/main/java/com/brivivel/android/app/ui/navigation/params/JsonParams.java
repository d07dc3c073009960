package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.ui.navigation.ContentParams;
import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * Params that travel in a Parcel as their JSON form (their fields).
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE)
abstract class JsonParams implements ContentParams {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        try {
            dest.writeString(MAPPER.writeValueAsString(this));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    static <P extends JsonParams> Parcelable.Creator<P> creator(Class<P> type) {
        return new Parcelable.Creator<P>() {
            @Override
            public P createFromParcel(Parcel source) {
                try {
                    return MAPPER.readValue(source.readString(), type);
                } catch (IOException e) {
                    throw new IllegalStateException(e);
                }
            }

            @Override
            public P[] newArray(int size) {
                return (P[]) java.lang.reflect.Array.newInstance(type, size);
            }
        };
    }
}
