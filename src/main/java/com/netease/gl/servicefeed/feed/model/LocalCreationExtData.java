/*
 * Holds extra data for a locally created item: a title, an expiry time and a list of offsite
 * platform type strings, filled by Gson and passed as a Parcelable. The Parcel constructor reads
 * title, expireTime and the string list in the same order writeToParcel writes them.
 */
package com.netease.gl.servicefeed.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LocalCreationExtData implements Serializable, Parcelable, Cloneable {
    @SerializedName("title")
    public String title;
    @SerializedName("expireTime")
    public long expireTime;

    @SerializedName("offsitePlatformTypes")
    public List<String> offsitePlatformTypes;

    public LocalCreationExtData() {

    }

    public LocalCreationExtData(Parcel source) {
        title = source.readString();
        expireTime = source.readLong();
        // The field has no initializer, so on this path it is always null here and a fresh list is
        // created for readStringList to fill.
        if (offsitePlatformTypes == null) {
            offsitePlatformTypes = new ArrayList<>();
        }
        source.readStringList(offsitePlatformTypes);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // Shallow copy: the clone shares the same offsitePlatformTypes list, so changes to it show
        // in both objects.
        return super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeLong(expireTime);
        // Read back by the Parcel constructor with readStringList into a new ArrayList.
        dest.writeStringList(offsitePlatformTypes);
    }

    public static final Creator<LocalCreationExtData> CREATOR = new Creator<LocalCreationExtData>() {
        @Override
        public LocalCreationExtData createFromParcel(Parcel source) {
            return new LocalCreationExtData(source);
        }

        @Override
        public LocalCreationExtData[] newArray(int size) {
            return new LocalCreationExtData[size];
        }
    };
}
