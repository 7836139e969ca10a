package com.netease.android.extension.servicekeeper.service.proxy;

import androidx.annotation.NonNull;

import com.netease.android.extension.servicekeeper.service.AbstractServiceTick;

/**
 * 以唯一标识登记一个对象，供其他模块经 obtainProxy 取用
 */
public class ProxyService<T> extends AbstractServiceTick<ProxyServiceUniqueId<T>> implements IProxyService<T> {

    @NonNull
    private final T proxy;

    public ProxyService(@NonNull ProxyServiceUniqueId<T> serviceUniqueId, @NonNull T proxy) {
        super(serviceUniqueId);
        this.proxy = proxy;
    }

    @NonNull
    @Override
    public T getProxy() {
        return proxy;
    }
}
