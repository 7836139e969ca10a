/*
 * Defines the reply channel for the OTP upload: the receiver gets this object as a binder and can
 * call getId to fetch a string and onResult to report an int code with a string. The stub and
 * proxy mirror ILoginAuthService2. asInterface picks the local object or a proxy. Proxy methods
 * write the interface token and arguments and call transact. The implementing side's onTransact
 * checks the token, reads the arguments back in the same order and calls the concrete method.
 */
package com.netease.epmkey;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

public interface LoginAuthServiceCallback extends IInterface {
    String getId() throws RemoteException;

    void onResult(int resultCode, String result) throws RemoteException;

    public static abstract class LoginAuthServiceCallbackStub extends Binder implements LoginAuthServiceCallback {
        private static final String DESCRIPTOR = "com.netease.mkey.ILoginAuthServiceCallback";
        /**
         * These codes must match what the proxy passes to transact: 2 for getId and 1 for
         * onResult. The proxy uses literals, so renumbering only here would send calls to the
         * wrong method.
         */
        static final int TRANSACTION_getId = 2;
        static final int TRANSACTION_onResult = 1;

        public static final class LoginAuthServiceCallbackProxy implements LoginAuthServiceCallback {
            private IBinder mRemote;

            LoginAuthServiceCallbackProxy(IBinder binder) {
                this.mRemote = binder;
            }

            @Override // android.os.IInterface
            public final IBinder asBinder() {
                return this.mRemote;
            }

            @Override // com.netease.epmkey.LoginAuthServiceCallback
            public final String getId() throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    // enforceInterface in onTransact checks this token before dispatching; a
                    // different descriptor makes the call fail.
                    data.writeInterfaceToken(LoginAuthServiceCallbackStub.DESCRIPTOR);
                    this.mRemote.transact(2, data, reply, 0);
                    // readException consumes the status header and rethrows any exception the
                    // remote side recorded. Only after that does the string read line up, matching
                    // writeNoException followed by writeString in onTransact.
                    reply.readException();
                    return reply.readString();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            public final String getInterfaceDescriptor() {
                return LoginAuthServiceCallbackStub.DESCRIPTOR;
            }

            @Override // com.netease.epmkey.LoginAuthServiceCallback
            public final void onResult(int resultCode, String result) throws RemoteException {
                Parcel data = Parcel.obtain();
                Parcel reply = Parcel.obtain();
                try {
                    data.writeInterfaceToken(LoginAuthServiceCallbackStub.DESCRIPTOR);
                    // The int is written before the string because onTransact reads readInt first
                    // and then readString; swapping them would misread both values.
                    data.writeInt(resultCode);
                    data.writeString(result);
                    // With flags 0 the caller blocks until the implementation's onResult has
                    // returned and the reply is back.
                    this.mRemote.transact(1, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }
        }

        public LoginAuthServiceCallbackStub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static LoginAuthServiceCallback asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface localInterface = binder.queryLocalInterface(DESCRIPTOR);
            // A caller in the same process gets the attached object itself and skips parceling;
            // any other binder is wrapped in a proxy.
            if (localInterface == null || !(localInterface instanceof LoginAuthServiceCallback)) {
                return new LoginAuthServiceCallbackProxy(binder);
            }
            return (LoginAuthServiceCallback) localInterface;
        }

        @Override // android.os.IInterface
        public IBinder asBinder() {
            return this;
        }

        @Override // android.os.Binder
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            // Dispatch works like this: 1 goes to onResult, 2 goes to getId, the descriptor query
            // is answered directly, and any other code falls through to Binder.
            if (code != 1) {
                if (code != 2) {
                    if (code == 1598968902) {
                        reply.writeString(DESCRIPTOR);
                        return true;
                    }
                    return super.onTransact(code, data, reply, flags);
                }
                data.enforceInterface(DESCRIPTOR);
                // getId runs before anything is written to the reply, so the reply holds the
                // no-exception header followed by the id, in the order the proxy reads them.
                String id = getId();
                reply.writeNoException();
                reply.writeString(id);
                return true;
            }
            data.enforceInterface(DESCRIPTOR);
            // The arguments are read as int then string, the order the proxy writes them.
            onResult(data.readInt(), data.readString());
            reply.writeNoException();
            return true;
        }
    }
}
