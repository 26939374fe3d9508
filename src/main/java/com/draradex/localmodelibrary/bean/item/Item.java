/*
 * Holds one parameter's title, register list and value info, plus the loading and changed flags,
 * and can be passed through a Parcel. writeToParcel and the Parcel constructor must keep the same
 * field order: title, registers, value info, then each flag as one byte.
 */
package com.draradex.localmodelibrary.bean.item;

import android.os.Parcel;
import android.os.Parcelable;

import com.draradex.localmodelibrary.bean.item.value.Register;
import com.draradex.localmodelibrary.bean.item.value.ValueInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * One parameter: title, registers in address order, value info, and its loading/changed state.
 */
public class Item implements Parcelable {

    public static final Creator<Item> CREATOR = new Creator<Item>() {
        @Override
        public Item createFromParcel(Parcel in) {
            return new Item(in);
        }

        @Override
        public Item[] newArray(int size) {
            return new Item[size];
        }
    };

    private String title;
    /**
     * Starts empty so callers can add registers in place; getRegisters returns this same list, not
     * a copy.
     */
    private List<Register> registers = new ArrayList<>();
    private ValueInfo valueInfo = new ValueInfo();
    private boolean loading;
    private boolean changed;

    public Item(String title) {
        this.title = title;
    }

    protected Item(Parcel in) {
        title = in.readString();
        // This replaces the initialized list with the list read from the parcel.
        registers = in.createTypedArrayList(Register.CREATOR);
        valueInfo = in.readParcelable(ValueInfo.class.getClassLoader());
        // Any non-zero byte reads as true, which matches the 1 or 0 that writeToParcel writes.
        loading = in.readByte() != 0;
        changed = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeTypedList(registers);
        dest.writeParcelable(valueInfo, flags);
        dest.writeByte((byte) (loading ? 1 : 0));
        dest.writeByte((byte) (changed ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getTitle() {
        return title;
    }

    public List<Register> getRegisters() {
        return registers;
    }

    public ValueInfo getValueInfo() {
        return valueInfo;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isChanged() {
        return changed;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setChanged(boolean changed) {
        this.changed = changed;
    }
}
