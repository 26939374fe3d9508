/*
 * One entry in a debug log: a sequence index, a date string, its text, a type tag and a send flag.
 * It is Parcelable so lists of entries can move between Android components. The three constructors
 * chain into the five-argument one, which is the only one that assigns fields.
 */
package com.draradex.configlib.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class DebugLogItem implements Parcelable {
    private int index;
    private String date;
    private String content;
    private String type;
    private boolean send;

    public DebugLogItem(int index, String date, String content) {
        // Shortest form. It fills in send = false and then, through the next constructor, type
        // "AP".
        this(index, date, content, false);
    }

    public DebugLogItem(int index, String date, String content, boolean send) {
        // Supplies the default type tag "AP" for callers that give no type.
        this(index, date, content,  "AP", send);
    }

    public DebugLogItem(int index, String date, String content, String type, boolean send) {
        this.index = index;
        this.date = date;
        this.content = content;
        this.type = type;
        this.send = send;
    }

    /**
     * Field order must mirror writeToParcel: index, date, content, type, send.
     */
    protected DebugLogItem(Parcel in) {
        index = in.readInt();
        date = in.readString();
        content = in.readString();
        type = in.readString();
        // The boolean was written as one byte (1 or 0). Any nonzero byte reads back as true.
        send = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeString(date);
        dest.writeString(content);
        dest.writeString(type);
        dest.writeByte((byte) (send ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getContent() {
        return content;
    }

    public String getDate() {
        return date;
    }

    public int getIndex() {
        return index;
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

    public void setIndex(int index) {
        this.index = index;
    }

    public void setSend(boolean send) {
        this.send = send;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Used by the Parcelable mechanism to recreate entries and typed arrays. It delegates to the
     * protected Parcel constructor.
     */
    public static final Creator<DebugLogItem> CREATOR = new Creator<DebugLogItem>() {
        @Override
        public DebugLogItem createFromParcel(Parcel in) {
            return new DebugLogItem(in);
        }

        @Override
        public DebugLogItem[] newArray(int size) {
            return new DebugLogItem[size];
        }
    };
}
