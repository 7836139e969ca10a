/*
 * Holds extra feed-item data: highlighted and pinned flags, a pin time and a last-comment time, an
 * equipment share link, a card-pack post and a group summary. FeedExtInfo nests it and carries it
 * through cloning and Parcel writing. clone deep-copies the two nested objects, the group summary
 * and the card pack, and the primitives and the string need no separate copy. writeToParcel and
 * the Parcel constructor agree on an order of seven values that differs from the order the fields
 * are declared in.
 */
package com.netease.gl.servicefeed.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicefeed.feed.bean.square.HearthstoneCardPack;

import java.io.Serializable;

public class FeedExternalData implements Serializable, Parcelable, Cloneable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * lastCommentTime
     * 最后留言时间
     */
    @SerializedName("lastCommentTime")
    public long lastCommentTime;
    /**
     * isHandpicked
     * 是否加精
     */
    @SerializedName("handpicked")
    public boolean isHandpicked;

    /**
     * isTop
     * 是否置顶
     */
    @SerializedName("top")
    public boolean isTop;

    /**
     * topTime
     * 置顶时间
     */
    @SerializedName("topTime")
    public long topTime;

    /**
     * 装备分享原文链接
     */
    @SerializedName("equipUrl")
    public String equipUrl;

    /**
     * ld2Card
     * 炉石卡牌帖
     */
    @SerializedName("ld2Card")
    public HearthstoneCardPack ld2Card;

    /**
     * groupSimpleInfo
     * 圈子信息
     */
    @SerializedName("groupSimpleInfo")
    public GroupSimpleInfo groupSimpleInfo;



    @Override
    public Object clone() throws CloneNotSupportedException {
        // When PatchProxy reports the call as supported, its result is returned and the copy below
        // is skipped.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104544, new Class[0], Object.class);
        if (result.isSupported) {
            return result.result;
        }
        FeedExternalData feedExternalData ;
        try {
            // Each nested object present gets its own clone; ld2Card.clone needs no cast, so
            // HearthstoneCardPack's clone already returns that type.
            feedExternalData = (FeedExternalData) super.clone();
            if (groupSimpleInfo != null)
                feedExternalData.groupSimpleInfo = (GroupSimpleInfo) groupSimpleInfo.clone();
            if (ld2Card != null)
                feedExternalData.ld2Card = ld2Card.clone();
        } catch (CloneNotSupportedException e) {
            // Reached when either nested clone throws; the result is a shallow copy sharing both
            // nested objects with the original.
            feedExternalData = (FeedExternalData) super.clone();
        }
        return feedExternalData;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 104543, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The parcel holds seven values: the two flags as bytes, topTime before lastCommentTime,
        // then equipUrl and the two nested objects. The reader must follow this order, not the
        // field declaration order.
        dest.writeByte(this.isHandpicked ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isTop ? (byte) 1 : (byte) 0);
        dest.writeLong(this.topTime);
        dest.writeLong(this.lastCommentTime);
        dest.writeString(this.equipUrl);
        dest.writeParcelable(this.ld2Card, flags);
        dest.writeParcelable(this.groupSimpleInfo, flags);
    }

    /**
     * Written out because the other constructors remove Java's implicit no-argument one.
     */
    public FeedExternalData() {
    }

    /**
     * Sets only equipUrl; the flags stay false, the times 0 and the nested objects null.
     */
    public FeedExternalData(String equipUrl) {
        this.equipUrl = equipUrl;
    }

    public FeedExternalData(Parcel in) {
        // Reads the seven values back in write order; any non-zero byte means true.
        this.isHandpicked = in.readByte() != 0;
        this.isTop = in.readByte() != 0;
        this.topTime = in.readLong();
        this.lastCommentTime = in.readLong();
        this.equipUrl = in.readString();
        this.ld2Card = in.readParcelable(HearthstoneCardPack.class.getClassLoader());
        this.groupSimpleInfo = in.readParcelable(GroupSimpleInfo.class.getClassLoader());
    }

    /**
     * Only createFromParcel checks PatchProxy, passing the Creator as the receiver, and it
     * rebuilds through the Parcel constructor above.
     */
    public static final Parcelable.Creator<FeedExternalData> CREATOR = new Parcelable.Creator<FeedExternalData>() {
        @Override
        public FeedExternalData createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 104545, new Class[]{Parcel.class}, FeedExternalData.class);
            if (result.isSupported) {
                return (FeedExternalData) result.result;
            }
            return new FeedExternalData(source);
        }

        @Override
        public FeedExternalData[] newArray(int size) {
            return new FeedExternalData[size];
        }
    };
}
