/*
 * A parcelable register with an int address and a string value. The constructor sets only the
 * address, so value is null until setValue is called. writeToParcel writes the address and then
 * the value, and the Parcel constructor reads them in the same order.
 */
package com.draradex.localmodelibrary.bean.item.value;

import android.os.Parcel;
import android.os.Parcelable;

public class Register implements Parcelable {

    private int address;
    private String value;

    public Register(int address) {
        this.address = address;
    }

    protected Register(Parcel in) {
        address = in.readInt();
        // readString gives back null where a null was written, so an unset value is still null
        // after parceling.
        value = in.readString();
    }

    public static final Creator<Register> CREATOR = new Creator<Register>() {
        @Override
        public Register createFromParcel(Parcel in) {
            return new Register(in);
        }

        @Override
        public Register[] newArray(int size) {
            return new Register[size];
        }
    };

    public int getAddress() {
        return address;
    }

    public String getValue() {
        return value;
    }

    public void setAddress(int address) {
        this.address = address;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        // 0 means none of the written fields carry file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(address);
        dest.writeString(value);
    }
}
