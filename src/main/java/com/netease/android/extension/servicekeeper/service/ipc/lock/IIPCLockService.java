package com.netease.android.extension.servicekeeper.service.ipc.lock;

import androidx.annotation.NonNull;

import com.netease.android.extension.func.NFunc0;
import com.netease.android.extension.func.NFuncB;
import com.netease.android.extension.servicekeeper.service.ipc.base.IIPCServiceTick;
import com.netease.android.extension.servicekeeper.service.ipc.error.SDKIPCServerNotConnectedException;

/**
 * 跨进程锁：由 IPC 服务端裁决
 */
public interface IIPCLockService extends IIPCServiceTick<IPCLockServiceUniqueId> {

    void tryLock(@NonNull String ownerKey, int ttl, @NonNull NFunc0 lockedCallBack) throws SDKIPCServerNotConnectedException;

    void tryLock(@NonNull String ownerKey, int ttl, @NonNull NFuncB lockedCallBack) throws SDKIPCServerNotConnectedException;

    void release(@NonNull String ownerKey, @NonNull NFunc0 releasedCallBack);

    void release(@NonNull String ownerKey, @NonNull NFuncB releasedCallBack);
}
