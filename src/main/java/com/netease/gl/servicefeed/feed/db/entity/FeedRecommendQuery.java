/*
 * Query settings (tag id, title, sort type) parsed from JSON and handed between components as a
 * Parcelable. The only constructor declared here takes a Parcel, so code in this file builds
 * instances only through CREATOR. writeToParcel and that constructor share one field order that
 * differs from the declaration order.
 */
package com.netease.gl.servicefeed.feed.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FeedRecommendQuery implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("tagId")
    public String tagId;

    @SerializedName("title")
    public String title;

    @SerializedName("sortType")
    public String sortType;

    /**
     * Reads tagId, then sortType, then title, not the declaration order, to match writeToParcel
     * exactly; both sides must change together.
     */
    public FeedRecommendQuery(Parcel in) {
        tagId = in.readString();
        sortType = in.readString();
        title = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // When a patch is loaded it does the whole write, and the three writes below are skipped.
        if (PatchProxy.isSupport(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 103957, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 103957, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        parcel.writeString(tagId);
        parcel.writeString(sortType);
        parcel.writeString(title);
    }

    public static final Creator<FeedRecommendQuery> CREATOR = new Creator<FeedRecommendQuery>() {
        @Override
        public FeedRecommendQuery createFromParcel(Parcel in) {
            return PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, 103958, new Class[]{Parcel.class}, FeedRecommendQuery.class) ? (FeedRecommendQuery) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, 103958, new Class[]{Parcel.class}, FeedRecommendQuery.class) : new FeedRecommendQuery(in);
        }

        @Override
        public FeedRecommendQuery[] newArray(int size) {
            // Sizes the array for Parcel's typed-array reads; its elements start out null.
            return PatchProxy.isSupport(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 103959, new Class[]{Integer.TYPE}, Object[].class) ? (FeedRecommendQuery[]) PatchProxy.accessDispatch(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 103959, new Class[]{Integer.TYPE}, Object[].class) : new FeedRecommendQuery[size];
        }
    };
}
