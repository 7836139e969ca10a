package com.netease.android.extension.servicekeeper.service.starter;

import com.netease.android.extension.servicekeeper.service.IServiceTick;
import com.netease.android.extension.servicekeeper.servicestarter.ServiceStarter;

/**
 * 持有一个 starter 的服务
 */
public interface IStarterService<Starter extends ServiceStarter> extends IServiceTick<StarterServiceUniqueId<Starter>> {

    Starter getStarter();
}
