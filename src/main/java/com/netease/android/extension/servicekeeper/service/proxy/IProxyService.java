package com.netease.android.extension.servicekeeper.service.proxy;

import com.netease.android.extension.servicekeeper.service.IServiceTick;

/**
 * 持有一个代理对象的服务
 */
public interface IProxyService<T> extends IServiceTick<ProxyServiceUniqueId<T>> {

    T getProxy();
}
