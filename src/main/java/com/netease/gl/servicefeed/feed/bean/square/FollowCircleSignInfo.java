/*
 * Tracks a sign-in count, whether signing is complete, and the last sign-in time, and carries them
 * through a Parcel as a long, a byte and a long. The write order and the read order must stay
 * identical. lastSignInTime is declared below the setters but is still the third value in the
 * Parcel.
 */
package com.netease.gl.servicefeed.feed.bean.square;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;

public class FollowCircleSignInfo implements Serializable, Parcelable {

    private long completeCount;

    private boolean completeStatus;

    public long getCompleteCount() {
        return completeCount;
    }

    public boolean isCompleteStatus() {
        return completeStatus;
    }

    public void setCompleteCount(long completeCount) {
        this.completeCount = completeCount;

    }

    public void setCompleteStatus(boolean completeStatus) {
        this.completeStatus = completeStatus;
    }

    /**
     * Declared apart from the other fields but serialized third, after completeStatus.
     */
    private long lastSignInTime;

    public FollowCircleSignInfo() {
    }

    public FollowCircleSignInfo(Parcel in) {
        completeCount = in.readLong();
        // The flag travels as a byte: writeToParcel stores 1 for true and 0 for false, and any
        // non-zero byte reads back as true. lastSignInTime follows it because it is written last.
        completeStatus = in.readByte() != 0;
        lastSignInTime = in.readLong();
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // A supported patch replaces the whole write, so none of the three values is written here.
        if (PatchProxy.proxy(new Object[]{parcel, new Integer(i)}, this, changeQuickRedirect, false,  103396, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        parcel.writeLong(completeCount);
        parcel.writeByte((byte) (completeStatus ? 1 : 0));
        parcel.writeLong(lastSignInTime);
    }

    public static final Parcelable.Creator<FollowCircleSignInfo> CREATOR = new Parcelable.Creator<FollowCircleSignInfo>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Builds from the Parcel unless a patch returns the instance.
        public FollowCircleSignInfo createFromParcel(Parcel in) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 103397, new Class[]{Parcel.class}, FollowCircleSignInfo.class);
            return proxy.isSupported?(FollowCircleSignInfo) proxy.result:new FollowCircleSignInfo(in);
        }

        public FollowCircleSignInfo[] newArray(int size) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 103398, new Class[]{Integer.TYPE}, FollowCircleSignInfo[].class);
            return proxy.isSupported?(FollowCircleSignInfo[]) proxy.result:new FollowCircleSignInfo[size];
        }
    };

    public long getLastSignInTime() {
        return lastSignInTime;
    }

    public void setLastSignInTime(long lastSignInTime) {
        this.lastSignInTime = lastSignInTime;
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
