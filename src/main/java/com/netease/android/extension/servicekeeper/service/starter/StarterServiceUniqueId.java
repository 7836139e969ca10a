package com.netease.android.extension.servicekeeper.service.starter;

import androidx.annotation.NonNull;

import com.netease.android.extension.servicekeeper.id.AbstractServiceUniqueId;
import com.netease.android.extension.servicekeeper.id.ServiceUniqueIdType;
import com.netease.android.extension.servicekeeper.servicestarter.ServiceStarter;

/**
 * starter 的唯一标识，与它创建的服务同名
 */
public class StarterServiceUniqueId<Starter extends ServiceStarter> extends AbstractServiceUniqueId<StarterServiceKeeper> {

    public StarterServiceUniqueId(@NonNull String name) {
        super(name);
    }

    @Override
    public ServiceUniqueIdType getUniqueIdType() {
        return ServiceUniqueIdType.STARTER_SERVICE_UNIQUE_ID;
    }
}
