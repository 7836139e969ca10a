package com.netease.android.extension.servicekeeper.service.observable;

import com.netease.android.extension.servicekeeper.keeper.IServiceKeeper;

public interface IObservableServiceKeeper extends IServiceKeeper<ObservableServiceUniqueId, IObservableService>, IObservableServiceKeeperExport {
}
