/*
 * Link card data (url, titles, image, button text, distribution and type strings), parsed from
 * JSON by Gson and carried as both Parcelable and Serializable. Only linkUrl, linkTitle, imgUrl
 * and linkSubTitle go through the Parcel path, and the constructor and writeToParcel must agree on
 * that four-field order.
 */
package com.netease.gl.servicefeed.feed.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class FeedContentBodyLink implements Parcelable, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("linkUrl")
    public String linkUrl;

    @SerializedName("linkTitle")
    public String linkTitle;

    @SerializedName("linkSubTitle")
    public String linkSubTitle;

    @SerializedName("button")
    public String button;

    @SerializedName("gameDistribution")
    public String gameDistribution;

    @SerializedName("imgUrl")
    public String imgUrl;

    @SerializedName("linkType")
    public String linkType;

    public FeedContentBodyLink() {
    }

    /**
     * A copy rebuilt from a Parcel has button, gameDistribution and linkType set to null, because
     * they are never written. Java serialization, by contrast, keeps all seven fields.
     */
    public FeedContentBodyLink(Parcel in) {
        linkUrl = in.readString();
        linkTitle = in.readString();
        imgUrl = in.readString();
        linkSubTitle = in.readString();
    }

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 103714, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 103714, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The write order is url, title, image, subtitle, matching the reading constructor; a new
        // field must be added at the same position on both sides.
        dest.writeString(linkUrl);
        dest.writeString(linkTitle);
        dest.writeString(imgUrl);
        dest.writeString(linkSubTitle);
    }

    public static final Creator<FeedContentBodyLink> CREATOR = new Creator<FeedContentBodyLink>() {
        @Override
        public FeedContentBodyLink createFromParcel(Parcel in) {
            // Unless a patch answers instead, this delegates to the Parcel constructor.
            return PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, 103715, new Class[]{Parcel.class}, FeedContentBodyLink.class) ? (FeedContentBodyLink) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, 103715, new Class[]{Parcel.class}, FeedContentBodyLink.class) : new FeedContentBodyLink(in);
        }

        @Override
        public FeedContentBodyLink[] newArray(int size) {
            return PatchProxy.isSupport(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 103716, new Class[]{Integer.TYPE}, Object[].class) ? (FeedContentBodyLink[]) PatchProxy.accessDispatch(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 103716, new Class[]{Integer.TYPE}, Object[].class) : new FeedContentBodyLink[size];
        }
    };
}
