package com.netease.android.extension.servicekeeper.service.proxy;

import com.netease.android.extension.servicekeeper.keeper.IServiceKeeper;

public interface IProxyServiceKeeper extends IServiceKeeper<ProxyServiceUniqueId, IProxyService>, IProxyServiceKeeperExport {
}
