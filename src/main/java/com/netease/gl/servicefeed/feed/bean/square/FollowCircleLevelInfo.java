/*
 * Carries a level and its description as two strings that move through a Parcel in that order.
 * CREATOR rebuilds instances via the Parcel constructor, and each Parcel-facing method defers to a
 * Robust patch when one answers.
 */
package com.netease.gl.servicefeed.feed.bean.square;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class FollowCircleLevelInfo implements Serializable, Parcelable {

    /**
     * Kept as raw text; nothing in this class parses it as a number.
     */
    private String level;

    private String levelDescription;

    public String getLevel() {
        return level;
    }

    public String getLevelDescription() {
        return levelDescription;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevelDescription(String levelDescription) {
        this.levelDescription = levelDescription;
    }

    public FollowCircleLevelInfo() {
    }


    /**
     * Must read level before levelDescription to mirror writeToParcel. readString returns null
     * wherever null was written.
     */
    public FollowCircleLevelInfo(Parcel in) {
        level = in.readString();
        levelDescription = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // If the patch proxy reports that it handled the call, nothing more is written here.
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false,  103392, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        parcel.writeString(level);
        parcel.writeString(levelDescription);
    }


    public static final Parcelable.Creator<FollowCircleLevelInfo> CREATOR = new Parcelable.Creator<FollowCircleLevelInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Falls back to the Parcel constructor unless a patch supplies the instance.
        public FollowCircleLevelInfo createFromParcel(Parcel in) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 103393, new Class[]{Parcel.class}, FollowCircleLevelInfo.class);
            return proxy.isSupported?(FollowCircleLevelInfo) proxy.result:new FollowCircleLevelInfo(in);
        }

        // Without a patch, returns an array of the given size filled with nulls.
        public FollowCircleLevelInfo[] newArray(int size) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 103394, new Class[]{Integer.TYPE}, FollowCircleLevelInfo[].class);
            return proxy.isSupported?(FollowCircleLevelInfo[]) proxy.result:new FollowCircleLevelInfo[size];
        }
    };
    public static ChangeQuickRedirect changeQuickRedirect;
}
