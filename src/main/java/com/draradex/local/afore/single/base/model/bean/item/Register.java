/*
 * Parcelable holder of an address string and an optional initial value string, both carried
 * through a Parcel as strings in the order address, then value.
 */
package com.draradex.local.afore.single.base.model.bean.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 功能：参数项地址寄存器。
 */
public final class Register implements Parcelable {

    /**
     * The read order must match writeToParcel, otherwise address and value swap.
     */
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

    // 起始地址
    private String address;

    // 初始化值
    private String value;

    /**
     * value stays null until setValue is called; writeString and readString carry that null across
     * a Parcel.
     */
    public Register(String address) {
        this.address = address;
    }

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
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(address);
        parcel.writeString(value);
    }
}
