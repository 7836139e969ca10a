package com.netease.android.extension.servicekeeper.service.ipc.base;

import com.netease.android.extension.servicekeeper.id.IServiceUniqueId;
import com.netease.android.extension.servicekeeper.keeper.IServiceKeeper;

/**
 * 跨进程服务的唯一标识
 */
public interface IIPCServiceUniqueId<ServiceKeeper extends IServiceKeeper> extends IServiceUniqueId<ServiceKeeper> {
}
