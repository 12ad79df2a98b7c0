/*
 * Writes a record to an Android Parcel in a fixed order: eight strings, a typed list of tags, a
 * verified flag, a message and a list of notes. A reader of this type must consume the fields in
 * that same sequence. Its CREATOR is a shared creator built with the argument 10.
 */
package com.payu.india.Model;

import android.os.Parcel;
import android.os.Parcelable;

import com.payu.custombrowser.bean.BeanCreator;

import java.util.ArrayList;

public final class ExtendedRecord extends BaseResponse {
    public String amount;
    public String bankName;
    public String description;
    public String mode;
    public String paymentId;
    public String reference;
    public String status;
    public ArrayList tags;
    public String message;
    public static final Parcelable.Creator<ExtendedRecord> CREATOR = new BeanCreator(10);
    public String currency;
    public ArrayList notes;
    public Boolean verified;

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(this.paymentId);
        parcel.writeString(this.bankName);
        parcel.writeString(this.mode);
        parcel.writeString(this.status);
        parcel.writeString(this.amount);
        parcel.writeString(this.currency);
        parcel.writeString(this.description);
        parcel.writeString(this.reference);
        parcel.writeTypedList(this.tags);
        // verified must be non-null before writing, because unboxing a null Boolean throws
        // NullPointerException. true is written as byte 1 and false as byte 0.
        parcel.writeByte((byte) (this.verified.booleanValue() ? 1 : 0));
        parcel.writeString(this.message);
        parcel.writeStringList(this.notes);
    }
}
