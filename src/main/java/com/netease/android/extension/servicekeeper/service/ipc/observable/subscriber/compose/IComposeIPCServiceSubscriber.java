package com.netease.android.extension.servicekeeper.service.ipc.observable.subscriber.compose;

import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;
import com.netease.android.extension.servicekeeper.service.ipc.observable.IIPCObservableService;
import com.netease.android.extension.servicekeeper.service.ipc.observable.subscriber.IPCServiceSubscriber;

/**
 * 自己绑定到一个跨进程可订阅服务的订阅者
 */
public interface IComposeIPCServiceSubscriber<Emit> extends IPCServiceSubscriber<Emit> {

    IServiceKeeperMaster getOwnerSKM();

    void onBindObservableService(IIPCObservableService observableService);

    void onUnbindObservableService(IIPCObservableService observableService);

    void onCancel(boolean isUnbind);
}
