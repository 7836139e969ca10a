/*
 * Defines a cross-process function call with no arguments as a Binder interface. Proxy.onCall
 * sends a synchronous transaction and blocks until the remote Stub has run onCall and replied.
 * asInterface returns the local object for an in-process binder, and otherwise wraps it in a
 * Proxy. Default does nothing.
 */
package com.netease.android.extension.servicekeeper.service.ipc.tx;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 跨进程函数调用接口
 */
public interface IPCFunc extends IInterface {
    void onCall() throws RemoteException;


    abstract class Stub extends Binder implements IPCFunc {
        /**
         * Stub.onTransact and Proxy.onCall must use the same transaction code.
         */
        static final int TRANSACTION_onCall = IBinder.FIRST_CALL_TRANSACTION;
        private static final String DESCRIPTOR = "com.netease.android.extension.servicekeeper.service.ipc.tx.IPCFunc";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPCFunc asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A non-null local interface means the caller shares this process, so onCall runs
            // directly without a transaction.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IPCFunc))) {
                return ((IPCFunc) iin);
            }
            return new Proxy(obj);
        }

        public static IPCFunc getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        public static boolean setDefaultImpl(IPCFunc impl) {
            // Only the first non-null implementation is kept, and every later call returns false.
            if (Proxy.sDefaultImpl == null && impl != null) {
                Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onCall: {
                    data.enforceInterface(DESCRIPTOR);
                    this.onCall();
                    // Writing the no-exception marker lets the Proxy's readException return
                    // normally.
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements IPCFunc {
            public static IPCFunc sDefaultImpl;
            private IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            public String getInterfaceDescriptor() {
                return DESCRIPTOR;
            }

            @Override
            public void onCall() throws RemoteException {
                Parcel _data = Parcel.obtain();
                Parcel _reply = Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    // Flags 0 make the call synchronous, so the caller waits for the remote onCall
                    // and its reply.
                    boolean _status = mRemote.transact(TRANSACTION_onCall, _data, _reply, 0);
                    // When the remote does not handle the code, the call falls back to the default
                    // implementation if one is set, and otherwise returns silently.
                    if (_status == false && IPCFunc.Stub.getDefaultImpl() != null) {
                        IPCFunc.Stub.getDefaultImpl().onCall();
                        return;
                    }
                    // readException rethrows any exception that the remote side wrote into the
                    // reply.
                    _reply.readException();

                } finally {
                    // Both parcels are recycled on every path, including the fallback return.
                    _reply.recycle();
                    _data.recycle();
                }
            }
        }
    }

    /**
     * A no-op implementation whose asBinder returns null.
     */
    class Default implements IPCFunc {
        @Override
        public void onCall() throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
