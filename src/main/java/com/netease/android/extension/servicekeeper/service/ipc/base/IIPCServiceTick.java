package com.netease.android.extension.servicekeeper.service.ipc.base;

import androidx.annotation.NonNull;

import com.netease.android.extension.servicekeeper.service.IServiceTick;
import com.netease.android.extension.servicekeeper.service.ipc.client.IIPCClientBinder;

/**
 * 经 IPC 服务端通信的服务；注册时注入客户端连接
 */
public interface IIPCServiceTick<ServiceUniqueId extends IIPCServiceUniqueId> extends IServiceTick<ServiceUniqueId> {

    void injectIpcClientBinder(@NonNull IIPCClientBinder ipcClientBinder);
}
