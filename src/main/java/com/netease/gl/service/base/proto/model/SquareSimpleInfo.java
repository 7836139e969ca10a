/*
 * Parcelable holder for a square's name and id, so it can be passed through Intents or Bundles.
 * writeToParcel writes name and then squareId, and the Parcel constructor, reached through
 * CREATOR, reads them back in the same order. Changing one order without the other would swap the
 * two fields. Each overridable method first offers the call to PatchProxy. When a patch handles
 * it, the patch's result is returned and the normal body is skipped.
 */
package com.netease.gl.service.base.proto.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class SquareSimpleInfo implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private String name;
    private String squareId;

    public SquareSimpleInfo() {}

    /**
     * Reads name first and squareId second, matching the write order in writeToParcel.
     */
    public SquareSimpleInfo(Parcel in) {
        name = in.readString();
        squareId = in.readString();
    }

    /**
     * CREATOR is the static field the platform looks up to rebuild instances from a Parcel.
     */
    public static final Creator<SquareSimpleInfo> CREATOR = new Creator<SquareSimpleInfo>() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public SquareSimpleInfo createFromParcel(Parcel in) {
            Class[] clsArray = {Parcel.class};
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{in}, this, changeQuickRedirect, false, 89022, clsArray, SquareSimpleInfo.class);
            if (proxyResult.isSupported) {
                return (SquareSimpleInfo) proxyResult.result;
            }
            return new SquareSimpleInfo(in);
        }

        @Override
        public SquareSimpleInfo[] newArray(int size) {
            // The size is boxed only for the patch check; the normal path just allocates an empty
            // array of that size for the platform to fill.
            Object objArray[] = {new Integer(size)};
            Class<?> clsArray[] = {int.class};
            PatchProxyResult proxyResult = PatchProxy.proxy(objArray, this, changeQuickRedirect, false, 89023, clsArray, Object[].class);
            if (proxyResult.isSupported) {
                return (SquareSimpleInfo[]) proxyResult.result;
            }
            return new SquareSimpleInfo[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        Object objArray[] = {dest, new Integer(flags)};
        Class clsArray[] = {Parcel.class, int.class};
        PatchProxyResult proxyResult = PatchProxy.proxy(objArray, this, changeQuickRedirect, false, 89021, clsArray, Void.TYPE);
        if (proxyResult.isSupported) {
            return;
        }
        // Write order must stay name then squareId to match the Parcel constructor.
        dest.writeString(name);
        dest.writeString(squareId);
    }

    public String getName() {
        return name;
    }

    public String getSquareId() {
        return squareId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSquareId(String squareId) {
        this.squareId = squareId;
    }
}
