/*
 * Represents one on/off user option tied to a uid. It is parsed from JSON through LIST_TYPE_TOKEN
 * and passed between Android components as a Parcelable. The parcel holds exactly two strings,
 * option then uid: writeToParcel writes them and the Parcel constructor that CREATOR calls reads
 * them back in the same order. OPTION_ON and OPTION_OFF name the option values.
 */
package com.netease.gl.servicefeed.user.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.reflect.TypeToken;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.List;

/**
 * 用户options的实体类
 */
public class UserOptionEntity implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    //用于解析List<UserOptionEntity>类型
    public static final TypeToken<List<UserOptionEntity>> LIST_TYPE_TOKEN = new TypeToken<List<UserOptionEntity>>() {};

    /**
     * Android calls this creator to rebuild single instances and arrays when the object is
     * unparceled.
     */
    public static final Creator<UserOptionEntity> CREATOR = new Creator<UserOptionEntity>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public UserOptionEntity createFromParcel(Parcel in) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 94044, new Class[]{Parcel.class}, UserOptionEntity.class);
            if (result.isSupported) {
                return (UserOptionEntity) result.result;
            }
            return new UserOptionEntity(in);
        }

        @Override
        public UserOptionEntity[] newArray(int size) {
            // The size is boxed into an Integer because the proxy takes its arguments as an Object
            // array.
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 94045, new Class[]{int.class}, Object[].class);
            if (result.isSupported) {
                return (UserOptionEntity[]) result.result;
            }
            return new UserOptionEntity[size];
        }
    };

    public static final String OPTION_ON = "ON";
    public static final String OPTION_OFF = "OFF";
    private String option;
    private String uid;

    /**
     * Reads in the order writeToParcel writes; swapping either side would put the uid into option
     * and the option into uid.
     */
    public UserOptionEntity(Parcel in) {
        this.option = in.readString();
        this.uid = in.readString();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 94043, new Class[]{Parcel.class, int.class}, void.class).isSupported) {
            return;
        }
        // Option must be written before uid to match the constructor's read order.
        dest.writeString(this.option);
        dest.writeString(this.uid);
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setOption(String option) {
        this.option = option;
    }

    public String getOption() {
        return option;
    }
}
