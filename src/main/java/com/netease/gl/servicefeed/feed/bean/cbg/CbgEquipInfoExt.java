/*
 * Groups a list of item listings with a share card type and a feed detail id, and carries them as
 * a Parcelable or Serializable. The Parcel constructor and writeToParcel handle the three fields
 * in the same order. Each list element is written by CbgEquipInfo.writeToParcel and read back by
 * CbgEquipInfo.CREATOR.
 */
package com.netease.gl.servicefeed.feed.bean.cbg;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.ArrayList;

public class CbgEquipInfoExt implements Serializable, Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("shareCardType")
    public String shareCardType;
    @SerializedName("feedDetailId")
    public String feedDetailId;
    @SerializedName("equips")
    public ArrayList<CbgEquipInfo> equips;

    public CbgEquipInfoExt(Parcel in) {
        shareCardType = in.readString();
        feedDetailId = in.readString();
        // Pairs with writeTypedList below: a list written as null comes back null. Each element is
        // rebuilt through CbgEquipInfo.CREATOR, so the transient log flags of each item are reset
        // to false.
        equips = in.createTypedArrayList(CbgEquipInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // Returns at once, writing nothing, when the PatchProxy redirect supports the call.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 103181, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE); if (proxyResult.isSupported) return;
        dest.writeString(shareCardType);
        dest.writeString(feedDetailId);
        dest.writeTypedList(equips);
    }

    public static final Creator<CbgEquipInfoExt> CREATOR = new Creator<CbgEquipInfoExt>() {
        public static ChangeQuickRedirect changeQuickRedirect;
        @Override
        public CbgEquipInfoExt createFromParcel(final Parcel in) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 103182, new Class[]{Parcel.class}, CbgEquipInfoExt.class); if (proxyResult.isSupported) return (CbgEquipInfoExt) proxyResult.result;
            return new CbgEquipInfoExt(in);
        }

        @Override
        public CbgEquipInfoExt[] newArray(final int size) {
            return new CbgEquipInfoExt[size];
        }
    };
}
