/*
 * Holds extra attributes attached to a feed entry: an app key, a comment id and an optional nested
 * ImportQrCodeConfig, filled by Gson from the matching JSON names. In Parcels, writeToParcel puts
 * the nested config first and then the two strings, and the Parcel constructor must read them back
 * in that same order.
 */
package com.netease.gl.servicefeed.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class FeedAttributeData implements Parcelable, Serializable, Cloneable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Routes unparceling to the Parcel constructor.
     */
    public static final Creator<FeedAttributeData> CREATOR = new Creator<FeedAttributeData>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public FeedAttributeData createFromParcel(Parcel parcel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 104470,
                    new Class[]{Parcel.class}, FeedAttributeData.class);
            if (result.isSupported) {
                return (FeedAttributeData) result.result;
            }
            return new FeedAttributeData(parcel);
        }

        public FeedAttributeData[] newArray(int size) {
            return new FeedAttributeData[size];
        }
    };
    @SerializedName("appKey")
    public String appKey;
    @SerializedName("commentId")
    public String commentId;
    @SerializedName("importQrCodeData")
    public ImportQrCodeConfig importQrCodeData;

    public int describeContents() {
        return 0;
    }

    public FeedAttributeData() {
    }

    /**
     * The nested config goes through writeParcelable, which records its class name before its
     * content, so reading it needs a class loader that can resolve ImportQrCodeConfig. A null
     * config is written as a null marker and comes back as null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 104469,
                new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeParcelable(this.importQrCodeData, flags);
        dest.writeString(this.appKey);
        dest.writeString(this.commentId);
    }

    public FeedAttributeData(Parcel in) {
        // Passing ImportQrCodeConfig's own class loader lets readParcelable resolve the stored
        // class name; the cast relies on the writer having stored that type or null.
        this.importQrCodeData = (ImportQrCodeConfig) in.readParcelable(ImportQrCodeConfig.class.getClassLoader());
        // After the config, the order must stay appKey then commentId to mirror writeToParcel.
        this.appKey = in.readString();
        this.commentId = in.readString();
    }
}
