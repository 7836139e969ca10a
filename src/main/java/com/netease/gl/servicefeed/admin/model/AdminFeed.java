/*
 * Pairs a feed entry with an operation type string, which Gson can read from JSON and Android
 * components can pass as a Parcelable. The parcel constructor and writeToParcel move the feed
 * first and opType second, and CREATOR rebuilds instances through that constructor.
 */
package com.netease.gl.servicefeed.admin.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.servicefeed.feed.db.entity.FeedEntity;

import java.util.List;

public class AdminFeed implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Expose
    @SerializedName("feed")
    private FeedEntity feed;
    @Expose
    @SerializedName("opType")
    private String opType;
    public static final Parcelable.Creator<AdminFeed> CREATOR = new Parcelable.Creator<AdminFeed>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // android.os.Parcelable.Creator
        public AdminFeed createFromParcel(Parcel parcel) {
            // Unless a patch answers, a parcel becomes an object only through the parcel
            // constructor.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 89263, new Class[]{Parcel.class}, AdminFeed.class);
            return proxy.isSupported ? (AdminFeed) proxy.result : new AdminFeed(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public AdminFeed[] newArray(int i) {
            return new AdminFeed[i];
        }
    };
    /**
     * Keeps the generic type List<AdminFeed> so Gson can turn a JSON array into a typed list.
     */
    public static final TypeToken<List<AdminFeed>> LIST_TYPE_TOKEN = new TypeToken<List<AdminFeed>>() {
    };

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public FeedEntity getFeed() {
        return this.feed;
    }

    public String getOpType() {
        return this.opType;
    }

    public void setFeed(FeedEntity feedEntity) {
        this.feed = feedEntity;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public AdminFeed(Parcel parcel) {
        // Reads must follow writeToParcel's order, feed then opType; changing the order on only
        // one side mixes up the fields. The FeedEntity class loader lets the parcel find that
        // type's creator.
        this.feed = (FeedEntity) parcel.readParcelable(FeedEntity.class.getClassLoader());
        this.opType = parcel.readString();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 89262, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The flags are passed on to the nested FeedEntity's own parceling.
        parcel.writeParcelable(this.feed, i);
        parcel.writeString(this.opType);
    }
}
