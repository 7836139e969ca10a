/*
 * Carries one record with a string id, a follow count and three other long values, and supports
 * Gson, Java serialization and Android Parcels. Gson maps JSON keys to fields by the
 * @SerializedName values. For Parcels, writeToParcel writes createTime, deleteTime, followCount,
 * squareId and updateTime in that order. The Parcel constructor reads them back in the same order
 * and is reached via CREATOR.createFromParcel and then createRecord. The Parcel and creator
 * methods first ask PatchProxy whether a patch handles the call, and use its result if so.
 */
package com.netease.gl.serviceconfig.config;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class SquareRecord implements Parcelable, Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Android reads this static field to rebuild SquareRecord objects and arrays. Each interface
     * method forwards to its typed helper unless a patch handles the call.
     */
    public static final Parcelable.Creator<SquareRecord> CREATOR = new Parcelable.Creator() {

        public static ChangeQuickRedirect changeQuickRedirect;

        public SquareRecord createRecord(Parcel in) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            Class[] clsArr = {Parcel.class};
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, redirect, false, 102532, clsArr, SquareRecord.class);
            return proxy.isSupported ? (SquareRecord) proxy.result : new SquareRecord(in);
        }

        @Override
        public Object createFromParcel(Parcel in) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            Class[] clsArr = {Parcel.class};
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, redirect, false, 102534, clsArr, Object.class);
            return proxy.isSupported ? proxy.result : createRecord(in);
        }

        public SquareRecord[] newRecordArray(int size) {
            return new SquareRecord[size];
        }

        @Override
        public Object[] newArray(int size) {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            Class[] clsArr = {Integer.TYPE};
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(size)}, this, redirect, false, 102533, clsArr, Object[].class);
            // Without a patch, this returns a SquareRecord[] of the given length with every slot
            // null.
            return proxy.isSupported ? (Object[]) proxy.result : newRecordArray(size);
        }
    };
    /**
     * Each key equals its field name, so renaming a field keeps the JSON mapping only while the
     * annotation is left unchanged.
     */
    @SerializedName("createTime")
    private long createTime;
    @SerializedName("deleteTime")
    private long deleteTime;
    @SerializedName("followCount")
    private long followCount;
    @SerializedName("squareId")
    private String squareId;
    @SerializedName("updateTime")
    private long updateTime;

    /**
     * Sets only followCount; the other longs stay 0 and squareId stays null until they are set.
     */
    public SquareRecord(long followCount) {
        this.followCount = followCount;
    }

    /**
     * Read order must mirror writeToParcel: three longs, then the string, then the last long.
     * Swapping any two reads shifts the values into the wrong fields.
     */
    public SquareRecord(Parcel in) {
        createTime = in.readLong();
        deleteTime = in.readLong();
        followCount = in.readLong();
        squareId = in.readString();
        updateTime = in.readLong();
    }

    public int describeContents() {
        return 0;
    }

    public long getCreateTime() {
        return createTime;
    }

    public long getDeleteTime() {
        return deleteTime;
    }

    public long getFollowCount() {
        return followCount;
    }

    public String getSquareId() {
        return squareId;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDeleteTime(long deleteTime) {
        this.deleteTime = deleteTime;
    }

    public void setFollowCount(long followCount) {
        this.followCount = followCount;
    }

    public void setSquareId(String squareId) {
        this.squareId = squareId;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void writeToParcel(Parcel dest, int flags) {
        ChangeQuickRedirect changeQuickRedirect = SquareRecord.changeQuickRedirect;
        Class[] clsArr = {Parcel.class, Integer.TYPE};
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 102531, clsArr, Void.TYPE).isSupported) {
            return;
        }
        dest.writeLong(createTime);
        dest.writeLong(deleteTime);
        dest.writeLong(followCount);
        // squareId may be null; Parcel.writeString accepts null and readString returns it as null.
        dest.writeString(squareId);
        dest.writeLong(updateTime);
    }
}
