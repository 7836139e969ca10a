/*
 * Holds the optional extras attached to a feed item: tags, a link, a debate side, a vote, a
 * column, a product, equipment data, comic data and a comic owner uid. It moves that data three
 * ways: by Java cloning, through an Android Parcel, and as a JSON string in a Room column. clone
 * deep-copies only the vote, so a copy shares every other nested object with the original.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, and CREATOR
 * rebuilds instances through that constructor. clone, writeToParcel, createFromParcel and the two
 * converters first ask PatchProxy, and return its result when it reports the call as supported.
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
import com.netease.gl.servicefeed.feed.bean.cbg.CbgEquipInfoExt;
import com.netease.gl.servicefeed.feed.bean.mall.Product;
import com.netease.gl.servicefeed.feed.db.entity.FeedContentBodyLink;
import com.netease.gl.servicefeed.feed.db.entity.FeedExtTag;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedExt implements Serializable, Cloneable, Parcelable {
    public static String TYPE_DEFAULT = "DEFAULT";
    public static String TYPE_COLUMN = "COLUMN"; //栏目
    public static String TYPE_VOTE = "VOTE"; //投票
    public static String TYPE_LUCK_DRAW = "LUCK_DRAW"; //抽奖
    public static String TYPE_DEBATE = "DEBATE"; //活动辩题

    /**
     * Shared by the PatchProxy checks in clone, writeToParcel and CREATOR.createFromParcel; the
     * nested TypeConverters class has its own field.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("tagList")
    public ArrayList<FeedExtTag> tagList;

    /**
     * 链接
     */
    @SerializedName("link")
    public FeedContentBodyLink contentBodyLink;


    /**
     * 活动辩题-我的立场
     */
    @SerializedName("debateSide")
    public String debateSide;

    /**
     * 投票
     */
    @SerializedName("voteInfo")
    public FeedVoteInfo voteInfo;

    /**
     * 栏目
     */
    @SerializedName("columnInfo")
    public FeedColumnInfo columnInfo;

    /**
     * 商品信息
     */
    @SerializedName("commodityInfo")
    public Product product;

    /**
     * cbg装备
     */
    @SerializedName("cbgEquipInfo")
    public CbgEquipInfoExt cbgEquipInfo;

    /**
     * 垂漫漫画
     */
    private String verticalComicId;
    /**
     * Both comic fields are private and reached only through the getters and setters below; they
     * are the first two values written to and read from a Parcel.
     */
    private String verticalComicUrl;

    /** The owner uid (or guest marker) that the dual-column comic ext data was fetched under. */
    private String dualColumnComicExtOwnerUid;

    /**
     * Declaring the Parcel constructor removes Java's implicit default constructor, so this
     * explicit empty one is what allows new FeedExt() to be called.
     */
    public FeedExt(){

    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        // When PatchProxy reports the call as supported, its result is returned and the copy below
        // is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104530, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        FeedExt feedExt ;
        try {
            // super.clone copies field by field, so the copy shares tagList, contentBodyLink,
            // product, columnInfo and cbgEquipInfo with the original; only voteInfo is replaced
            // with its own clone, and a null voteInfo stays null.
            feedExt = (FeedExt) super.clone();
            if (voteInfo != null)
                feedExt.voteInfo = (FeedVoteInfo) voteInfo.clone();
        } catch (CloneNotSupportedException e) {
            // Reached when voteInfo.clone throws; super.clone runs again, so the result is a plain
            // shallow copy whose voteInfo is the same object as the original's.
            feedExt = (FeedExt) super.clone();
        }
        return feedExt;
    }

    @Override
    public int describeContents() {
        // Zero tells Android the parcel carries no file descriptors.
        return 0;
    }

    public String getVerticalComicId() {
        return verticalComicId;
    }

    public void setVerticalComicId(String verticalComicId) {
        this.verticalComicId = verticalComicId;
    }

    public String getVerticalComicUrl() {
        return verticalComicUrl;
    }

    public void setVerticalComicUrl(String verticalComicUrl) {
        this.verticalComicUrl = verticalComicUrl;
    }

    public String getDualColumnComicExtOwnerUid() {
        return dualColumnComicExtOwnerUid;
    }

    public void setDualColumnComicExtOwnerUid(String dualColumnComicExtOwnerUid) {
        this.dualColumnComicExtOwnerUid = dualColumnComicExtOwnerUid;
    }

    /**
     * Room converters that store a whole FeedExt as one JSON string column and rebuild it on read;
     * the two methods must stay inverse to each other for a stored row to come back unchanged.
     */
    public static class TypeConverters {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Nullable
        @TypeConverter
        public static String feedExtToString(FeedExt feedExt) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{feedExt}, null, changeQuickRedirect, true, 104535, new Class[]{FeedExt.class}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return JsonUtil.toJsonString(feedExt);
        }

        @Nullable
        @TypeConverter
        public static FeedExt stringToFeedExt(String string) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{string}, null, changeQuickRedirect, true, 104534, new Class[]{String.class}, FeedExt.class);
            if (result.isSupported) {
                return (FeedExt) result.result;
            }
            return JsonUtil.fromJson(string, FeedExt.class);
        }
    }



    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 104529, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The write order is the wire format: FeedExt(Parcel) reads the same ten values in the
        // same sequence, so a field added, removed or moved here must change there too, or every
        // later value lands in the wrong field.
        dest.writeString(this.verticalComicId);
        dest.writeString(this.verticalComicUrl);
        dest.writeParcelable(this.contentBodyLink, flags);
        // writeTypedList writes the element count ahead of the elements, and readTypedList uses
        // that count to decide how many FeedExtTag entries to rebuild.
        dest.writeTypedList(this.tagList);
        dest.writeString(this.debateSide);
        dest.writeParcelable(this.voteInfo, flags);
        dest.writeParcelable(this.columnInfo, flags);
        dest.writeParcelable(this.product, flags);
        dest.writeParcelable(this.cbgEquipInfo, flags);
        dest.writeString(this.dualColumnComicExtOwnerUid);
    }

    /**
     * Mirrors writeToParcel step by step; each nested Parcelable is read with its own class's
     * loader so that its CREATOR can be found.
     */
    public FeedExt(Parcel in) {
        this.verticalComicId = in.readString();
        this.verticalComicUrl = in.readString();
        this.contentBodyLink = in.readParcelable(FeedContentBodyLink.class.getClassLoader());
        // readTypedList fills a list that already exists, so an empty one is made first; on a
        // freshly constructed object tagList is always null at this point.
        if (this.tagList == null) {
            this.tagList = new ArrayList<>();
        }
        in.readTypedList(this.tagList, FeedExtTag.CREATOR);
        this.debateSide = in.readString();
        this.voteInfo = in.readParcelable(FeedVoteInfo.class.getClassLoader());
        this.columnInfo = in.readParcelable(FeedColumnInfo.class.getClassLoader());
        this.product = in.readParcelable(Product.class.getClassLoader());
        this.cbgEquipInfo = in.readParcelable(CbgEquipInfoExt.class.getClassLoader());
        this.dualColumnComicExtOwnerUid = in.readString();
    }

    /**
     * Android calls createFromParcel to rebuild an instance and newArray to size arrays of them;
     * only createFromParcel checks PatchProxy, and it passes the Creator itself as the receiver.
     */
    public static final Creator<FeedExt> CREATOR = new Creator<FeedExt>() {
        @Override
        public FeedExt createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 104531, new Class[]{Parcel.class}, FeedExt.class);
            if (result.isSupported) {
                return (FeedExt) result.result;
            }
            return new FeedExt(source);
        }

        @Override
        public FeedExt[] newArray(int size) {
            return new FeedExt[size];
        }
    };
}
