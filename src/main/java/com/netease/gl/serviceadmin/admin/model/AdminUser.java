/*
 * Admin-side model pairing a UserInfoPojoProto, taken from the "user" JSON key, with an opType
 * string; Gson fills both fields. LIST_TYPE_TOKEN supplies the generic type for parsing a JSON
 * array into List<AdminUser>, and Parcelable lets instances be written to an Android Parcel.
 */
package com.netease.gl.serviceadmin.admin.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.serviceuser.proto.model.UserInfoPojoProto;

import java.util.List;

public class AdminUser implements Parcelable {

    @SerializedName("user")
    @Expose
    private UserInfoPojoProto userInfoPojoProto;

    @SerializedName("opType")
    @Expose
    private String opType;

    public UserInfoPojoProto getUserInfoPojoProto() {
        return userInfoPojoProto;
    }

    public void setUserInfoPojoProto(UserInfoPojoProto user) {
        userInfoPojoProto = user;
    }

    public String getOpType() {
        return opType;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    /******************************** 繁杂方法不用注意 *************************************/

    public static final TypeToken<List<AdminUser>> LIST_TYPE_TOKEN = new TypeToken<List<AdminUser>>(){};

    /**
     * Reads back the opType string written by writeToParcel; any field added later must be written
     * and read at the same position on both sides, or values shift.
     */
    public AdminUser(Parcel in) {
        opType = in.readString();
    }

    public static final Creator<AdminUser> CREATOR = new Creator<AdminUser>() {
        @Override
        public AdminUser createFromParcel(Parcel in) {
            return new AdminUser(in);
        }

        @Override
        public AdminUser[] newArray(int size) {
            return new AdminUser[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(opType);
    }
}
