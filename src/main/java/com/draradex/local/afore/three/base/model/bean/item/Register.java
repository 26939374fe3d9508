/*
 * Pairs a register address with its value and moves the pair between components as a Parcelable.
 * value stays null until set, and the Parcel constructor reads address then value, the order
 * writeToParcel writes them in.
 */
package com.draradex.local.afore.three.base.model.bean.item;

import android.os.Parcel;
import android.os.Parcelable;

public final class Register implements Parcelable {

    private String address;
    private String value;

    public Register(String address) {
        this.address = address;
    }

    protected Register(Parcel in) {
        address = in.readString();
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

    public String getAddress() {
        return address;
    }

    public String getValue() {
        return value;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setValue(String value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(address);
        dest.writeString(value);
    }
}
