/*
 * Models a feed column entry as delivered in JSON: the ColumnInfo it wraps, favorite and follow
 * flags, counts, timestamps, a recommend tag and a comic color. It is also carried between Android
 * components as a Parcelable. Gson fills the fields by their SerializedName keys, while
 * writeToParcel and the Parcel constructor move all fourteen fields in matching order. The type,
 * name and state lookups read through the nested ColumnInfo and cope with it being null. Several
 * methods first offer the call to Robust's PatchProxy and return the patch's result when it
 * reports isSupported.
 */
package com.netease.gl.servicefeed.feed.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicefeed.feed.db.entity.FeedRecommendAirecTag;
import com.netease.gl.servicefeed.feed.proto.column.model.ColumnInfo;
import com.netease.gl.servicefeed.feed.proto.column.model.ComicColumnColor;
import com.netease.xcrash.Util;

import java.io.Serializable;

public class FeedColumnInfo implements Serializable, Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Parcelable factory; createFromParcel defers to the Parcel constructor unless a patch
     * supplies the instance.
     */
    public static final Creator<FeedColumnInfo> CREATOR = new Creator<FeedColumnInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public FeedColumnInfo createFromParcel(Parcel parcel) {
            ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect2, false, 104488, new Class[]{Parcel.class}, FeedColumnInfo.class);
            if (result.isSupported) {
                return (FeedColumnInfo) result.result;
            }
            return new FeedColumnInfo(parcel);
        }

        public FeedColumnInfo[] newArray(int i) {
            return new FeedColumnInfo[i];
        }
    };
    /**
     * The JSON key is "column" while the field is columnInfo, so renaming the field does not
     * change the wire format, but changing the annotation does.
     */
    @SerializedName("column")
    private ColumnInfo columnInfo;
    @SerializedName("fav")
    private boolean fav;
    @SerializedName("favNum")
    private int favNum;
    @SerializedName("cancelTime")
    private long cancelTime;
    @SerializedName("columnFeedCount")
    private int columnFeedCount;
    @SerializedName("columnId")
    private String columnId;
    /**
     * Public and without accessors, so callers read and write it directly; reservationMade below
     * is the same.
     */
    @SerializedName("comicColumnColor")
    public ComicColumnColor comicColumnColor;
    @SerializedName("comicFollowing")
    private boolean comicFollowing;
    @SerializedName("columnShowIndex")
    private int columnShowIndex;
    @SerializedName("followTime")
    private long followTime;
    @SerializedName("recommend")
    private FeedRecommendAirecTag recommend;
    @SerializedName("comicFollowCount")
    private int comicFollowCount;
    @SerializedName("personalTag")
    private String personalTag;
    @SerializedName("reservationMade")
    public boolean reservationMade;

    /**
     * Leaves every field at its Java default: null references, zero counts and times, false flags.
     */
    public FeedColumnInfo() {
    }

    public int describeContents() {
        return 0;
    }

    public long getCancelTime() {
        return this.cancelTime;
    }

    public int getColumnFeedCount() {
        return this.columnFeedCount;
    }

    public String getColumnId() {
        return this.columnId;
    }

    public ColumnInfo getColumnInfo() {
        return this.columnInfo;
    }

    public int getColumnShowIndex() {
        return this.columnShowIndex;
    }

    public int getFavNum() {
        return this.favNum;
    }

    public long getFollowTime() {
        return this.followTime;
    }

    public int getComicFollowCount() {
        return this.comicFollowCount;
    }

    public String getPersonalTag() {
        return this.personalTag;
    }

    public FeedRecommendAirecTag getRecommend() {
        return this.recommend;
    }

    public boolean isComicFollowing() {
        return this.comicFollowing;
    }

    public boolean isFav() {
        return this.fav;
    }

    public void setCancelTime(long cancelTime) {
        this.cancelTime = cancelTime;
    }

    public void setColumnId(String columnId) {
        this.columnId = columnId;
    }

    public void setColumnInfo(ColumnInfo columnInfo) {
        this.columnInfo = columnInfo;
    }

    public void setComicFollowing(boolean comicFollowing) {
        this.comicFollowing = comicFollowing;
    }

    public void setFav(boolean fav) {
        this.fav = fav;
    }

    public void setFavNum(int favNum) {
        this.favNum = favNum;
    }

    public void setFollowTime(long followTime) {
        this.followTime = followTime;
    }

    public void setComicFollowCount(int comicFollowCount) {
        this.comicFollowCount = comicFollowCount;
    }

    public void setPersonalTag(String personalTag) {
        this.personalTag = personalTag;
    }

    public void setRecommend(FeedRecommendAirecTag recommend) {
        this.recommend = recommend;
    }

    /**
     * Reads in exactly the order writeToParcel writes: id, show index, feed count, columnInfo,
     * recommend, fav, favNum, color, comicFollowing, followTime, cancelTime, comicFollowCount,
     * personalTag, reservationMade; inserting a field means changing both methods at the same
     * position.
     */
    public FeedColumnInfo(Parcel parcel) {
        this.columnId = parcel.readString();
        this.columnShowIndex = parcel.readInt();
        this.columnFeedCount = parcel.readInt();
        this.columnInfo = (ColumnInfo) parcel.readParcelable(ColumnInfo.class.getClassLoader());
        this.recommend = (FeedRecommendAirecTag) parcel.readParcelable(FeedRecommendAirecTag.class.getClassLoader());
        // Booleans travel as one byte; any nonzero byte reads back as true, and writeToParcel only
        // ever writes 1 or 0.
        this.fav = parcel.readByte() != 0;
        this.favNum = parcel.readInt();
        this.comicColumnColor = (ComicColumnColor) parcel.readParcelable(ComicColumnColor.class.getClassLoader());
        this.comicFollowing = parcel.readByte() != 0;
        this.followTime = parcel.readLong();
        this.cancelTime = parcel.readLong();
        this.comicFollowCount = parcel.readInt();
        this.personalTag = parcel.readString();
        this.reservationMade = parcel.readByte() != 0;
    }

    /**
     * Compares the column type with a Util.d result; TextUtils.equals accepts the null that
     * getColumnType returns when columnInfo is missing, without throwing.
     */
    public boolean isComicType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104486, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return TextUtils.equals(getColumnType(), Util.d(""));
    }

    /**
     * Same comparison pattern as isComicType, reading the type through getColumnType so a missing
     * columnInfo is tolerated.
     */
    public boolean isAnimType() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104485, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        return TextUtils.equals(getColumnType(), Util.d(""));
    }

    /**
     * Writes nothing when a patch handles the call; a null parcelable field is written as a null
     * marker and comes back as null from readParcelable.
     */
    public void writeToParcel(Parcel parcel, int i) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect2, false, 104484, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            parcel.writeString(this.columnId);
            parcel.writeInt(this.columnShowIndex);
            parcel.writeInt(this.columnFeedCount);
            parcel.writeParcelable(this.columnInfo, i);
            parcel.writeParcelable(this.recommend, i);
            // Encodes each boolean as 1 for true and 0 for false, matching readByte() != 0 in the
            // Parcel constructor.
            parcel.writeByte(this.fav ? (byte) 1 : 0);
            parcel.writeInt(this.favNum);
            parcel.writeParcelable(this.comicColumnColor, i);
            parcel.writeByte(this.comicFollowing ? (byte) 1 : 0);
            parcel.writeLong(this.followTime);
            parcel.writeLong(this.cancelTime);
            parcel.writeInt(this.comicFollowCount);
            parcel.writeString(this.personalTag);
            parcel.writeByte(this.reservationMade ? (byte) 1 : 0);
        }
    }

    /**
     * Null either when columnInfo is absent or when its columnType is itself null, so callers must
     * check before using the value.
     */
    @Nullable
    public String getColumnType() {
        ColumnInfo columnInfo = this.columnInfo;
        if (columnInfo == null) {
            return null;
        }
        return columnInfo.columnType;
    }

    /**
     * Never returns null unless a patch does: a missing columnInfo, or a null or empty columnName,
     * gives "", while a name such as "Daily" is returned unchanged.
     */
    public String getColumnName() {
        String name = "";
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104487, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        ColumnInfo columnInfo = this.columnInfo;
        if (!(columnInfo == null || TextUtils.isEmpty(columnInfo.columnName))) {
            name = this.columnInfo.columnName;
        }
        return name;
    }

    /**
     * Null when columnInfo is absent; otherwise the nested state value, which may itself be null.
     */
    @Nullable
    public String getColumnState() {
        ColumnInfo columnInfo = this.columnInfo;
        if (columnInfo == null) {
            return null;
        }
        return columnInfo.state;
    }
}
