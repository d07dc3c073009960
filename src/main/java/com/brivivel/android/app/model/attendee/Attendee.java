/*
 * Holds an attendee's id, ban flag and badge. It crosses Android components by writing its JSON
 * form into a Parcel through JsonParcels, which also supplies the CREATOR that rebuilds it.
 */
package com.brivivel.android.app.model.attendee;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.model.profile.Badge;
import com.brivivel.android.app.utils.JsonParcels;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * A person attending the event, shown through the badge. Parcelled as its JSON form.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Attendee implements Parcelable {
    public String id;
    public boolean isBanned;
    public Badge badge;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JsonParcels.write(dest, this);
    }

    /**
     * Android reads this static CREATOR to unparcel the class, so it must read back what
     * writeToParcel writes.
     */
    public static final Creator<Attendee> CREATOR = JsonParcels.creator(Attendee.class);
}
