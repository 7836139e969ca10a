/*
 * Pairs a GiftAppInfo with a list of GiftRewardBag entries, both filled by Gson from the appInfo
 * and rewardBagList keys. When the object is parceled, appInfo is written as a nested Parcelable,
 * and the Parcel constructor reads it back with GiftAppInfo's class loader.
 */
package com.netease.gl.servicegamecenter.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

public class GiftInfo implements Parcelable {
    /**
     * Builds instances through the Parcel constructor, unless a Robust patch supports
     * createFromParcel and supplies the result.
     */
    public static final Creator<GiftInfo> CREATOR = new Creator<GiftInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public GiftInfo createFromParcel(Parcel parcel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 107650,
                    new Class[]{Parcel.class}, GiftInfo.class);
            return result.isSupported ? (GiftInfo) result.result : new GiftInfo(parcel);
        }

        public GiftInfo[] newArray(int size) {
            return new GiftInfo[size];
        }
    };
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("appInfo")
    private GiftAppInfo appInfo;

    /**
     * The JSON key rewardBagList differs from the field name, so the annotation is what binds the
     * two.
     */
    @SerializedName("rewardBagList")
    private List<GiftRewardBag> rewardBag;

    public GiftInfo(Parcel parcel) {
        // readParcelable needs GiftAppInfo's class loader to find its CREATOR; a null appInfo
        // written by writeParcelable reads back as null.
        this.appInfo = (GiftAppInfo) parcel.readParcelable(GiftAppInfo.class.getClassLoader());
    }

    public int describeContents() {
        return 0;
    }

    public GiftAppInfo getAppInfo() {
        return this.appInfo;
    }

    public List<GiftRewardBag> getRewardBag() {
        return this.rewardBag;
    }

    public void setAppInfo(GiftAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public void setRewardBag(List<GiftRewardBag> rewardBag) {
        this.rewardBag = rewardBag;
    }

    public void writeToParcel(Parcel parcel, int flags) {
        if (!PatchProxy.proxy(new Object[]{parcel, new Integer(flags)}, this, changeQuickRedirect, false, 107649,
                new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            // writeParcelable records the class name and then calls GiftAppInfo.writeToParcel,
            // passing the flags through.
            parcel.writeParcelable(this.appInfo, flags);
        }
    }
}
