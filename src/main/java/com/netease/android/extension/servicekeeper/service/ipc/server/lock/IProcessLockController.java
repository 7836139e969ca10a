package com.netease.android.extension.servicekeeper.service.ipc.server.lock;

import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCPack;

/**
 * 服务端的跨进程锁
 */
public interface IProcessLockController {

    boolean tryLock(IPCPack ipcPack);

    boolean release(IPCPack ipcPack);
}
