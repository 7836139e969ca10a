/*
 * Carries six display strings about an app and a user through an Android Parcel so the object can
 * be passed between components. writeToParcel writes the fields in a fixed order, and the Parcel
 * constructor, reached through CREATOR, reads them back in that same order. Changing the order on
 * one side without the other would silently swap values between fields.
 */
package com.netease.gl.serviceaccount.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class OAuthEntity implements Parcelable {
    private String appIcon;
    private String appName;
    private String appInfo;
    private String userAvatar;
    private String userNick;
    private String userAccount;


    /**
     * Reads in exactly the order writeToParcel writes: app icon, name, info, then user avatar,
     * nick, account.
     */
    public OAuthEntity(Parcel in) {
        appIcon = in.readString();
        appName = in.readString();
        appInfo = in.readString();
        userAvatar = in.readString();
        userNick = in.readString();
        userAccount = in.readString();
    }

    public OAuthEntity(String appIcon, String appName, String appInfo, String userAvatar, String userNick, String userAccount) {
        this.appIcon = appIcon;
        this.appName = appName;
        this.appInfo = appInfo;
        this.userAvatar = userAvatar;
        this.userNick = userNick;
        this.userAccount = userAccount;
    }

    /**
     * Android looks up this static field to rebuild instances; newArray only allocates an array
     * filled with nulls.
     */
    public static final Creator<OAuthEntity> CREATOR = new Creator<OAuthEntity>() {
        @Override
        public OAuthEntity createFromParcel(Parcel in) {
            return new OAuthEntity(in);
        }

        @Override
        public OAuthEntity[] newArray(int size) {
            return new OAuthEntity[size];
        }
    };

    public static Parcelable.Creator<OAuthEntity> getCREATOR() {
        return CREATOR;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public String getAppIcon() {
        return appIcon;
    }

    public String getAppInfo() {
        return appInfo;
    }

    public String getAppName() {
        return appName;
    }

    public String getUserAccount() {
        return userAccount;
    }

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserNick() {
        return userNick;
    }

    /**
     * flags is ignored; a null field is written as a null string and reads back as null.
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(appIcon);
        parcel.writeString(appName);
        parcel.writeString(appInfo);
        parcel.writeString(userAvatar);
        parcel.writeString(userNick);
        parcel.writeString(userAccount);
    }
}
