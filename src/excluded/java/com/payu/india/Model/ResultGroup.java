/*
 * Parcels two typed lists in order. Its creator is ModelCreator kind 1, which reads the first list
 * back as CartItems and the second as PaymentRecord, so elements must be of those types.
 */
package com.payu.india.Model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public final class ResultGroup implements Parcelable {
    public static final Parcelable.Creator<ResultGroup> CREATOR = new ModelCreator(1);
    public ArrayList primaryItems;
    public ArrayList secondaryItems;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(this.primaryItems);
        parcel.writeTypedList(this.secondaryItems);
    }
}
