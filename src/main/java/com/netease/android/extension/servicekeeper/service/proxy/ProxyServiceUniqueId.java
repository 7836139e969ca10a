package com.netease.android.extension.servicekeeper.service.proxy;

import androidx.annotation.NonNull;

import com.netease.android.extension.servicekeeper.id.AbstractServiceUniqueId;
import com.netease.android.extension.servicekeeper.id.ServiceUniqueIdScope;
import com.netease.android.extension.servicekeeper.id.ServiceUniqueIdType;

/**
 * 代理服务的唯一标识，T 为代理对象的类型
 */
public class ProxyServiceUniqueId<T> extends AbstractServiceUniqueId<IProxyServiceKeeper> {

    public ProxyServiceUniqueId(@NonNull String name) {
        super(name);
    }

    public ProxyServiceUniqueId(@NonNull String name, ServiceUniqueIdScope scope) {
        super(name, scope);
    }

    @Override
    public ServiceUniqueIdType getUniqueIdType() {
        return ServiceUniqueIdType.PROXY_SERVICE_UNIQUE_ID;
    }
}
