/*
 * Holds a square level and its description, read from JSON by Gson and passed through a Parcel as
 * two strings in that order. getLevelInt turns the stored level text into an int and falls back to
 * 0 when the text is empty or does not parse. Each non-trivial method first offers the call to
 * PatchProxy and returns the patched result when it is supported.
 */
package com.netease.gl.servicefeed.feed.bean.square;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.xcrash.Util;

public class SquareLevelInfo implements Parcelable {

    @SerializedName("level")
    private String level;

    @SerializedName("levelDescription")
    private String levelDescription;

    public SquareLevelInfo() {

    }

    /**
     * levelInt stays 0 when level is null or empty, or when parseInt throws because the text is
     * not numeric (such as "abc") or lies outside the int range. Before parsing, every occurrence
     * of the string returned by Util.d("") is removed from level. A patched result, if supported,
     * bypasses all of this.
     */
    public int getLevelInt() {
        int levelInt = 0;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 103426, new Class[0], Integer.TYPE);
        if (proxy.isSupported) {
            return (Integer) proxy.result;
        }
        try {
            if (!TextUtils.isEmpty(level)) {
                levelInt = Integer.parseInt(level.replace(Util.d(""), ""));
            }
        } catch (Exception e) {
            // a level that is not numeric counts as 0
        }
        return levelInt;
    }

    /**
     * Reads level and then levelDescription, matching the order writeToParcel uses.
     */
    public SquareLevelInfo(Parcel in) {
        level = in.readString();
        levelDescription = in.readString();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // When the patch proxy handles the write, neither string is written here.
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false, 103427, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        parcel.writeString(level);
        parcel.writeString(levelDescription);
    }

    /**
     * Builds an instance directly from known values, without JSON or a Parcel.
     */
    public SquareLevelInfo(String level, String levelDescription) {
        this.level = level;
        this.levelDescription = levelDescription;
    }


    public static final Parcelable.Creator<SquareLevelInfo> CREATOR = new Parcelable.Creator<SquareLevelInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Falls back to the Parcel constructor unless a patch supplies the instance.
        public SquareLevelInfo createFromParcel(Parcel in) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 103428, new Class[]{Parcel.class}, SquareLevelInfo.class);
            return proxy.isSupported?(SquareLevelInfo) proxy.result:new SquareLevelInfo(in);
        }

        public SquareLevelInfo[] newArray(int size) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 103429, new Class[]{Integer.TYPE}, SquareLevelInfo[].class);
            return proxy.isSupported?(SquareLevelInfo[]) proxy.result:new SquareLevelInfo[size];
        }
    };


    public String getLevel() {
        return level;
    }

    public String getLevelDescription() {
        return levelDescription;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevelDescription(String levelDescription) {
        this.levelDescription = levelDescription;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
