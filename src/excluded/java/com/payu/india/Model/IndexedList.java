/*
 * Writes a named list of strings to a Parcel as name, count, the string values, then total. The
 * two ints sit on either side of the list, so a reader must keep that exact order.
 */
package com.payu.india.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.payu.custombrowser.bean.BeanCreator;

import java.util.ArrayList;

public final class IndexedList implements Parcelable {
    public int count;
    public static final Parcelable.Creator<IndexedList> CREATOR = new BeanCreator(9);
    public String name;
    public int total;
    public ArrayList values;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.name);
        parcel.writeInt(this.count);
        parcel.writeStringList(this.values);
        parcel.writeInt(this.total);
    }
}
