/*
 * Holds an admin type and a list of squares filled by Gson, and answers questions about admin
 * roles. The role checks compare adminType against fixed strings, while isCurrentSquareAdmin tests
 * the given ids against a list read from the service's common config, not against the stored
 * squares. Parceling writes adminType and then the string list, and the parcel constructor reads
 * them back in that order.
 */
package com.netease.gl.servicefeed.admin.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.glbase.util.CollectionUtil;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.servicefeed.sdk.Sdks;
import com.netease.xcrash.Util;

import java.util.List;

public class AppAdmin implements Parcelable {
    public static final String OFFICIAL_ADMIN = "OFFICIAL_ADMIN";
    public static final String SQUARE_ADMIN = "SQUARE_ADMIN";
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("adminType")
    private String adminType;
    @SerializedName("squareList")
    private List<String> squares;

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public String getAdminType() {
        return this.adminType;
    }

    public List<String> getSquares() {
        return this.squares;
    }

    /**
     * True only when the given list shares at least one entry with the JSON string array in common
     * config; for example, config ["a","b"] with argument ["b","c"] gives true. An empty argument
     * returns false before the config is read.
     */
    public boolean isCurrentSquareAdmin(List<String> list) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{list}, this, changeQuickRedirect, false, 89272, new Class[]{List.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        if (CollectionUtil.isEmpty(list)) {
            return false;
        }
        // Parsed again on each call, so retainAll below changes only this local list, never the
        // config or the argument.
        List list2 = (List) JsonUtil.fromJson(Sdks.getServiceCacheSdk().getCommonConfig().getStringBlock(Util.d(""), ""), new TypeToken<List<String>>() {
        });
        if (!CollectionUtil.isEmpty(list2)) {
            list2.retainAll(list);
            // After retainAll only the shared entries are left, so any entry left means an
            // overlap.
            return CollectionUtil.isNoEmpty(list2);
        }
        return false;
    }

    public boolean isOfficialAdmin() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 89270, new Class[0], Boolean.TYPE);
        // TextUtils.equals does not throw on a null adminType; it compares against a fixed string.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : TextUtils.equals(Util.d(""), this.adminType);
    }

    public boolean isSquareAdmin() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 89271, new Class[0], Boolean.TYPE);
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : TextUtils.equals(Util.d(""), this.adminType);
    }

    public void setAdminType(String adminType) {
        this.adminType = adminType;
    }

    public void setSquares(List<String> list) {
        this.squares = list;
    }

    public AppAdmin(Parcel parcel) {
        this.adminType = parcel.readString();
        // createStringArrayList gives null when writeStringList wrote a null list, so a null
        // squares field stays null after the round trip.
        this.squares = parcel.createStringArrayList();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 89273, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        parcel.writeString(this.adminType);
        parcel.writeStringList(this.squares);
    }

    public static final Parcelable.Creator<AppAdmin> CREATOR = new Parcelable.Creator<AppAdmin>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // android.os.Parcelable.Creator
        public AppAdmin createFromParcel(Parcel parcel) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 89274, new Class[]{Parcel.class}, AppAdmin.class);
            // Without a patch result, each instance comes from the parcel constructor, so its read
            // order sets the format.
            return proxy.isSupported ? (AppAdmin) proxy.result : new AppAdmin(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public AppAdmin[] newArray(int i) {
            return new AppAdmin[i];
        }
    };
}
