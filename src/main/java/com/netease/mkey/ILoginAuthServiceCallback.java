/*
 * Defines the Binder callback that the receiver of an OTP upload uses to talk back to the caller.
 * onResult delivers a result code and message, and getId asks the callback's owner for an
 * identifying string. Stub, held by the owner, dispatches incoming transaction codes to those two
 * abstract methods. Proxy, held by the other side, marshals the arguments into Parcels and
 * unmarshals getId's reply. A one-time settable fallback stands in when the remote end does not
 * handle a transaction.
 */
package com.netease.mkey;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ILoginAuthServiceCallback extends IInterface {
    void onResult(int resultCode, String message) throws RemoteException;

    String getId() throws RemoteException;

    /**
     * Default implementation for ILoginAuthServiceCallback. Null object for client side.
     */
    class Default implements ILoginAuthServiceCallback {
        @Override
        public void onResult(int resultCode, String message) throws RemoteException {

        }

        @Override
        public String getId() throws RemoteException {
            return null;
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /** Local-side IPC implementation stub class. */
    abstract class Stub extends Binder implements ILoginAuthServiceCallback {
        /**
         * The Proxy writes this token and the Stub checks it before each call. Both must match, or
         * enforceInterface rejects the transaction.
         */
        private static final String DESCRIPTOR = "com.netease.mkey.ILoginAuthServiceCallback";

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.netease.mkey.ILoginAuthServiceCallback interface,
         * generating a proxy if needed.
         */
        public static ILoginAuthServiceCallback asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // When the binder is a Stub in this process, the object itself is returned and calls
            // skip marshalling. Otherwise a Proxy wraps it.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ILoginAuthServiceCallback))) {
                return ((ILoginAuthServiceCallback) iin);
            }
            return new ILoginAuthServiceCallback.Stub.Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION: {
                    // Answers the standard descriptor query so callers can learn which interface
                    // this binder serves.
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                case TRANSACTION_onResult: {
                    data.enforceInterface(DESCRIPTOR);
                    int _arg0;
                    // Reads the int and then the string, the exact order in which the Proxy's
                    // onResult writes them.
                    _arg0 = data.readInt();
                    String _arg1;
                    _arg1 = data.readString();
                    this.onResult(_arg0, _arg1);
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_getId: {
                    data.enforceInterface(DESCRIPTOR);
                    // getId is the only call with a reply value. The exception header is written
                    // first, then the string, and the Proxy reads them in that same order.
                    String _result = this.getId();
                    reply.writeNoException();
                    reply.writeString(_result);
                    return true;
                }
                default: {
                    // Unknown codes go to Binder's default handling rather than being treated as
                    // errors here.
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * The two codes must stay distinct and identical on both sides. A new method needs its own
         * code, with both Stub and Proxy updated.
         */
        static final int TRANSACTION_onResult = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_getId = (IBinder.FIRST_CALL_TRANSACTION + 1);

        public static class Proxy implements ILoginAuthServiceCallback {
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
            public void onResult(int resultCode, String message) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    // Writes the descriptor first, since the Stub's enforceInterface reads it
                    // before the arguments.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeInt(resultCode);
                    _data.writeString(message);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_onResult, _data, _reply, 0);
                    // Falls back to the installed implementation only when transact returns false
                    // and a fallback exists.
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().onResult(resultCode, message);
                        return;
                    }
                    _reply.readException();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
            }

            @Override
            public String getId() throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                String _result;
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    boolean _status = mRemote.transact(Stub.TRANSACTION_getId, _data, _reply, 0);
                    // Here the fallback's result is returned directly, skipping the reply parcel,
                    // though finally still recycles both parcels.
                    if (!_status && getDefaultImpl() != null) {
                        return getDefaultImpl().getId();
                    }
                    // Rethrows any exception the remote side recorded before the string is read.
                    // Reading the string first would misread the header.
                    _reply.readException();
                    _result = _reply.readString();
                } finally {
                    _reply.recycle();
                    _data.recycle();
                }
                // Returned after finally has run, so the parcels are already recycled but the
                // string was read beforehand.
                return _result;
            }

            public static ILoginAuthServiceCallback sDefaultImpl;
        }

        /**
         * Throws if a fallback already exists, so it can be set once per process. A null argument
         * leaves it unset and returns false.
         */
        public static boolean setDefaultImpl(ILoginAuthServiceCallback impl) {
            if (ILoginAuthServiceCallback.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                ILoginAuthServiceCallback.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static ILoginAuthServiceCallback getDefaultImpl() {
            return ILoginAuthServiceCallback.Stub.Proxy.sDefaultImpl;
        }
    }
}
