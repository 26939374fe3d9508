/*
 * A parcelable entry holding an index, a date string, content text and three flags: send, loading
 * and error. The shorter constructors call the six-argument one and set any flag they do not take
 * to false. writeToParcel and the Parcel constructor must handle the fields in the same order,
 * which is index, date, content, then one byte for each flag.
 */
package com.draradex.localmodelibrary.bean;

import android.os.Parcel;
import android.os.Parcelable;

public final class DebuggingItem implements Parcelable {

    private int    index;
    private String date;
    private String content;
    private boolean              send;
    private boolean              loading;
    private boolean              error;

    public DebuggingItem(int index, String date, String content) {
        // For example, new DebuggingItem(3, d, c) has send, loading and error all set to false.
        this(index, date, content, false, false, false);
    }

    public DebuggingItem(int index, String date, String content, boolean send) {
        this(index, date, content, send, false, false);
    }

    public DebuggingItem(int index, String date, String content, boolean send, boolean loading, boolean error) {
        this.index = index;
        this.date = date;
        this.content = content;
        this.send = send;
        this.loading = loading;
        this.error = error;
    }

    /**
     * The reads must follow writeToParcel's order exactly; any nonzero flag byte reads back as
     * true, so 1 gives true and 0 gives false.
     */
    protected DebuggingItem(Parcel in) {
        index = in.readInt();
        date = in.readString();
        content = in.readString();
        send = in.readByte() != 0;
        loading = in.readByte() != 0;
        error = in.readByte() != 0;
    }

    /**
     * The Parcelable contract needs this static CREATOR to rebuild single items and arrays.
     */
    public static final Creator<DebuggingItem> CREATOR = new Creator<DebuggingItem>() {
        @Override
        public DebuggingItem createFromParcel(Parcel in) {
            return new DebuggingItem(in);
        }

        @Override
        public DebuggingItem[] newArray(int size) {
            // The returned array holds only nulls of the requested length, and the caller fills
            // it.
            return new DebuggingItem[size];
        }
    };

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public int getIndex() {
        return index;
    }

    public boolean isError() {
        return error;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isSend() {
        return send;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setError(boolean error) {
        this.error = error;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setSend(boolean send) {
        this.send = send;
    }

    @Override
    public int describeContents() {
        // 0 means none of the written fields carry file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeString(date);
        dest.writeString(content);
        // Each boolean is stored as one byte, 1 for true and 0 for false, which the Parcel
        // constructor turns back into a boolean.
        dest.writeByte((byte) (send ? 1 : 0));
        dest.writeByte((byte) (loading ? 1 : 0));
        dest.writeByte((byte) (error ? 1 : 0));
    }
}
