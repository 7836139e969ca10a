/*
 * Holds one gift reward entry that Gson fills from JSON and that moves between Android components
 * as a Parcelable. The display getters prefer the game-center title and icon and fall back to the
 * plain ones when those are null or empty. The Parcel constructor and writeToParcel are a pair
 * that must read and write the same fields in the same order, and CREATOR sends unparceling
 * through that constructor. Each method with the patch proxy check returns the patch's result
 * whenever a patch supports it.
 */
package com.netease.gl.servicegamecenter.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class GiftRewardBag implements Parcelable {
    /**
     * Used only by isBookType; every other type value counts as not a book.
     */
    private static final int TYPE_BOOK = 50;
    public static final String APPLIED = "APPLIED"; //已领取
    public static final String NOT_APPLY = "NOT_APPLY"; //未领取
    /**
     * These status strings are public constants only; nothing in this class compares taskStatus
     * against them.
     */
    public static final String COMPLETED = "COMPLETED";
    public static final String EXPIRED = "EXPIRED"; // 过期
    public static final String INCOMPLETE = "INCOMPLETE";
    public static final String UNABLE_COMPLETE = "UNABLE_COMPLETE";
    /**
     * Hook read by the patch proxy; when a patch supports a guarded method, that method returns
     * the patch's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static final Creator<GiftRewardBag> CREATOR = new Creator<GiftRewardBag>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public GiftRewardBag createFromParcel(Parcel source) {
            // A supported patch replaces construction entirely; otherwise the Parcel constructor
            // rebuilds the object.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 107656, new Class[]{Parcel.class}, GiftRewardBag.class);
            if (proxy.isSupported) {
                return (GiftRewardBag) proxy.result;
            }
            return new GiftRewardBag(source);
        }

        @Override
        public GiftRewardBag[] newArray(int size) {
            // Only allocates; every element starts as null.
            return new GiftRewardBag[size];
        }
    };
    @SerializedName("icon")
    private String icon;
    @SerializedName("iconForGameCenter")
    private String iconForGameCenter;
    @SerializedName("id")
    private String id;
    @SerializedName("title")
    private String title;
    @SerializedName("titleForGameCenter")
    private String titleForGameCenter;
    @SerializedName("type")
    private int type;
    @SerializedName("hasApplyFlag")
    private boolean hasApplyFlag;
    @SerializedName("applied")
    private boolean applied;
    @SerializedName("completed")
    private boolean completed;
    /**
     * These four fields have no SerializedName, so Gson matches them by their field names; they
     * have no setters and are set only by deserialization or the Parcel constructor.
     */
    private String taskStatus;
    private int target;
    private int actual;
    private int monthRemainDay;

    public GiftRewardBag() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: five strings, type, three flag bytes,
     * taskStatus, then three ints. Reordering either side shifts every later field; for example,
     * swapping title and id on one side swaps their values on the receiving side.
     */
    public GiftRewardBag(Parcel in) {
        this.icon = in.readString();
        this.iconForGameCenter = in.readString();
        this.id = in.readString();
        this.title = in.readString();
        this.titleForGameCenter = in.readString();
        this.type = in.readInt();
        // Each boolean travels as one byte, and any non-zero byte reads as true, which matches the
        // 1 or 0 written out.
        this.hasApplyFlag = in.readByte() != 0;
        this.applied = in.readByte() != 0;
        this.completed = in.readByte() != 0;
        this.taskStatus = in.readString();
        this.target = in.readInt();
        this.actual = in.readInt();
        this.monthRemainDay = in.readInt();
    }

    public int getActual() {
        return actual;
    }

    public boolean getApplied() {
        return applied;
    }

    public String getIcon() {
        return icon;
    }

    public String getIconForGameCenter() {
        return iconForGameCenter;
    }

    public String getId() {
        return id;
    }

    public int getMonthRemainDay() {
        return monthRemainDay;
    }

    /**
     * Example: if iconForGameCenter is null and icon is "a.png", the result is "a.png"; if both
     * are empty, the plain icon is returned as it is, so the result may still be null.
     */
    public String getRewordIcon() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 107654, new Class[]{}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (!TextUtils.isEmpty(iconForGameCenter)) {
            return iconForGameCenter;
        }
        return icon;
    }

    /**
     * Applies the same fallback as getRewordIcon to titles: titleForGameCenter wins unless it is
     * null or empty.
     */
    public String getRewordTitle() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 107653, new Class[]{}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        if (!TextUtils.isEmpty(titleForGameCenter)) {
            return titleForGameCenter;
        }
        return title;
    }

    public int getTarget() {
        return target;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleForGameCenter() {
        return titleForGameCenter;
    }

    public int getType() {
        return type;
    }

    /**
     * True only when type equals TYPE_BOOK (50); a bag built with the no-argument constructor has
     * type 0 and is not a book.
     */
    public boolean isBookType() {
        return type == TYPE_BOOK;
    }

    public boolean isCompleted() {
        return completed;
    }

    public boolean isHasApplyFlag() {
        return hasApplyFlag;
    }

    public void setHasApplyFlag(boolean hasApplyFlag) {
        this.hasApplyFlag = hasApplyFlag;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setIconForGameCenter(String iconForGameCenter) {
        this.iconForGameCenter = iconForGameCenter;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleForGameCenter(String titleForGameCenter) {
        this.titleForGameCenter = titleForGameCenter;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When a patch supports this method, it takes over writing and the fields below are not
        // written here.
        if (PatchProxy.proxy(new Object[]{dest, flags}, this, changeQuickRedirect, false, 107655, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeString(this.icon);
        dest.writeString(this.iconForGameCenter);
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.titleForGameCenter);
        dest.writeInt(this.type);
        // Writes 1 or 0 so the Parcel constructor can restore each flag with a non-zero test.
        dest.writeByte(this.hasApplyFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.applied ? (byte) 1 : (byte) 0);
        dest.writeByte(this.completed ? (byte) 1 : (byte) 0);
        dest.writeString(this.taskStatus);
        dest.writeInt(this.target);
        dest.writeInt(this.actual);
        dest.writeInt(this.monthRemainDay);
    }
}
