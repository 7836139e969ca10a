/*
 * Carries one router jump between components as a Parcelable: an int action type, a main string
 * value, three extra strings and one optional nested Parcelable. The Parcel constructor and
 * writeToParcel must handle these six fields in the same order, or unparcelled values land in the
 * wrong fields.
 */
package com.netease.gl.router;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Description    : Router 传递的参数
 */
public class GlRouterParams implements Parcelable {
    /**
     * Action type, one of the RouterAction values, which handlers compare against their
     * actionType.
     */
    private int type;
    private String value;
    /**
     * SupportAuthRouterHandler passes this to the login screen as route info, so the jump can
     * resume after login.
     */
    private String extStr;
    /**
     * SupportAuthRouterHandler parses this as a URI for auth query parameters; when it is empty,
     * every auth and login check is skipped.
     */
    private String extStr1;
    private String extStr2;
    private Parcelable extObj;

    public GlRouterParams(int type, String value) {
        this.type = type;
        this.value = value;
    }

    public GlRouterParams(Parcel in) {
        type = in.readInt();
        value = in.readString();
        extStr = in.readString();
        extStr1 = in.readString();
        extStr2 = in.readString();
        // This class's loader resolves the nested object's class; readParcelable gives null when
        // null was written.
        extObj = in.readParcelable(GlRouterParams.class.getClassLoader());
    }

    public static final Creator<GlRouterParams> CREATOR = new Creator<GlRouterParams>() {
        @Override
        public GlRouterParams createFromParcel(Parcel in) {
            return new GlRouterParams(in);
        }

        @Override
        public GlRouterParams[] newArray(int size) {
            return new GlRouterParams[size];
        }
    };

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getExtStr() {
        return extStr;
    }

    public void setExtStr(String extStr) {
        this.extStr = extStr;
    }

    public String getExtStr1() {
        return extStr1;
    }

    public void setExtStr1(String extStr1) {
        this.extStr1 = extStr1;
    }

    public String getExtStr2() {
        return extStr2;
    }

    public void setExtStr2(String extStr2) {
        this.extStr2 = extStr2;
    }

    public Parcelable getExtObj() {
        return extObj;
    }

    public void setExtObj(Parcelable extObj) {
        this.extObj = extObj;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the read order in the Parcel constructor exactly.
        dest.writeInt(type);
        dest.writeString(value);
        dest.writeString(extStr);
        dest.writeString(extStr1);
        dest.writeString(extStr2);
        dest.writeParcelable(extObj, flags);
    }
}
