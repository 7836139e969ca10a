package com.netease.android.extension.servicekeeper.servicestarter;

import com.netease.android.extension.servicekeeper.error.SDKServiceAlreadyRegisteredException;
import com.netease.android.extension.servicekeeper.id.IServiceUniqueId;
import com.netease.android.extension.servicekeeper.service.IServiceTick;

/**
 * 按需创建服务的 starter：登记在本地 SKC，服务第一次被取用时由 master 经它创建、注册并启动
 */
public interface ServiceStarter<ServiceUniqueId extends IServiceUniqueId, ServiceTick extends IServiceTick<ServiceUniqueId>> {

    void initialize() throws SDKServiceAlreadyRegisteredException;

    ServiceTick createService(ServiceUniqueId serviceUniqueId);

    void start();

    void destroy();

    void onBeforeCreateService();

    void onAfterCreateService(ServiceTick serviceTick);

    void onBeforeRegisterService(ServiceTick serviceTick);

    void onAfterRegisterService(ServiceTick serviceTick);
}
