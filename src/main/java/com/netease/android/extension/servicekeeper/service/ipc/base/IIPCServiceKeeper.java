package com.netease.android.extension.servicekeeper.service.ipc.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.servicekeeper.keeper.IServiceKeeper;

/**
 * 保存 IPC 服务的 keeper
 */
public interface IIPCServiceKeeper<ServiceUniqueId extends IIPCServiceUniqueId, ServiceTick extends IIPCServiceTick>
        extends IServiceKeeper<ServiceUniqueId, ServiceTick> {

    @Nullable
    @Override
    ServiceTick obtainServiceOrNull(@NonNull String serviceUniqueIdName);
}
