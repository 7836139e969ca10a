/*
 * Holds an admin's role, filled by Gson from adminType and squareList, and carries it between
 * Android components as a Parcelable. The role checks compare adminType against two fixed strings,
 * and hasSquareTagOverlap tests the given tags against a list read from the common config.
 */
package com.netease.gl.serviceadmin.admin.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;
import com.netease.gl.glbase.util.JsonUtil;
import com.netease.gl.glbase.util.CollectionUtils;

import com.netease.gl.serviceconfig.Sdks;

import java.util.List;

public class AppAdmin implements Parcelable {
    public static final String OFFICIAL_ADMIN = "OFFICIAL_ADMIN";
    public static final String SQUARE_ADMIN = "SQUARE_ADMIN";
    @SerializedName("adminType")
    private String adminType;
    @SerializedName("squareList")
    private List<String> squares;

    /**
     * Reads the type first and then the square list, the same order writeToParcel writes them;
     * changing one order without the other mixes up the fields.
     */
    protected AppAdmin(Parcel in) {
        adminType = in.readString();
        squares = in.createStringArrayList();
    }

    public static final Creator<AppAdmin> CREATOR = new Creator<AppAdmin>() {
        @Override
        public AppAdmin createFromParcel(Parcel in) {
            return new AppAdmin(in);
        }

        @Override
        public AppAdmin[] newArray(int size) {
            return new AppAdmin[size];
        }
    };

    public List<String> getSquares() {
        return squares;
    }

    /**
     * Returns false for null or empty tags or an empty config list; otherwise true when any
     * configured tag is also in tags. For example, config [a, b] and tags [b, c] leave [b] after
     * retainAll and give true.
     */
    public boolean hasSquareTagOverlap(List<String> tags) {
        if (CollectionUtils.isEmpty(tags)) {
            return false;
        }
        List<String> myTags = JsonUtil.fromJson(Sdks.getServiceCacheSdk().getCommonConfig().getStringBlock("app_admin_square_tags", ""),
                new TypeToken<List<String>>(){});

        if (CollectionUtils.isEmpty(myTags)) {
            return false;
        }
        myTags.retainAll(tags);

        return CollectionUtils.isNotEmpty(myTags);
    }

    /**
     * TextUtils.equals accepts null, so a missing adminType gives false instead of throwing.
     */
    public boolean isOfficialAdmin() {
        return TextUtils.equals(OFFICIAL_ADMIN, adminType);
    }

    public boolean isSquareAdmin() {
        return TextUtils.equals(SQUARE_ADMIN, adminType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(adminType);
        dest.writeStringList(squares);
    }
}
