/*
 * Defines a one-method Binder interface through which a client passes an OTP string and a callback
 * object to a service, possibly in another process. Stub is the receiving side: it unpacks each
 * incoming transaction and calls the abstract uploadOtp. Proxy is the sending side and packs the
 * same arguments into a Parcel in the same order. The callback travels as a Binder reference, so
 * the receiver can answer through ILoginAuthServiceCallback. A process-wide fallback
 * implementation can be set once and is used when the remote end does not handle a transaction.
 */
package com.netease.mkey;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ILoginAuthService extends IInterface {
    void uploadOtp(String otp, ILoginAuthServiceCallback callback) throws RemoteException;

    /**
     * Default implementation for ILoginAuthService. Null object for client side.
     */
    class Default implements ILoginAuthService {
        @Override
        public void uploadOtp(String otp, ILoginAuthServiceCallback callback) throws RemoteException {

        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }

    /** Local-side IPC implementation stub class. */
    abstract class Stub extends Binder implements ILoginAuthService {
        /**
         * The Proxy writes this token and the Stub checks it on every call. Both sides must use
         * the same string, or enforceInterface rejects the transaction.
         */
        private static final String DESCRIPTOR = "com.netease.mkey.ILoginAuthService";

        /** Construct the stub at attach it to the interface. */
        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        /**
         * Cast an IBinder object into an com.netease.mkey.ILoginAuthService interface,
         * generating a proxy if needed.
         */
        public static ILoginAuthService asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // A Binder living in this process returns its own Stub here, so calls skip
            // marshalling. Otherwise a Proxy wraps the remote object.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof ILoginAuthService))) {
                return ((ILoginAuthService) iin);
            }
            return new ILoginAuthService.Stub.Proxy(obj);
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
                case TRANSACTION_uploadOtp: {
                    // Reads otp, then the callback, in the order the Proxy wrote them. Changing
                    // the order on one side only would misread the parcel.
                    data.enforceInterface(DESCRIPTOR);
                    String _arg0;
                    _arg0 = data.readString();
                    ILoginAuthServiceCallback _arg1;
                    // A null binder from the sender becomes a null callback here, because
                    // asInterface returns null for null.
                    _arg1 = ILoginAuthServiceCallback.Stub.asInterface(data.readStrongBinder());
                    this.uploadOtp(_arg0, _arg1);
                    // Writes the exception header that the Proxy's readException consumes.
                    reply.writeNoException();
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        /**
         * Stub and Proxy share this code, the first value available for user calls.
         */
        static final int TRANSACTION_uploadOtp = IBinder.FIRST_CALL_TRANSACTION;

        public static class Proxy implements ILoginAuthService {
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
            public void uploadOtp(String otp, ILoginAuthServiceCallback callback) throws RemoteException {
                android.os.Parcel _data = android.os.Parcel.obtain();
                android.os.Parcel _reply = android.os.Parcel.obtain();
                try {
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(otp);
                    _data.writeStrongBinder((((callback != null)) ? (callback.asBinder()) : (null)));
                    // transact returns false when the remote side did not handle the code. Only
                    // then, and only if a fallback was set, is the call redirected locally.
                    boolean _status = mRemote.transact(Stub.TRANSACTION_uploadOtp, _data, _reply, 0);
                    if (!_status && getDefaultImpl() != null) {
                        getDefaultImpl().uploadOtp(otp, callback);
                        return;
                    }
                    _reply.readException();
                } finally {
                    // Both parcels come from Parcel.obtain and are recycled in finally, whether
                    // the call returned or threw.
                    _reply.recycle();
                    _data.recycle();
                }
            }

            public static ILoginAuthService sDefaultImpl;
        }

        public static boolean setDefaultImpl(ILoginAuthService impl) {
            // The fallback can be installed only once, and a second call throws. Passing null
            // leaves it unset and returns false.
            if (ILoginAuthService.Stub.Proxy.sDefaultImpl != null) {
                throw new IllegalStateException("setDefaultImpl() called twice");
            }
            if (impl != null) {
                ILoginAuthService.Stub.Proxy.sDefaultImpl = impl;
                return true;
            }
            return false;
        }

        public static ILoginAuthService getDefaultImpl() {
            return ILoginAuthService.Stub.Proxy.sDefaultImpl;
        }
    }
}
