package com.netease.android.extension.servicekeeper.service.ipc.lock;

import androidx.annotation.NonNull;

import com.netease.android.extension.func.NFuncB;
import com.netease.android.extension.servicekeeper.error.SDKServiceNotFoundException;
import com.netease.android.extension.servicekeeper.service.ipc.base.AbstractIPCServiceKeeper;
import com.netease.android.extension.servicekeeper.service.ipc.client.IIPCClientBinder;
import com.netease.android.extension.servicekeeper.service.ipc.error.SDKIPCServerNotConnectedException;
import com.netease.android.extension.util.ELog;

/**
 * 保存跨进程锁服务
 */
public class IPCLockServiceKeeper extends AbstractIPCServiceKeeper<IPCLockServiceUniqueId, IIPCLockService> {

    public IPCLockServiceKeeper(@NonNull IIPCClientBinder ipcClientBinder) {
        super(ipcClientBinder);
    }

    public void tryLock(@NonNull IPCLockServiceUniqueId key, @NonNull String lockHash, int ttl, @NonNull NFuncB callback)
            throws SDKServiceNotFoundException, SDKIPCServerNotConnectedException {
        getServiceOrThrow(key, "tryLock").tryLock(lockHash, ttl, callback);
    }

    /** 服务不存在或未连接时回调 false */
    public void tryLockOrIgnore(@NonNull IPCLockServiceUniqueId key, @NonNull String lockHash, int ttl, @NonNull NFuncB callback) {
        IIPCLockService service = getServiceOrNull(key);
        if (service == null) {
            callback.call(false);
            return;
        }
        try {
            service.tryLock(lockHash, ttl, callback);
        } catch (SDKIPCServerNotConnectedException e) {
            ELog.e("[IPCLockServiceKeeper]tryLockOrIgnore error: ", e);
            callback.call(false);
        }
    }

    public void release(@NonNull IPCLockServiceUniqueId key, @NonNull String lockHash, @NonNull NFuncB callback)
            throws SDKServiceNotFoundException {
        getServiceOrThrow(key, "release").release(lockHash, callback);
    }

    /** 服务不存在时回调 false */
    public void releaseOrIgnore(@NonNull IPCLockServiceUniqueId key, @NonNull String lockHash, @NonNull NFuncB callback) {
        IIPCLockService service = getServiceOrNull(key);
        if (service == null) {
            callback.call(false);
            return;
        }
        service.release(lockHash, callback);
    }
}
