/*
 * Bundles a circle's level info, sign-in info and square config so the three can travel together
 * through a Parcel or Java serialization. Writing and reading go field by field in the fixed order
 * level, sign, square. CREATOR rebuilds an instance through the Parcel constructor. Each
 * Parcel-facing method first hands its arguments to PatchProxy and returns the patched result when
 * that result is supported.
 */
package com.netease.gl.servicefeed.feed.bean.square;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceconfig.config.AppConfigEntity;

import java.io.Serializable;

public class FollowCircleInfo implements Serializable, Parcelable {
    private FollowCircleLevelInfo levelInfo;
    private FollowCircleSignInfo signInfo;
    private AppConfigEntity square;

    public FollowCircleLevelInfo getLevelInfo() {
        return levelInfo;
    }

    public FollowCircleSignInfo getSignInfo() {
        return signInfo;
    }

    public AppConfigEntity getSquare() {
        return square;
    }

    public void setLevelInfo(FollowCircleLevelInfo levelInfo) {
        this.levelInfo = levelInfo;
    }

    public void setSignInfo(FollowCircleSignInfo signInfo) {
        this.signInfo = signInfo;
    }

    public void setSquare(AppConfigEntity square) {
        this.square = square;
    }

    public FollowCircleInfo() {
    }

    /**
     * Reads in the same order writeToParcel writes, so reordering only one side misaligns every
     * later field. Each nested object is loaded with its own class's class loader, and a null
     * written by writeParcelable comes back as null.
     */
    public FollowCircleInfo(Parcel in) {
        levelInfo = in.readParcelable(FollowCircleLevelInfo.class.getClassLoader());
        signInfo = in.readParcelable(FollowCircleSignInfo.class.getClassLoader());
        square = in.readParcelable(AppConfigEntity.class.getClassLoader());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // When a Robust patch handles this call it has done the writing, so the default body is
        // skipped.
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 103388, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        parcel.writeParcelable(levelInfo, i);
        parcel.writeParcelable(signInfo, i);
        parcel.writeParcelable(square, i);
    }

    /**
     * Android uses this creator to rebuild instances from a Parcel. Without a patch, newArray
     * returns an array of the requested size filled with nulls.
     */
    public static final Parcelable.Creator<FollowCircleInfo> CREATOR = new Parcelable.Creator<FollowCircleInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public FollowCircleInfo createFromParcel(Parcel in) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 103389, new Class[]{Parcel.class}, FollowCircleInfo.class);
            return proxy.isSupported?(FollowCircleInfo) proxy.result:new FollowCircleInfo(in);
        }

        public FollowCircleInfo[] newArray(int size) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 103390, new Class[]{Integer.TYPE}, FollowCircleInfo[].class);
            return proxy.isSupported?(FollowCircleInfo[]) proxy.result:new FollowCircleInfo[size];
        }
    };
    public static ChangeQuickRedirect changeQuickRedirect;
}
