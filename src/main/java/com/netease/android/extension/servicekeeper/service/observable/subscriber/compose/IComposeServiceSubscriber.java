package com.netease.android.extension.servicekeeper.service.observable.subscriber.compose;

import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;
import com.netease.android.extension.servicekeeper.service.observable.IObservableService;
import com.netease.android.extension.servicekeeper.service.observable.subscriber.ServiceSubscriber;

/**
 * 自己绑定到一个可订阅服务的订阅者
 */
public interface IComposeServiceSubscriber<Emit> extends ServiceSubscriber<Emit> {

    IServiceKeeperMaster getOwnerSKM();

    void onBindObservableService(IObservableService observableService);

    void onUnbindObservableService(IObservableService observableService);

    void onCancel(boolean rejectResubscribe);
}
