package com.draradex.localmodelibrary2.bean.item.value;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 寄存器即地址
 */
public class Register implements Parcelable {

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

    /**
     * 地址
     */
    private int address;

    /**
     * HEX 格式数据
     */
    private String value;

    /**
     * The value stays null until setValue is called, so a register built this way holds no data
     * yet.
     */
    public Register(int address) {
        this.address = address;
    }

    /**
     * Fields are read in the order writeToParcel writes them, address then value. Changing one
     * order without the other mixes up the fields.
     */
    protected Register(Parcel in) {
        address = in.readInt();
        value = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(address);
        dest.writeString(value);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    //<editor-fold desc="Getter">

    /**
     * 获取地址
     *
     * @return 地址
     */
    public int getAddress() {
        return address;
    }

    /**
     * 获取 HEX 格式数据
     *
     * @return HEX 格式数据
     */
    public String getValue() {
        return value;
    }

    //</editor-fold>

    //<editor-fold desc="Setter">

    /**
     * 设置地址
     *
     * @param address 地址
     */
    public void setAddress(int address) {
        this.address = address;
    }

    /**
     * 设置 HEX 格式数据
     *
     * @param value HEX 格式数据
     */
    public void setValue(String value) {
        this.value = value;
    }

    //</editor-fold>

}
