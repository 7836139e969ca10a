/*
 * Defines the message channel from the server to a client as a Binder interface. The Stub is the
 * receiving side: it decodes an onReceive transaction and calls its own onReceive. The Proxy is
 * the sending side: it writes the type name and an optional IPCPack into a parcel and sends it
 * one-way. asInterface returns the local object when the binder lives in the same process, and
 * otherwise wraps it in a Proxy. Default does nothing.
 */
package com.netease.android.extension.servicekeeper.service.ipc.tx;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 服务端到客户端的消息通道
 */
public interface IPCClient extends IInterface {
    void onReceive(String serviceUniqueIdTypeName, IPCPack ipcPack) throws RemoteException;

    abstract class Stub extends Binder implements IPCClient {
        private static final String DESCRIPTOR = "com.netease.android.extension.servicekeeper.service.ipc.tx.IPCClient";

        /**
         * Stub and Proxy must agree on this code, or the remote side treats the call as unknown.
         */
        static final int TRANSACTION_onReceive = IBinder.FIRST_CALL_TRANSACTION;

        public Stub() {
            // Registering under DESCRIPTOR lets queryLocalInterface in asInterface find this
            // object, so a caller in the same process gets it directly.
            this.attachInterface(this, DESCRIPTOR);
        }

        public static IPCClient asInterface(IBinder obj) {
            if ((obj == null)) {
                return null;
            }
            // When a local object is found, calls skip parceling entirely. Otherwise every call
            // goes through a Proxy and Binder.
            IInterface iin = obj.queryLocalInterface(DESCRIPTOR);
            if (((iin != null) && (iin instanceof IPCClient))) {
                return ((IPCClient) iin);
            }
            return new Proxy(obj);
        }

        public static IPCClient getDefaultImpl() {
            return Proxy.sDefaultImpl;
        }

        /**
         * Only the first non-null implementation is stored, and every later call returns false.
         * The value is one static shared by all proxies.
         */
        public static boolean setDefaultImpl(IPCClient impl) {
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
                case TRANSACTION_onReceive: {
                    // enforceInterface checks the token that writeInterfaceToken put first in the
                    // parcel, and throws SecurityException if it does not match.
                    data.enforceInterface(DESCRIPTOR);
                    final String typeName = data.readString();
                    final IPCPack ipcPack;
                    // An int flag comes before the pack: 1 means a pack follows and 0 means null.
                    // This mirrors what Proxy.onReceive writes.
                    if ((0 != data.readInt())) {
                        ipcPack = IPCPack.CREATOR.createFromParcel(data);
                    } else {
                        ipcPack = null;
                    }
                    // No reply is written because the call is one-way.
                    this.onReceive(typeName, ipcPack);
                    return true;
                }
                default: {
                    return super.onTransact(code, data, reply, flags);
                }
            }
        }

        public static class Proxy implements IPCClient {
            public static IPCClient sDefaultImpl;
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

            /**
             * 传递消息
             *
             * @param serviceUniqueIdTypeName 服务唯一标识类型
             * @param ipcPack                 传递的内容
             */
            @Override
            public void onReceive(String serviceUniqueIdTypeName, IPCPack ipcPack) throws RemoteException {
                Parcel _data = Parcel.obtain();
                try {
                    // The write order is token, type name, then flag and pack. It must match the
                    // read order in Stub.onTransact.
                    _data.writeInterfaceToken(DESCRIPTOR);
                    _data.writeString(serviceUniqueIdTypeName);
                    if ((ipcPack != null)) {
                        _data.writeInt(1);
                        ipcPack.writeToParcel(_data, 0);
                    } else {
                        _data.writeInt(0);
                    }
                    // FLAG_ONEWAY makes transact return without waiting and with no reply parcel,
                    // so anything the remote onReceive throws never reaches this caller.
                    boolean _status = mRemote.transact(TRANSACTION_onReceive, _data, null, FLAG_ONEWAY);
                    // transact returns false when the remote did not handle the code. The call
                    // then goes to the default implementation if one is set, and otherwise it is
                    // dropped without notice.
                    if (_status == false && IPCClient.Stub.getDefaultImpl() != null) {
                        IPCClient.Stub.getDefaultImpl().onReceive(serviceUniqueIdTypeName, ipcPack);
                        return;
                    }

                } finally {
                    // The parcel is recycled on every path, including the early return.
                    _data.recycle();
                }
            }
        }
    }

    /**
     * A no-op implementation whose asBinder returns null.
     */
    class Default implements IPCClient {
        @Override
        public void onReceive(String serviceUniqueIdTypeName, IPCPack ipcPack) throws RemoteException {
        }

        @Override
        public IBinder asBinder() {
            return null;
        }
    }
}
