/*
 * A parcelable directory with an index, a title, a list of Item and a list of Subclass. The
 * two-argument constructor leaves both lists null until their setters are called. writeTypedList
 * writes a null list as a marker that createTypedArrayList reads back as null, so unset lists stay
 * null after parceling.
 */
package com.draradex.localmodelibrary.bean.item;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Directory implements Parcelable {

    private int    index;
    private String title;
    /**
     * The getters return these list objects themselves, so changes a caller makes to them change
     * this Directory.
     */
    private List<Item>     itemList;
    private List<Subclass> subclassList;

    public Directory(int index, String title) {
        this.index = index;
        this.title = title;
    }

    /**
     * Reads index, title, itemList and subclassList, in the order writeToParcel writes them.
     */
    protected Directory(Parcel in) {
        index = in.readInt();
        title = in.readString();
        itemList = in.createTypedArrayList(Item.CREATOR);
        subclassList = in.createTypedArrayList(Subclass.CREATOR);
    }

    public static final Creator<Directory> CREATOR = new Creator<Directory>() {
        @Override
        public Directory createFromParcel(Parcel in) {
            return new Directory(in);
        }

        @Override
        public Directory[] newArray(int size) {
            return new Directory[size];
        }
    };

    public int getIndex() {
        return index;
    }

    public List<Item> getItemList() {
        return itemList;
    }

    public List<Subclass> getSubclassList() {
        return subclassList;
    }

    public String getTitle() {
        return title;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setItemList(List<Item> itemList) {
        this.itemList = itemList;
    }

    public void setSubclassList(List<Subclass> subclassList) {
        this.subclassList = subclassList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public int describeContents() {
        // 0 means none of the written fields carry file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeString(title);
        // Item and Subclass must be Parcelable and provide the CREATOR fields the Parcel
        // constructor uses to rebuild these lists.
        dest.writeTypedList(itemList);
        dest.writeTypedList(subclassList);
    }
}
