/*
 * Binder client over a remote IBinder offering two synchronous calls, transaction 1 returning a
 * string and 2 sending a boolean and returning one. Each call writes the decoded interface token
 * first, rethrows any remote exception through readException, and recycles both parcels in
 * finally.
 */
package com.netease.mobsec.device;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public final class OaidInterface implements IInterface {

    public final IBinder remote;

    public OaidInterface(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }

    public String getOaid() throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DeviceIdentity.decodeDescriptor(new char[]{}, ""));
            // Flags 0 makes the call synchronous, so the reply parcel is filled when transact
            // returns.
            remote.transact(1, data, reply, 0);
            reply.readException();
            return reply.readString();
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    public boolean setTrackingLimited(boolean value) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DeviceIdentity.decodeDescriptor(new char[]{}, ""));
            // The boolean travels as an int, 1 for true and 0 for false, and the reply is decoded
            // the same way.
            data.writeInt(value ? 1 : 0);
            remote.transact(2, data, reply, 0);
            reply.readException();
            return reply.readInt() != 0;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

}
