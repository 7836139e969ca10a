/*
 * Carries a group's id, name and icon, filled by Gson through the serialized names and passed
 * between Android components as a Parcelable. writeToParcel and the Parcel constructor must handle
 * the three strings in the same order, groupId, name, icon, or the fields come back swapped.
 */
package com.netease.gl.servicefeed.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class GroupSimpleInfo implements Serializable, Parcelable, Cloneable {
    @SerializedName("groupId")
    public String groupId;
    @SerializedName("name")
    public String name;
    @SerializedName("icon")
    public String icon;

    /**
     * Shallow copy: the clone shares the same three string references.
     */
    @Override
    public Object clone() throws CloneNotSupportedException{
        return super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(groupId);
        dest.writeString(name);
        dest.writeString(icon);
    }
    /**
     * Rebuilds instances through the Parcel constructor, which reads the strings back in write
     * order.
     */
    public static final Parcelable.Creator<GroupSimpleInfo> CREATOR = new Parcelable.Creator<GroupSimpleInfo>() {
        @Override
        public GroupSimpleInfo createFromParcel(Parcel source) {
            return new GroupSimpleInfo(source);
        }
        @Override
        public GroupSimpleInfo[] newArray(int size) {
            return new GroupSimpleInfo[size];
        }
    };
    public GroupSimpleInfo(Parcel in) {
        groupId = in.readString();
        name = in.readString();
        icon = in.readString();
    }
}
