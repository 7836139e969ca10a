package com.netease.gl.sandbox;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Binder callback that a sandbox process registers through {@link IClient#registerReceiveListener}
 * to receive the messages sent with sendMsgToVapp. Stub is the receiving side and Stub.RemoteProxy
 * the calling side.
 */
public interface IReceiveListener extends IInterface {
    String DESCRIPTOR = "com.netease.gl.sandbox.IReceiveListener";

    String getPackageName() throws RemoteException;

    void onReceive(int msgType, String msg) throws RemoteException;

    abstract class Stub extends Binder implements IReceiveListener {
        static final int TRANSACTION_getPackageName = 1;
        static final int TRANSACTION_onReceive = 2;

        public Stub() {
            this.attachInterface(this, IReceiveListener.DESCRIPTOR);
        }

        public static IReceiveListener asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface iInterface = binder.queryLocalInterface(IReceiveListener.DESCRIPTOR);
            if (iInterface instanceof IReceiveListener) {
                return (IReceiveListener) iInterface;
            }
            return new RemoteProxy(binder);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            switch (code) {
                case INTERFACE_TRANSACTION:
                    reply.writeString(IReceiveListener.DESCRIPTOR);
                    return true;
                case TRANSACTION_getPackageName:
                    data.enforceInterface(IReceiveListener.DESCRIPTOR);
                    String packageName = this.getPackageName();
                    reply.writeNoException();
                    reply.writeString(packageName);
                    return true;
                case TRANSACTION_onReceive:
                    data.enforceInterface(IReceiveListener.DESCRIPTOR);
                    this.onReceive(data.readInt(), data.readString());
                    reply.writeNoException();
                    return true;
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class RemoteProxy implements IReceiveListener {
            private final IBinder mRemote;

            RemoteProxy(IBinder binder) {
                this.mRemote = binder;
            }

            @Override
            public IBinder asBinder() {
                return this.mRemote;
            }

            @Override
            public String getPackageName() throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(IReceiveListener.DESCRIPTOR);
                    this.mRemote.transact(TRANSACTION_getPackageName, parcel, parcel1, 0);
                    parcel1.readException();
                    return parcel1.readString();
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }

            @Override
            public void onReceive(int msgType, String msg) throws RemoteException {
                Parcel parcel = Parcel.obtain();
                Parcel parcel1 = Parcel.obtain();
                try {
                    parcel.writeInterfaceToken(IReceiveListener.DESCRIPTOR);
                    parcel.writeInt(msgType);
                    parcel.writeString(msg);
                    this.mRemote.transact(TRANSACTION_onReceive, parcel, parcel1, 0);
                    parcel1.readException();
                } finally {
                    parcel1.recycle();
                    parcel.recycle();
                }
            }
        }
    }
}
