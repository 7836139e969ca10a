/*
 * Holds a column's counts and times as Gson reads them from JSON, and carries them across Android
 * components as a Parcelable. The Parcel constructor reads the seven fields in the same order that
 * writeToParcel writes them. The only constructor takes a Parcel, so any other code that builds
 * this class has to go through that constructor or CREATOR.
 */
package com.netease.gl.servicefeed.feed.proto.column.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ColumnRecord implements Parcelable {

    /**
     * When this is set and handles writeToParcel, the normal writes are skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("columnId")
    public String columnId;
    @SerializedName("createTime")
    public long createTime;
    @SerializedName("deleteTime")
    public long deleteTime;
    @SerializedName("feedCount")
    public long feedCount;
    @SerializedName("followCount")
    public long followCount;
    @SerializedName("lastFeedUpdateTime")
    public long lastFeedUpdateTime;
    @SerializedName("updateTime")
    public long updateTime;

    /**
     * Reads the id first and then the six longs in the write order, so reordering either method
     * shifts every value after the change.
     */
    public ColumnRecord(Parcel in) {
        columnId = in.readString();
        createTime = in.readLong();
        deleteTime = in.readLong();
        feedCount = in.readLong();
        followCount = in.readLong();
        lastFeedUpdateTime = in.readLong();
        updateTime = in.readLong();
    }

    /**
     * Rebuilds instances from a Parcel through the Parcel constructor.
     */
    public static final Creator<ColumnRecord> CREATOR = new Creator<ColumnRecord>() {
        @Override
        public ColumnRecord createFromParcel(Parcel in) {
            return new ColumnRecord(in);
        }

        @Override
        public ColumnRecord[] newArray(int size) {
            return new ColumnRecord[size];
        }
    };

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 105638,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // Each count and time is written as a long, matching the readLong calls in the constructor
        // one for one.
        dest.writeString(columnId);
        dest.writeLong(createTime);
        dest.writeLong(deleteTime);
        dest.writeLong(feedCount);
        dest.writeLong(followCount);
        dest.writeLong(lastFeedUpdateTime);
        dest.writeLong(updateTime);
    }
}
