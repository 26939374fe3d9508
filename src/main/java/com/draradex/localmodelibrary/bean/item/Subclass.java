/*
 * Carries only a title and parcels it as one string. CREATOR passes that string straight to the
 * constructor, so a new field needs changes in both writeToParcel and createFromParcel.
 */
package com.draradex.localmodelibrary.bean.item;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A titled group inside a directory.
 */
public class Subclass implements Parcelable {

    public static final Creator<Subclass> CREATOR = new Creator<Subclass>() {
        @Override
        public Subclass createFromParcel(Parcel in) {
            return new Subclass(in.readString());
        }

        @Override
        public Subclass[] newArray(int size) {
            return new Subclass[size];
        }
    };

    private final String title;

    public Subclass(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
