package com.brivivel.android.app.model.attendee;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.profile.Badge;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.IOException;

/**
 * A person attending the event, shown through the badge. Parcelled as its JSON form.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Attendee implements Parcelable {
    private static final ObjectMapper MAPPER = new ObjectMapper();

    public String id;
    public boolean isBanned;
    public Badge badge;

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

    public static final Creator<Attendee> CREATOR = new Creator<Attendee>() {
        @Override
        public Attendee createFromParcel(Parcel source) {
            try {
                return MAPPER.readValue(source.readString(), Attendee.class);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }

        @Override
        public Attendee[] newArray(int size) {
            return new Attendee[size];
        }
    };
}
