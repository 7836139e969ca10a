/*
 * Pendant record pairing an id with a pendantImg string, filled by Gson and passed as a
 * Parcelable. Fields are written and read in the order id, then pendantImg, and CREATOR uses the
 * reading constructor to rebuild each object.
 */
package com.netease.gl.servicefeed.feed.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FeedPendant implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("id")
    public String id;

    @SerializedName("pendantImg")
    public String pendantImg;

    /**
     * The no-arg constructor lets code create an empty instance and fill the public fields
     * directly.
     */
    public FeedPendant() {
    }

    /**
     * Either field can come back null, because Parcel preserves null strings written by
     * writeToParcel.
     */
    public FeedPendant(Parcel in) {
        id = in.readString();
        pendantImg = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (PatchProxy.isSupport(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 103940, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 103940, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        parcel.writeString(id);
        parcel.writeString(pendantImg);
    }

    public static final Creator<FeedPendant> CREATOR = new Creator<FeedPendant>() {
        @Override
        public FeedPendant createFromParcel(Parcel in) {
            // Unless a patch answers instead, createFromParcel delegates to the Parcel
            // constructor.
            return PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, 103941, new Class[]{Parcel.class}, FeedPendant.class) ? (FeedPendant) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, 103941, new Class[]{Parcel.class}, FeedPendant.class) : new FeedPendant(in);
        }

        @Override
        public FeedPendant[] newArray(int size) {
            return PatchProxy.isSupport(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 103942, new Class[]{Integer.TYPE}, Object[].class) ? (FeedPendant[]) PatchProxy.accessDispatch(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 103942, new Class[]{Integer.TYPE}, Object[].class) : new FeedPendant[size];
        }
    };
}
