/*
 * Writes a code, a label and a typed list of entries to a Parcel in that order. The entries must
 * be Parcelable elements, and a null list is written as a length of -1.
 */
package com.payu.india.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.payu.custombrowser.bean.BeanCreator;

import java.util.ArrayList;

public final class SimpleRecord implements Parcelable {
    public String code;
    public String label;
    public static final Parcelable.Creator<SimpleRecord> CREATOR = new BeanCreator(8);
    public ArrayList entries;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.code);
        parcel.writeString(this.label);
        parcel.writeTypedList(this.entries);
    }
}
