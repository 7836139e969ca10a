/*
 * Tag holding an id and a name, filled by Gson from tagId and tagName and read only through its
 * two getters. It moves across components by Parcelable or Java serialization. The Parcel
 * constructor reads the two strings in the same order writeToParcel writes them, and CREATOR
 * rebuilds instances from that data.
 */
package com.netease.gl.servicefeed.feed.db.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class FeedExtTag implements Parcelable, Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Private with no setter, so values come only from Gson, a Parcel or deserialization.
     */
    @SerializedName("tagId")
    private String tagId;

    @SerializedName("tagName")
    private String tagName;

    public FeedExtTag() {
    }

    public FeedExtTag(Parcel in) {
        tagId = in.readString();
        tagName = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A loaded patch replaces the whole write and the fields below are then not written here,
        // so the patch's output must still match what the reading constructor expects.
        if (PatchProxy.isSupport(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 103901, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 103901, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        parcel.writeString(tagId);
        parcel.writeString(tagName);
    }

    /**
     * Android finds this static field by name when it rebuilds a tag from a Parcel.
     */
    public static final Creator<FeedExtTag> CREATOR = new Creator<FeedExtTag>() {
        @Override
        public FeedExtTag createFromParcel(Parcel in) {
            return PatchProxy.isSupport(new Object[]{in}, this, changeQuickRedirect, false, 103902, new Class[]{Parcel.class}, FeedExtTag.class) ? (FeedExtTag) PatchProxy.accessDispatch(new Object[]{in}, this, changeQuickRedirect, false, 103902, new Class[]{Parcel.class}, FeedExtTag.class) : new FeedExtTag(in);
        }

        @Override
        public FeedExtTag[] newArray(int size) {
            return PatchProxy.isSupport(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 103903, new Class[]{Integer.TYPE}, Object[].class) ? (FeedExtTag[]) PatchProxy.accessDispatch(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 103903, new Class[]{Integer.TYPE}, Object[].class) : new FeedExtTag[size];
        }
    };

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }
}
