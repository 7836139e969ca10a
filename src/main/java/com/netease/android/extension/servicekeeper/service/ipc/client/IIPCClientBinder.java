package com.netease.android.extension.servicekeeper.service.ipc.client;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.servicekeeper.service.ipc.base.IIPCServiceKeeper;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCServer;
import com.netease.android.extension.servicekeeper.service.ipc.tx.SKCSerial;

/**
 * 客户端到 IPC 服务端的连接，收到的消息分发给绑定的 IPC keeper
 */
public interface IIPCClientBinder {

    void initialize();

    void destroy();

    void bindServiceKeeper(IIPCServiceKeeper serviceKeeper);

    void unbindServiceKeeper(IIPCServiceKeeper serviceKeeper);

    /** 未连接时为 null */
    @Nullable
    IPCServer getIPCServerOrNull();

    @NonNull
    SKCSerial getSKCSerial();
}
