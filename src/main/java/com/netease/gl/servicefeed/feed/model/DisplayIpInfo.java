/*
 * Carries the IP location name shown with feed content. Gson reads it from JSON under
 * ipLocationName, and it passes between Android components as a Parcel holding just that one
 * string. The Parcel constructor and writeToParcel must stay in step.
 */
package com.netease.gl.servicefeed.feed.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class DisplayIpInfo implements Serializable, Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Restores instances by reading the single string back through the Parcel constructor.
     */
    public static final Creator<DisplayIpInfo> CREATOR = new Creator<DisplayIpInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public DisplayIpInfo createFromParcel(Parcel parcel) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 104461,
                    new Class[]{Parcel.class}, DisplayIpInfo.class);
            if (result.isSupported) {
                return (DisplayIpInfo) result.result;
            }
            return new DisplayIpInfo(parcel);
        }

        public DisplayIpInfo[] newArray(int i) {
            return new DisplayIpInfo[i];
        }
    };
    @SerializedName("ipLocationName")
    public String ipLocationName;

    public int describeContents() {
        return 0;
    }

    public DisplayIpInfo(Parcel in) {
        this.ipLocationName = in.readString();
    }

    /**
     * Writes only ipLocationName, the one value DisplayIpInfo(Parcel) reads; a null name is
     * written and read back as null.
     */
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 104460,
                new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.ipLocationName);
    }
}
