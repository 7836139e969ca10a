/*
 * Wraps an arbitrary object so it can be passed where a Parcelable is required, without
 * serializing it. The wrapped value is transient and writeToParcel writes nothing, so an instance
 * rebuilt from a Parcel through CREATOR carries a null value; only the original in-memory instance
 * keeps it. Each creator method first asks the PatchProxy hook and, when the hook reports the call
 * as supported, returns the hook's result instead of running its own body.
 */
package com.netease.gl.router;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class FakeParcelableObj implements Parcelable {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Never written to a Parcel, so it survives only while this exact object is passed by
     * reference.
     */
    public transient Object value;

    /**
     * Reads nothing from the Parcel, leaving value at its default of null.
     */
    public FakeParcelableObj(Parcel in) {
    }

    public FakeParcelableObj(Object value) {
        this.value = value;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes nothing, so the Parcel holds no data for this object and the Parcel constructor has
     * nothing to read back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
    }

    public static final Creator<FakeParcelableObj> CREATOR = new Creator() {
        public static ChangeQuickRedirect changeQuickRedirect;

        // Builds the empty instance; createFromParcel delegates here when the hook does not take
        // over.
        public FakeParcelableObj createFromParcel_2(Parcel in) {
            Object result;
            ChangeQuickRedirect redirect = changeQuickRedirect;
            Object[] args = {in};
            PatchProxyResult patchProxyResult = PatchProxy.proxy(args, this, redirect, false, 81285, new Class[]{Parcel.class}, FakeParcelableObj.class);
            if (patchProxyResult.isSupported) {
                result = patchProxyResult.result;
            } else {
                result = new FakeParcelableObj(in);
            }
            return (FakeParcelableObj) result;
        }

        @Override
        public Object createFromParcel(Parcel parcel) {
            Object result;
            ChangeQuickRedirect redirect = changeQuickRedirect;
            Object[] args = {parcel};
            PatchProxyResult patchProxyResult = PatchProxy.proxy(args, this, redirect, false, 81287, new Class[]{Parcel.class}, Object.class);
            if (patchProxyResult.isSupported) {
                result = patchProxyResult.result;
            } else {
                result = createFromParcel_2(parcel);
            }
            return result;
        }

        // newArray delegates here; the array has size slots, each null.
        public FakeParcelableObj[] newArray_2(int size) {
            return new FakeParcelableObj[size];
        }

        @Override
        public Object[] newArray(int size) {
            Object[] result;
            ChangeQuickRedirect redirect = changeQuickRedirect;
            Object[] args = {new Integer(size)};
            PatchProxyResult patchProxyResult = PatchProxy.proxy(args, this, redirect, false, 81286, new Class[]{Integer.TYPE}, Object[].class);
            if (patchProxyResult.isSupported) {
                result = (Object[]) patchProxyResult.result;
            } else {
                result = newArray_2(size);
            }
            return result;
        }
    };
}
