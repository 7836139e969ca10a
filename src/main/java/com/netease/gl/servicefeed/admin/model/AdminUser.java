/*
 * Pairs an operation type with a user's info, for JSON through Gson and for Android parceling.
 * Gson fills both annotated fields, while the parcel form carries only the opType string, written
 * by writeToParcel and read back by the parcel constructor through CREATOR.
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
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;

import java.util.List;

public class AdminUser implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Expose
    @SerializedName("opType")
    private String opType;
    @Expose
    @SerializedName("user")
    private UserInfoPojoProto userInfoPojoProto;
    public static final Parcelable.Creator<AdminUser> CREATOR = new Parcelable.Creator<AdminUser>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override // android.os.Parcelable.Creator
        public AdminUser createFromParcel(Parcel parcel) {
            // When no patch answers, creation goes through the parcel constructor below.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parcel}, this, changeQuickRedirect, false, 89267, new Class[]{Parcel.class}, AdminUser.class);
            return proxy.isSupported ? (AdminUser) proxy.result : new AdminUser(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public AdminUser[] newArray(int i) {
            return new AdminUser[i];
        }
    };
    /**
     * Keeps the generic type List<AdminUser> so Gson can turn a JSON array into a typed list.
     */
    public static final TypeToken<List<AdminUser>> LIST_TYPE_TOKEN = new TypeToken<List<AdminUser>>() {
    };

    @Override // android.os.Parcelable
    public int describeContents() {
        return 0;
    }

    public String getOpType() {
        return this.opType;
    }

    public UserInfoPojoProto getUserInfoPojoProto() {
        return this.userInfoPojoProto;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public void setUserInfoPojoProto(UserInfoPojoProto userInfoPojoProto) {
        this.userInfoPojoProto = userInfoPojoProto;
    }

    public AdminUser(Parcel parcel) {
        // Reads exactly the one string that writeToParcel writes; any field added to one side must
        // be added to the other at the same position.
        this.opType = parcel.readString();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 89266, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Whatever is written here, in this order, is all the parcel constructor gets back.
        parcel.writeString(this.opType);
    }
}
