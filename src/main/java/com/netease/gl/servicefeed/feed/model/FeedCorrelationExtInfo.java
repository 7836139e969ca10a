/*
 * Holds an object type and object id pair that can be converted to JSON through JsonUtil, passed
 * through a Parcel, serialized or cloned. writeToParcel writes objectId before objectType, and the
 * Parcel constructor reads them back in that same order. Patchable methods first consult
 * PatchProxy and return its result when isSupported is true.
 */
package com.netease.gl.servicefeed.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.ColumnInfo;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;

import java.io.Serializable;

public class FeedCorrelationExtInfo implements Serializable, Parcelable, Cloneable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Column and JSON name "objectType"; the string constants in CorrelationExtInfoType are
     * examples of the values it can hold.
     */
    @Expose
    @SerializedName("objectType")
    @ColumnInfo(name = "objectType")
    public String objectType;

    @Expose
    @SerializedName("objectId")
    @ColumnInfo(name = "objectId")
    public String objectId;

    public FeedCorrelationExtInfo() {

    }

    /**
     * Relies on JsonUtil for the conversion, so the output keys follow the SerializedName
     * annotations subject to that utility's settings.
     */
    public JsonObject toJson() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104518, new Class[0], JsonObject.class);
        if (result.isSupported) {
            return (JsonObject) result.result;
        }
        return JsonUtil.toJsonObject(this);
    }

    /**
     * Reads objectId first and then objectType, matching writeToParcel; swapping either side would
     * exchange the two values.
     */
    public FeedCorrelationExtInfo(Parcel in) {
        this.objectId = in.readString();
        this.objectType = in.readString();
    }

    /**
     * Groups string constants inside an annotation type that declares no elements, so it can be
     * applied without arguments.
     */
    public @interface CorrelationExtInfoType {
        String COMMODITY = "COMMODITY";
        String CBG_EQUIP = "CBG_EQUIP";
    }

    /**
     * A shallow copy is enough here because both fields are immutable Strings.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104519, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        return super.clone();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 104517, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.objectId);
        dest.writeString(this.objectType);
    }

    /**
     * Rebuilds instances through the Parcel constructor; newArray only allocates an empty array.
     */
    public static final Creator<FeedCorrelationExtInfo> CREATOR = new Creator<FeedCorrelationExtInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public FeedCorrelationExtInfo createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 104520, new Class[]{Parcel.class}, FeedCorrelationExtInfo.class);
            if (result.isSupported) {
                return (FeedCorrelationExtInfo) result.result;
            }
            return new FeedCorrelationExtInfo(source);
        }

        @Override
        public FeedCorrelationExtInfo[] newArray(int size) {
            return new FeedCorrelationExtInfo[size];
        }
    };
}
