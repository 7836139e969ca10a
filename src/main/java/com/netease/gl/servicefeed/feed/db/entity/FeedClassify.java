/*
 * Category entry with an id and a display name. Gson fills it from the keys id and categoryName,
 * and it moves between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor mirror each other, and CREATOR is the hook Android uses to rebuild instances. Each
 * Parcel method checks for a loaded patch first.
 */
package com.netease.gl.servicefeed.feed.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class FeedClassify implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("id")
    public String id;
    /**
     * The Java field is name, but the JSON key is categoryName.
     */
    @SerializedName("categoryName")
    public String name;

    public FeedClassify() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; swapping either side would
     * load the name into id.
     */
    public FeedClassify(Parcel in) {
        id = in.readString();
        name = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        if (PatchProxy.isSupport(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 103710, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 103710, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        parcel.writeString(id);
        parcel.writeString(name);
    }

    /**
     * Android looks up this static field by name when unparceling, so renaming or removing it
     * breaks reading from a Parcel.
     */
    public static final Creator<FeedClassify> CREATOR = new Creator<FeedClassify>() {
        @Override
        public FeedClassify createFromParcel(Parcel in) {
            return PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, 103711, new Class[]{Parcel.class}, FeedClassify.class) ? (FeedClassify) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, 103711, new Class[]{Parcel.class}, FeedClassify.class) : new FeedClassify(in);
        }

        @Override
        public FeedClassify[] newArray(int size) {
            // Sizes the array for Parcel's typed-array reads; its elements start out null.
            return PatchProxy.isSupport(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 103712, new Class[]{Integer.TYPE}, Object[].class) ? (FeedClassify[]) PatchProxy.accessDispatch(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 103712, new Class[]{Integer.TYPE}, Object[].class) : new FeedClassify[size];
        }
    };
}
