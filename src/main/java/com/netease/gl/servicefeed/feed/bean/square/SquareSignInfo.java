/*
 * Holds one square sign-in result, read by Gson using the JSON names on its fields, and carries it
 * between Android components as a Parcelable. The Parcel constructor reads back exactly the
 * sequence that writeToParcel writes, and CREATOR rebuilds objects through that constructor.
 * writeToParcel, createFromParcel, newArray and createSquareSignInfo each first ask PatchProxy
 * whether another implementation is supported, and if so return its result instead of running
 * their own body.
 */
package com.netease.gl.servicefeed.feed.bean.square;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * amount and canSignIn have getters but no setters, so they change only through Gson or the Parcel
 * constructor.
 */
public class SquareSignInfo implements Parcelable {
    /**
     * Passed to every PatchProxy.proxy call in this class; when PatchProxy reports the call as
     * unsupported, the method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("changeExp")
    private int changeExp;
    @SerializedName("completeCount")
    private int completeCount;
    @SerializedName("completeStatus")
    private boolean completeStatus;
    @SerializedName("lastSignInTime")
    private long lastSignInTime;
    @SerializedName("ranking")
    private int ranking;
    @SerializedName("notFirstTimeSignIn")
    private boolean notFirstTimeSignIn;
    @SerializedName("signInTime")
    private long signInTime;
    /** What the sign-in gave; 0 when it gave nothing. */
    @SerializedName("amount")
    private int amount;
    /** Whether the server lets this sign-in count (show its result). */
    @SerializedName("canSignIn")
    private boolean canSignIn;

    public SquareSignInfo() {

    }

    /**
     * Reads in the same order and widths that writeToParcel writes: completeCount, then a byte for
     * completeStatus, then lastSignInTime, and so on. Reordering either side shifts every later
     * field. A boolean comes back true for any nonzero byte, such as the 1 written for true.
     */
    public SquareSignInfo(Parcel source) {
        this.completeCount = source.readInt();
        this.completeStatus = source.readByte() != 0;
        this.lastSignInTime = source.readLong();
        this.changeExp = source.readInt();
        this.ranking = source.readInt();
        this.notFirstTimeSignIn = source.readByte() != 0;
        this.signInTime = source.readLong();
        this.amount = source.readInt();
        this.canSignIn = source.readByte() != 0;
    }

    public int getAmount() {
        return amount;
    }

    public boolean canSignIn() {
        return canSignIn;
    }

    public int getChangeExp() {
        return changeExp;
    }

    public int getCompleteCount() {
        return completeCount;
    }

    public long getLastSignInTime() {
        return lastSignInTime;
    }

    public int getRanking() {
        return ranking;
    }

    public long getSignInTime() {
        return signInTime;
    }

    public boolean isCompleteStatus() {
        return completeStatus;
    }

    public boolean isNotFirstTimeSignIn() {
        return notFirstTimeSignIn;
    }

    public void setChangeExp(int changeExp) {
        this.changeExp = changeExp;
    }

    public void setCompleteCount(int completeCount) {
        this.completeCount = completeCount;
    }

    public void setCompleteStatus(boolean completeStatus) {
        this.completeStatus = completeStatus;
    }

    public void setLastSignInTime(long lastSignInTime) {
        this.lastSignInTime = lastSignInTime;
    }

    public void setNotFirstTimeSignIn(boolean notFirstTimeSignIn) {
        this.notFirstTimeSignIn = notFirstTimeSignIn;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setSignInTime(long signInTime) {
        this.signInTime = signInTime;
    }

    @Override
    public int describeContents() {
        // 0 means the parcelled data holds no file descriptors; every field here is a primitive.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // When PatchProxy reports this call as supported, the writes below are skipped entirely.
        if (PatchProxy.proxy(new Object[]{dest, flags}, this,
                changeQuickRedirect, false, 103436,
                new Class[]{Parcel.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeInt(this.completeCount);
        // Each boolean goes out as one byte, 1 for true and 0 for false, which matches the != 0
        // test on read.
        dest.writeByte(this.completeStatus ? (byte) 1 : (byte) 0);
        dest.writeLong(this.lastSignInTime);
        dest.writeInt(this.changeExp);
        dest.writeInt(this.ranking);
        dest.writeByte(this.notFirstTimeSignIn ? (byte) 1 : (byte) 0);
        dest.writeLong(this.signInTime);
        // amount and canSignIn come last on both sides; a new field must go in the same position
        // in the writer and the reader.
        dest.writeInt(this.amount);
        dest.writeByte(this.canSignIn ? (byte) 1 : (byte) 0);
    }

    /**
     * Raw Creator, so createFromParcel and newArray return Object and Object[] while the typed
     * helpers do the construction.
     */
    public static final Parcelable.Creator<SquareSignInfo> CREATOR = new Parcelable.Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public SquareSignInfo createSquareSignInfo(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this,
                    changeQuickRedirect, false, 103437,
                    new Class[]{Parcel.class}, SquareSignInfo.class);
            if (result.isSupported) {
                return (SquareSignInfo) result.result;
            }
            return new SquareSignInfo(source);
        }

        @Override
        public Object createFromParcel(Parcel source) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{source}, this,
                    changeQuickRedirect, false, 103439,
                    new Class[]{Parcel.class}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            // createSquareSignInfo runs its own PatchProxy check before it calls the Parcel
            // constructor.
            return createSquareSignInfo(source);
        }

        public SquareSignInfo[] newSquareSignInfoArray(int size) {
            return new SquareSignInfo[size];
        }

        @Override
        public Object[] newArray(int size) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{size}, this,
                    changeQuickRedirect, false, 103438,
                    new Class[]{int.class}, Object[].class);
            if (result.isSupported) {
                return (Object[]) result.result;
            }
            // newSquareSignInfoArray has no PatchProxy check, so this is the one place array
            // creation can be redirected; the array holds size null slots.
            return newSquareSignInfoArray(size);
        }
    };
}
