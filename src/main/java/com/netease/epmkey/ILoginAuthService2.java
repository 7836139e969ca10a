/*
 * Declares a single cross-process call that passes an OTP string together with a callback object,
 * plus the usual binder stub and proxy. asInterface turns a received IBinder into either the local
 * implementation or a proxy. The proxy's uploadOtp packs the OTP and the callback's binder into a
 * parcel and sends it as transaction 1. The stub's onTransact unpacks them in the same order and
 * calls the implementation. The callback crosses as a binder, so the receiver can answer later
 * through LoginAuthServiceCallback.
 */
package com.netease.epmkey;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface ILoginAuthService2 extends IInterface {

    void uploadOtp(String otp, LoginAuthServiceCallback loginAuthServiceCallback) throws RemoteException;

    public static abstract class LoginAuthServiceStub extends Binder implements ILoginAuthService2 {
        private static final String DESCRIPTOR = "com.netease.mkey.ILoginAuthService";
        /**
         * The proxy and onTransact use the literal 1 instead of this constant, so all three places
         * must change together.
         */
        static final int TRANSACTION_uploadOtp = 1;

        public static final class LoginAuthServiceProxy implements ILoginAuthService2 {
            private IBinder mRemote;

            LoginAuthServiceProxy(IBinder binder) {
                this.mRemote = binder;
            }

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                return this.mRemote;
            }

            public final String getInterfaceDescriptor() {
                return "com.netease.mkey.ILoginAuthService";
            }

            @Override // com.netease.epmkey.ILoginAuthService2
            public final void uploadOtp(String otp, LoginAuthServiceCallback loginAuthServiceCallback) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // The token must be written first, because the stub's enforceInterface reads
                    // and checks it before any argument; the OTP and then the binder follow, in
                    // the order onTransact reads them.
                    data.writeInterfaceToken("com.netease.mkey.ILoginAuthService");
                    data.writeString(otp);
                    // A null callback is sent as a null binder, and the stub's asInterface turns
                    // that back into null before the implementation sees it.
                    data.writeStrongBinder(loginAuthServiceCallback != null ? loginAuthServiceCallback.asBinder() : null);
                    // Flags 0 make the call synchronous, so it blocks until the remote onTransact
                    // returns; readException then rethrows any exception the remote side reported.
                    this.mRemote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public LoginAuthServiceStub() {
            // Registering under the descriptor lets queryLocalInterface return this object inside
            // its own process, so asInterface hands it back directly and no parceling happens.
            attachInterface(this, DESCRIPTOR);
        }

        public static ILoginAuthService2 asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            if (localInterface == null || !(localInterface instanceof ILoginAuthService2)) {
                return new LoginAuthServiceProxy(binder);
            }
            return (ILoginAuthService2) localInterface;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code != 1) {
                // This is the framework's interface-descriptor query
                // (IBinder.INTERFACE_TRANSACTION). It is answered with the descriptor without
                // checking an interface token.
                if (code == 1598968902) {
                    reply.writeString(DESCRIPTOR);
                    return true;
                }
                return super.onTransact(code, data, reply, flags);
            }
            data.enforceInterface(DESCRIPTOR);
            uploadOtp(data.readString(), LoginAuthServiceCallback.LoginAuthServiceCallbackStub.asInterface(data.readStrongBinder()));
            reply.writeNoException();
            return true;
        }
    }
}
