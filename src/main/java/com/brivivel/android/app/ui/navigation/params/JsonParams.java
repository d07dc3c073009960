/*
 * Base for params that write themselves into a parcel as JSON of their fields. The annotation lets
 * Jackson see private fields and ignore getters, so accessors such as featureId() add no
 * properties.
 */
package com.brivivel.android.app.ui.navigation.params;

import android.os.Parcel;
import android.os.Parcelable;

import com.brivivel.android.app.ui.navigation.ContentParams;
import com.brivivel.android.app.utils.JsonParcels;
import com.fasterxml.jackson.annotation.JsonAutoDetect;

/**
 * Params that travel in a Parcel as their JSON form (their fields).
 */
@JsonAutoDetect(fieldVisibility = JsonAutoDetect.Visibility.ANY, getterVisibility = JsonAutoDetect.Visibility.NONE,
        isGetterVisibility = JsonAutoDetect.Visibility.NONE)
abstract class JsonParams implements ContentParams {

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        JsonParcels.write(dest, this);
    }

    /**
     * Each subclass needs its own CREATOR from this, because Android looks it up on the concrete
     * class.
     */
    static <P extends JsonParams> Parcelable.Creator<P> creator(Class<P> type) {
        return JsonParcels.creator(type);
    }
}
