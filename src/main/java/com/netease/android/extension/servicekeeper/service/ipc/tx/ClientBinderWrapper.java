/*
 * Pairs a client's serial with its binder so the pair can be sent across processes as a
 * Parcelable. The serial is the object's identity: equality and hashing look only at it, so two
 * wrappers with different binders but equal serials count as the same entry in a Set.
 */
package com.netease.android.extension.servicekeeper.service.ipc.tx;

import android.os.IBinder;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.netease.android.extension.ext.ObjectExt;

public class ClientBinderWrapper implements Parcelable {

    private SKCSerial skcSerial;
    @NonNull
    private IBinder binder;

    public ClientBinderWrapper(SKCSerial skcSerial, @NonNull IBinder binder) {
        this.skcSerial = skcSerial;
        this.binder = binder;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them, serial first and then binder.
     * Changing one order without the other makes the reader misread the parcel.
     */
    protected ClientBinderWrapper(Parcel in) {
        this.skcSerial = in.readParcelable(SKCSerial.class.getClassLoader());

        this.binder = in.readStrongBinder();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ClientBinderWrapper that = (ClientBinderWrapper) o;
        // The binder is not compared, so a wrapper holding a new binder matches an existing one
        // that has the same serial.
        return ObjectExt.equals(skcSerial, that.skcSerial);
    }

    @NonNull
    public IBinder getBinder() {
        return binder;
    }

    public SKCSerial getSkcSerial() {
        return skcSerial;
    }

    @Override
    public int hashCode() {
        // Hashes only the serial, which keeps hashCode consistent with equals.
        return ObjectExt.hash(skcSerial);
    }

    @Override
    public String toString() {
        return "ClientBinderWrapper{" + "skcSerial=" + skcSerial + ", binder=" + binder + '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeParcelable(this.skcSerial, i);

        parcel.writeStrongBinder(binder);
    }

    /**
     * The Parcelable machinery uses CREATOR to rebuild instances through the protected Parcel
     * constructor.
     */
    public static final Creator<ClientBinderWrapper> CREATOR = new Creator<ClientBinderWrapper>() {
        @Override
        public ClientBinderWrapper createFromParcel(Parcel in) {
            return new ClientBinderWrapper(in);
        }

        @Override
        public ClientBinderWrapper[] newArray(int size) {
            return new ClientBinderWrapper[size];
        }
    };
}
