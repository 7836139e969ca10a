/*
 * One transition between video clips: the clip index where it starts, an integer type code and a
 * duration. The fields go to JSON under their own names and through a Parcel as int, int, long.
 * The Parcel constructor must read in that same order.
 */
package com.netease.gl.serviceshortvideo.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TransitionEntity implements Parcelable {
    /**
     * Creator used by the platform to unparcel transitions; it delegates to the Parcel
     * constructor.
     */
    public static final Parcelable.Creator<TransitionEntity> CREATOR = new Creator<TransitionEntity>() {
        @Override
        public TransitionEntity createFromParcel(Parcel source) {
            return new TransitionEntity(source);
        }

        @Override
        public TransitionEntity[] newArray(int size) {
            return new TransitionEntity[size];
        }
    };
    /**
     * Passed to PatchProxy in writeToParcel; when the proxy reports the call as supported, the
     * default writes do not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @SerializedName("startClipIndex")
    private int startClipIndex;
    @SerializedName("type")
    private int type;
    @SerializedName("duration")
    private long duration;

    /**
     * Stores the values as given; nothing checks that the index points at an existing clip or that
     * the duration is positive.
     */
    public TransitionEntity(int startClipIndex, int type, long duration) {
        this.startClipIndex = startClipIndex;
        this.type = type;
        this.duration = duration;
    }

    /**
     * Reads startClipIndex, type and duration in the order writeToParcel emits them. Reading the
     * long before the ints would misalign all three values.
     */
    public TransitionEntity(Parcel in) {
        this.startClipIndex = in.readInt();
        this.type = in.readInt();
        this.duration = in.readLong();
    }

    public int getStartClipIndex() {
        return startClipIndex;
    }

    public void setStartClipIndex(int startClipIndex) {
        this.startClipIndex = startClipIndex;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    /**
     * Returns 0 because only primitives are carried.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The proxy check comes before the writes; when it is supported, this method writes
        // nothing, and the patched code must keep the three-field layout.
        if (!PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 120238, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            dest.writeInt(this.startClipIndex);
            dest.writeInt(this.type);
            dest.writeLong(this.duration);
        }
    }
}
