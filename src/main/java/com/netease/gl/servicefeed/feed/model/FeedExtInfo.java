/*
 * Groups a feed item's extra metadata: a type string, an activity id and external ids, a referrer,
 * group and map names, a last-comment flag and a nested FeedExternalData. Like FeedExt, it moves
 * by cloning, through a Parcel and as a Room JSON column. clone gives the copy its own
 * FeedExternalData, which in turn clones its own nested objects, so changing the copy's external
 * data leaves the original's alone. The Parcel constructor is the only constructor declared, and
 * it must read values in exactly the order writeToParcel writes them.
 */
package com.netease.gl.servicefeed.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.room.TypeConverter;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.JsonUtil;

import java.io.Serializable;

public class FeedExtInfo implements Serializable,Parcelable,Cloneable {
    public static final String GROUP_TYPE = "GROUP";//圈子
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * type
     * 圈子类型为 GROUP
     */
    @SerializedName("type")
    public String type;

    /**
     * externalData
     * 外部数据
     */
    @SerializedName("externalData")
    public FeedExternalData externalData;
    public String actId;
    public String externalAppId;
    public String externalId;

    public boolean lastComment;

    public String refer;

    public String groupName;

    public String mapName;

    @Override
    public Object clone() throws CloneNotSupportedException {
        // When PatchProxy reports the call as supported, its result is returned and the copy below
        // is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104537, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        FeedExtInfo feedExtInfo ;
        try {
            // The field-by-field copy shares the immutable strings with the original, and when
            // externalData is present it is replaced by its own clone.
            feedExtInfo = (FeedExtInfo) super.clone();
            if (externalData != null)
                feedExtInfo.externalData = (FeedExternalData) externalData.clone();
        } catch (CloneNotSupportedException e) {
            // Reached when externalData.clone throws; the result is a shallow copy whose
            // externalData is the same object as the original's.
            feedExtInfo = (FeedExtInfo) super.clone();
        }
        return feedExtInfo;
    }

    /**
     * Room converters that store a FeedExtInfo as one JSON string column and rebuild it on read;
     * the two directions must stay inverse to each other.
     */
    public static class TypeConverters {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Nullable
        @TypeConverter
        public static String feedExtInfoToString(FeedExtInfo feedExtInfo) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{feedExtInfo}, null, changeQuickRedirect, true, 104542, new Class[]{FeedExtInfo.class}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return JsonUtil.toJsonString(feedExtInfo);
        }

        @Nullable
        @TypeConverter
        public static FeedExtInfo stringToFeedExtInfo(String string) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{string}, null, changeQuickRedirect, true, 104541, new Class[]{String.class}, FeedExtInfo.class);
            if (result.isSupported) {
                return (FeedExtInfo) result.result;
            }
            return JsonUtil.fromJson(string, FeedExtInfo.class);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 104536, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The reader depends on this sequence of nine values. lastComment is written after
        // groupName, not where the field is declared, and the Parcel constructor follows this
        // write order rather than the field order.
        dest.writeString(this.type);
        dest.writeParcelable(this.externalData, flags);
        dest.writeString(this.actId);
        dest.writeString(this.externalAppId);
        dest.writeString(this.externalId);
        dest.writeString(this.refer);
        dest.writeString(this.groupName);
        // A boolean goes as one byte, 1 for true and 0 for false; the reader treats any non-zero
        // byte as true.
        dest.writeByte(this.lastComment ? (byte) 1 : (byte) 0);
        dest.writeString(this.mapName);
    }

    /**
     * Because this is the only declared constructor, Java supplies no no-argument one for this
     * class.
     */
    public FeedExtInfo(Parcel in) {
        this.type = in.readString();
        // The nested object is read with its own class loader so that its CREATOR can be found;
        // the remaining reads track writeToParcel one for one.
        this.externalData = in.readParcelable(FeedExternalData.class.getClassLoader());
        this.actId = in.readString();
        this.externalAppId = in.readString();
        this.externalId = in.readString();
        this.refer = in.readString();
        this.groupName = in.readString();
        this.lastComment = in.readByte() != 0;
        this.mapName = in.readString();
    }

    /**
     * Only createFromParcel checks PatchProxy, passing the Creator as the receiver; newArray just
     * sizes an array.
     */
    public static final Creator<FeedExtInfo> CREATOR = new Creator<FeedExtInfo>() {
        @Override
        public FeedExtInfo createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 104538, new Class[]{Parcel.class}, FeedExtInfo.class);
            if (result.isSupported) {
                return (FeedExtInfo) result.result;
            }
            return new FeedExtInfo(source);
        }

        @Override
        public FeedExtInfo[] newArray(int size) {
            return new FeedExtInfo[size];
        }
    };
}
