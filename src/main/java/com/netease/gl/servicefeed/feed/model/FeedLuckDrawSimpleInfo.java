/*
 * Holds a lucky-draw summary that Gson fills from the JSON keys in the SerializedName annotations
 * and that can move between Android components as a Parcelable or a Serializable. The Parcel
 * constructor reads fields in exactly the order writeToParcel writes them: id, status, showStatus,
 * time, url, type. Changing one side without the other shifts every later field.
 */
package com.netease.gl.servicefeed.feed.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class FeedLuckDrawSimpleInfo implements Parcelable, Serializable {
    public static final String STATUS_DRAW_TO_OPEN = "LUCK_DRAW_PROCESSING";
    public static final String STATUS_DRAW_OPEN = "LUCK_DRAW_SUCCESS";
    public static final String STATUS_DRAW_ILLEGAL = "LUCK_DRAW_ILLEGAL";
    /**
     * Static redirect hook consulted by PatchProxy.proxy; when the proxy reports isSupported, its
     * result replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("luckDrawId")
    public String id;
    @SerializedName("luckDrawStatus")
    public int status;
    @SerializedName("showStatus")
    public String showStatus;
    @SerializedName("luckDrawTime")
    public String time;
    @SerializedName("luckDrawUrl")
    public String url;
    @SerializedName("drawFeedType")
    public int type;

    /**
     * Rebuilds instances through the Parcel constructor, so it depends on the same field order as
     * writeToParcel.
     */
    public static final Creator<FeedLuckDrawSimpleInfo> CREATOR = new Creator<FeedLuckDrawSimpleInfo>() {
        @Override
        public FeedLuckDrawSimpleInfo createFromParcel(Parcel in) {
            return new FeedLuckDrawSimpleInfo(in);
        }

        @Override
        public FeedLuckDrawSimpleInfo[] newArray(int size) {
            return new FeedLuckDrawSimpleInfo[size];
        }
    };

    public FeedLuckDrawSimpleInfo() {

    }

    public FeedLuckDrawSimpleInfo(Parcel in) {
        this.id = in.readString();
        this.status = in.readInt();
        this.showStatus = in.readString();
        this.time = in.readString();
        this.url = in.readString();
        this.type = in.readInt();
    }

    /**
     * Validity depends only on id. Null or "" gives false, and any other id gives true whatever
     * the other fields hold.
     */
    public boolean isValid() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 104612,
                new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        return !TextUtils.isEmpty(id);
    }

    /**
     * True only when type is exactly 2.
     */
    public boolean isOpenFeed() {
        return this.type == 2;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // If the redirect handles the call, nothing is written to dest.
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 104613,
                new Class[]{Parcel.class, int.class}, void.class).isSupported)
            return;
        dest.writeString(this.id);
        dest.writeInt(this.status);
        dest.writeString(this.showStatus);
        dest.writeString(this.time);
        dest.writeString(this.url);
        dest.writeInt(this.type);
    }
}
