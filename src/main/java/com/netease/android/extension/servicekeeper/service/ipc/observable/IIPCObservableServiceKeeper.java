package com.netease.android.extension.servicekeeper.service.ipc.observable;

import com.netease.android.extension.servicekeeper.service.ipc.base.IIPCServiceKeeper;

public interface IIPCObservableServiceKeeper
        extends IIPCServiceKeeper<IPCObservableServiceUniqueId, IIPCObservableService>, IIPCObservableServiceKeeperExport {
}
