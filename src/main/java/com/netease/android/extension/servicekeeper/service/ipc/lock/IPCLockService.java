/*
 * Client side of a cross-process lock. Each call wraps the owner key in an IPCPack and lets the
 * base class prepare it. It then adds the lock's unique id, and for tryLock the TTL, as route
 * extras, and passes the pack to the remote IPCServer with a binder callback that relays the
 * boolean result. release reports every failure as false through the callback, including a missing
 * connection. tryLock instead throws SDKIPCServerNotConnectedException when no server is
 * reachable, and reports its other failures as false. The NFunc0 overloads wrap the NFuncB ones
 * and fire only on true.
 */
package com.netease.android.extension.servicekeeper.service.ipc.lock;

import android.os.Bundle;
import android.os.RemoteException;

import androidx.annotation.NonNull;

import com.netease.android.extension.func.NFunc0;
import com.netease.android.extension.func.NFuncB;
import com.netease.android.extension.servicekeeper.service.ipc.base.AbstractIPCService;
import com.netease.android.extension.servicekeeper.service.ipc.client.IIPCClientBinder;
import com.netease.android.extension.servicekeeper.service.ipc.error.SDKIPCServerNotConnectedException;
import com.netease.android.extension.servicekeeper.service.ipc.parceltype.StringParcel;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCFuncB;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCPack;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCRoute;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCServer;
import com.netease.android.extension.util.ELog;

public class IPCLockService extends AbstractIPCService<IPCLockServiceUniqueId> implements IIPCLockService {

    private static final String TAG = "IPCLockService";

    public IPCLockService(@NonNull IPCLockServiceUniqueId serviceMarker) {
        super(serviceMarker);
    }

    @Override
    public void release(@NonNull String ownerKey, @NonNull final NFunc0 releasedCallBack) {
        // In this adapter a false result is dropped, so the caller of the NFunc0 form gets no
        // signal at all when release fails.
        release(ownerKey, new NFuncB() {
            @Override
            public void call(boolean result) {
                if(result) {
                    releasedCallBack.call();
                }
            }
        });
    }

    @Override
    public void release(@NonNull String ownerKey, @NonNull final NFuncB releasedCallBack) {
        final IPCPack<StringParcel> ipcPack = new IPCPack<>(new StringParcel(ownerKey));
        // The inherited binder field is read once into a local, so the null check and the later
        // use see the same reference even if the field is reassigned in between.
        final IIPCClientBinder ipcClientBinder = this.ipcClientBinder;
        if(ipcClientBinder == null) {
            releasedCallBack.call(false);
            return;
        }

        final IPCServer ipcServer = ipcClientBinder.getIPCServerOrNull();
        if(ipcServer == null) {
            releasedCallBack.call(false);
            return;
        }

        // If preparation fails, the route below is never read and nothing is sent; the caller just
        // gets false.
        boolean result = prepareIPCPack(ipcPack);
        if(!result) {
            ELog.w("[" + TAG + "]release fail. ipcPack: " + ipcPack);
            releasedCallBack.call(false);
            return;
        }

        IPCRoute ipcRoute = ipcPack.getIpcRoute();
        Bundle bundle = new Bundle();
        // The only way the server learns which lock is meant is this route extra, whose value is
        // the name from serviceUniqueId.
        bundle.putString("LOCK__SERVICE_UNIQUE_ID", serviceUniqueId.getName());
        ipcRoute.setParamExtra(bundle);

        try {
            // The result reaches releasedCallBack only through this Stub's onCall, not on return
            // of release. The catch covers a call that fails outright, for example a
            // RemoteException when the server process is gone.
            ipcServer.release(ipcPack, new IPCFuncB.Stub() {
                @Override
                public void onCall(boolean result) throws RemoteException {
                    releasedCallBack.call(result);
                }
            });
        } catch (Throwable e) {
            ELog.e("[" + TAG + "]release fail. ipcPack: " + ipcPack, e);
            releasedCallBack.call(false);
        }
    }

    /**
     * Unlike release, a missing connection here throws instead of reaching the callback, so even
     * this NFunc0 form must handle SDKIPCServerNotConnectedException.
     */
    @Override
    public void tryLock(@NonNull String ownerKey, int ttl, @NonNull final NFunc0 lockedCallBack) throws SDKIPCServerNotConnectedException {
        tryLock(ownerKey, ttl, new NFuncB() {
            @Override
            public void call(boolean locked) {
                if(locked) {
                    lockedCallBack.call();
                }
            }
        });
    }

    @Override
    public void tryLock(@NonNull String ownerKey, int ttl, @NonNull final NFuncB lockedCallBack) throws SDKIPCServerNotConnectedException {
        // The connection is checked before the pack is built, so nothing is allocated when the
        // call is going to throw.
        final IIPCClientBinder ipcClientBinder = this.ipcClientBinder;
        if(ipcClientBinder == null) {
            throw new SDKIPCServerNotConnectedException("IPC Server not connected !");
        }

        final IPCServer ipcServer = ipcClientBinder.getIPCServerOrNull();
        if(ipcServer == null) {
            throw new SDKIPCServerNotConnectedException("IPC Server not connected !");
        }

        final IPCPack<StringParcel> ipcPack = new IPCPack<>(new StringParcel(ownerKey));
        boolean result = prepareIPCPack(ipcPack);
        if(!result) {
            ELog.w("[" + TAG + "]tryLock fail. ipcPack: " + ipcPack);
            lockedCallBack.call(false);
            return;
        }

        IPCRoute ipcRoute = ipcPack.getIpcRoute();
        Bundle bundle = new Bundle();
        // The ttl is forwarded unchanged; no unit or range is checked on this side.
        bundle.putInt("LOCK__TTL", ttl);
        bundle.putString("LOCK__SERVICE_UNIQUE_ID", serviceUniqueId.getName());

        ipcRoute.setParamExtra(bundle);

        try {
            // Same relay as in release: the Stub passes the server's boolean to lockedCallBack.
            ipcServer.tryLock(ipcPack, new IPCFuncB.Stub() {
                @Override
                public void onCall(boolean result) throws RemoteException {
                    lockedCallBack.call(result);
                }
            });
        } catch (Throwable e) {
            // As in release, a thrown IPC call reports false.
            ELog.e("[" + TAG + "]tryLock fail. ipcPack: " + ipcPack, e);
            // exception -> result false
            lockedCallBack.call(false);
        }
    }
}
