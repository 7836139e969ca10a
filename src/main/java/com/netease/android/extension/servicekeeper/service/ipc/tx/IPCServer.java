package com.netease.android.extension.servicekeeper.service.ipc.tx;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

/**
 * IPC 服务端接口：客户端登记（attach/detach）、消息转发（send）与跨进程锁（tryLock/release）
 */
public interface IPCServer extends IInterface {

    void attach(SKCSerial skcSerial, ClientBinderWrapper clientBinderWrapper, IPCFunc callback) throws RemoteException;

    void detach(SKCSerial skcSerial, ClientBinderWrapper clientBinderWrapper, IPCFunc callback) throws RemoteException;

    void send(String serviceUniqueIdTypeName, String serviceUniqueId, IPCPack ipcPack) throws RemoteException;

    void tryLock(IPCPack ipcPack, IPCFuncB callback) throws RemoteException;

    void release(IPCPack ipcPack, IPCFuncB callback) throws RemoteException;

    abstract class Stub extends Binder implements IPCServer {
        static final int TRANSACTION_attach = IBinder.FIRST_CALL_TRANSACTION;
        static final int TRANSACTION_detach = IBinder.FIRST_CALL_TRANSACTION + 1;
        static final int TRANSACTION_send = IBinder.FIRST_CALL_TRANSACTION + 2;
        static final int TRANSACTION_tryLock = IBinder.FIRST_CALL_TRANSACTION + 3;
        static final int TRANSACTION_release = IBinder.FIRST_CALL_TRANSACTION + 4;
        private static final String DESCRIPTOR = "com.netease.android.extension.servicekeeper.service.ipc.tx.IPCServer";

        public Stub() {
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPCServer asInterface(IBinder obj) {
            if (obj == null) {
                return null;
            }
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (iin instanceof IPCServer) {
                return (IPCServer) iin;
            }
            return new Proxy(obj);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }

        private static <T> T read(Parcel data, Parcelable.Creator<T> creator) {
            return data.readInt() != 0 ? creator.createFromParcel(data) : null;
        }

        @Override
        public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
            if (code == INTERFACE_TRANSACTION) {
                reply.writeString(DESCRIPTOR);
                return true;
            }
            switch (code) {
                case TRANSACTION_attach:
                case TRANSACTION_detach: {
                    data.enforceInterface(DESCRIPTOR);
                    SKCSerial serial = read(data, SKCSerial.CREATOR);
                    ClientBinderWrapper wrapper = read(data, ClientBinderWrapper.CREATOR);
                    IPCFunc callback = IPCFunc.Stub.asInterface(data.readStrongBinder());
                    if (code == TRANSACTION_attach) {
                        attach(serial, wrapper, callback);
                    } else {
                        detach(serial, wrapper, callback);
                    }
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_send: {
                    data.enforceInterface(DESCRIPTOR);
                    String typeName = data.readString();
                    String uniqueId = data.readString();
                    send(typeName, uniqueId, read(data, IPCPack.CREATOR));
                    reply.writeNoException();
                    return true;
                }
                case TRANSACTION_tryLock:
                case TRANSACTION_release: {
                    data.enforceInterface(DESCRIPTOR);
                    IPCPack pack = read(data, IPCPack.CREATOR);
                    IPCFuncB callback = IPCFuncB.Stub.asInterface(data.readStrongBinder());
                    if (code == TRANSACTION_tryLock) {
                        tryLock(pack, callback);
                    } else {
                        release(pack, callback);
                    }
                    reply.writeNoException();
                    return true;
                }
                default:
                    return super.onTransact(code, data, reply, flags);
            }
        }

        private static class Proxy implements IPCServer {
            private final IBinder mRemote;

            Proxy(IBinder remote) {
                mRemote = remote;
            }

            @Override
            public IBinder asBinder() {
                return mRemote;
            }

            private static void write(Parcel data, Parcelable p) {
                if (p != null) {
                    data.writeInt(1);
                    p.writeToParcel(data, 0);
                } else {
                    data.writeInt(0);
                }
            }

            private void call(int code, Parcel data) throws RemoteException {
                Parcel reply = Parcel.obtain();
                try {
                    mRemote.transact(code, data, reply, 0);
                    reply.readException();
                } finally {
                    reply.recycle();
                    data.recycle();
                }
            }

            private Parcel obtain() {
                Parcel data = Parcel.obtain();
                data.writeInterfaceToken(DESCRIPTOR);
                return data;
            }

            @Override
            public void attach(SKCSerial skcSerial, ClientBinderWrapper wrapper, IPCFunc callback) throws RemoteException {
                Parcel data = obtain();
                write(data, skcSerial);
                write(data, wrapper);
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                call(TRANSACTION_attach, data);
            }

            @Override
            public void detach(SKCSerial skcSerial, ClientBinderWrapper wrapper, IPCFunc callback) throws RemoteException {
                Parcel data = obtain();
                write(data, skcSerial);
                write(data, wrapper);
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                call(TRANSACTION_detach, data);
            }

            @Override
            public void send(String serviceUniqueIdTypeName, String serviceUniqueId, IPCPack ipcPack) throws RemoteException {
                Parcel data = obtain();
                data.writeString(serviceUniqueIdTypeName);
                data.writeString(serviceUniqueId);
                write(data, ipcPack);
                call(TRANSACTION_send, data);
            }

            @Override
            public void tryLock(IPCPack ipcPack, IPCFuncB callback) throws RemoteException {
                Parcel data = obtain();
                write(data, ipcPack);
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                call(TRANSACTION_tryLock, data);
            }

            @Override
            public void release(IPCPack ipcPack, IPCFuncB callback) throws RemoteException {
                Parcel data = obtain();
                write(data, ipcPack);
                data.writeStrongBinder(callback != null ? callback.asBinder() : null);
                call(TRANSACTION_release, data);
            }
        }
    }
}
