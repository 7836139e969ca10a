package com.netease.android.extension.servicekeeper.keeper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.servicekeeper.controller.IServiceKeeperController;
import com.netease.android.extension.servicekeeper.error.SDKServiceAlreadyRegisteredException;
import com.netease.android.extension.servicekeeper.error.SDKServiceNotFoundException;
import com.netease.android.extension.servicekeeper.id.IServiceUniqueId;
import com.netease.android.extension.servicekeeper.service.IServiceTick;

/**
 * 保存一种类型的服务
 */
public interface IServiceKeeper<ServiceUniqueId extends IServiceUniqueId, ServiceTick extends IServiceTick> {

    void injectServiceKeeperController(@NonNull IServiceKeeperController serviceKeeperController);

    void initialize();

    void destroy();

    @NonNull
    ServiceTick obtainService(@NonNull ServiceUniqueId serviceUniqueId) throws SDKServiceNotFoundException;

    @Nullable
    ServiceTick obtainServiceOrNull(@NonNull ServiceUniqueId serviceUniqueId);

    @Nullable
    ServiceTick obtainServiceOrNull(@NonNull String serviceUniqueIdName);

    ServiceTick register(@NonNull ServiceTick serviceTick) throws SDKServiceAlreadyRegisteredException;

    ServiceTick unregister(@NonNull ServiceUniqueId uniqueId);

    ServiceTick unregister(@NonNull ServiceTick serviceTick);
}
