/*
 * Describes one user's follow relation to a square: ids, a follow state and three timestamps. Gson
 * maps JSON keys to fields through SerializedName. The same six fields move through a Parcel in
 * the order createTime, lastFollowTime, squareId, state, uid, updateTime. Each Parcel-facing
 * method first lets PatchProxy answer with a patched result.
 */
package com.netease.gl.servicefeed.feed.bean.square;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SquareFollowInfo implements Parcelable {

    /**
     * Known values for state. The field itself is a free string, so nothing here rejects other
     * values.
     */
    public static final String STATE_FOLLOW = "FOLLOW";

    public static final String STATE_UN_FOLLOW = "UN_FOLLOW";

    /**
     * SerializedName ties each field to its JSON key, so renaming a Java field leaves the JSON
     * format unchanged, while editing the annotation changes it.
     */
    @SerializedName("createTime")
    private long createTime;


    @SerializedName("lastFollowTime")
    private long lastFollowTime;

    @SerializedName("squareId")
    private String squareId;

    @SerializedName("state")
    private String state;

    @SerializedName("uid")
    private String uid;

    @SerializedName("updateTime")
    private long updateTime;


    /**
     * Sets only the state. The timestamps stay 0, and squareId and uid stay null until they are
     * set.
     */
    public SquareFollowInfo(String state) {
        this.state = state;
    }

    /**
     * Must mirror writeToParcel exactly. Longs and strings interleave here, so swapping a long
     * with a string would misread the raw data rather than just mix up values.
     */
    public SquareFollowInfo(Parcel in) {
        createTime = in.readLong();
        lastFollowTime = in.readLong();
        squareId = in.readString();
        state = in.readString();
        uid = in.readString();
        updateTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Skips the default write when a patch has already handled the call.
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false,  103417, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        parcel.writeLong(createTime);
        parcel.writeLong(lastFollowTime);
        parcel.writeString(squareId);
        parcel.writeString(state);
        parcel.writeString(uid);
        parcel.writeLong(updateTime);
    }

    public static final Parcelable.Creator<SquareFollowInfo> CREATOR = new Parcelable.Creator<SquareFollowInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Builds from the Parcel unless a patch returns the instance.
        public SquareFollowInfo createFromParcel(Parcel in) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 103418, new Class[]{Parcel.class}, SquareFollowInfo.class);
            return proxy.isSupported?(SquareFollowInfo) proxy.result:new SquareFollowInfo(in);
        }

        public SquareFollowInfo[] newArray(int size) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 103419, new Class[]{Integer.TYPE}, SquareFollowInfo[].class);
            return proxy.isSupported?(SquareFollowInfo[]) proxy.result:new SquareFollowInfo[size];
        }
    };

    public long getCreateTime() {
        return createTime;
    }

    public long getLastFollowTime() {
        return lastFollowTime;
    }

    public String getSquareId() {
        return squareId;
    }

    public String getState() {
        return state;
    }

    public String getUid() {
        return uid;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setLastFollowTime(long lastFollowTime) {
        this.lastFollowTime = lastFollowTime;
    }

    public void setSquareId(String squareId) {
        this.squareId = squareId;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
