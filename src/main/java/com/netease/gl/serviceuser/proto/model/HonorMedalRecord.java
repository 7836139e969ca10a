/*
 * Carries a medal count and a list of medal info between Android components through a Parcel.
 * writeToParcel writes the count and then the typed list, and the Parcel constructor reads them
 * back in that same order. CREATOR builds instances through that constructor.
 */
package com.netease.gl.serviceuser.proto.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.netease.gl.serviceconfig.game.HonorMedalInfo;

import java.util.List;

public class HonorMedalRecord implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int count;
    private List<HonorMedalInfo> medalVOS;

    public int getCount() {
        return count;
    }

    public List<HonorMedalInfo> getMedalVOS() {
        return medalVOS;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMedalVOS(List<HonorMedalInfo> medalVOS) {
        this.medalVOS = medalVOS;
    }

    public HonorMedalRecord() {
    }

    /**
     * The read order has to mirror writeToParcel: the int first, then the list. Swapping either
     * side would misread the stream. A null list written on the other side comes back as null.
     */
    public HonorMedalRecord(Parcel in) {
        this.count = in.readInt();
        this.medalVOS = in.createTypedArrayList(HonorMedalInfo.CREATOR);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.proxy(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 124225, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        dest.writeInt(this.count);
        // Each HonorMedalInfo is flattened with its own writeToParcel, and the reading side
        // rebuilds it with HonorMedalInfo.CREATOR.
        dest.writeTypedList(this.medalVOS);
    }

    /**
     * Android needs this static CREATOR to rebuild instances from a Parcel. createFromParcel
     * delegates to the Parcel constructor, and newArray returns an array of the requested size
     * whose slots are all null.
     */
    public static final Parcelable.Creator<HonorMedalRecord> CREATOR = new Parcelable.Creator<HonorMedalRecord>() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public HonorMedalRecord createFromParcel(Parcel source) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{source}, this, changeQuickRedirect, false, 124226, new Class[]{Parcel.class}, HonorMedalRecord.class);
            return proxyResult.isSupported ? (HonorMedalRecord) proxyResult.result : new HonorMedalRecord(source);
        }

        @Override
        public HonorMedalRecord[] newArray(int size) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(size)}, this, changeQuickRedirect, false, 124227, new Class[]{Integer.TYPE}, Object[].class);
            return proxyResult.isSupported ? (HonorMedalRecord[]) proxyResult.result : new HonorMedalRecord[size];
        }
    };
}
