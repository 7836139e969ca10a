package com.netease.android.extension.servicekeeper.service;

import androidx.annotation.NonNull;

import com.netease.android.extension.servicekeeper.id.IServiceUniqueId;

/**
 * 可注册到 keeper 的服务
 */
public interface IServiceTick<ServiceUniqueId extends IServiceUniqueId> {

    @NonNull
    ServiceUniqueId getUniqueId();

    boolean isRegistered();

    void onRegister();

    void onUnregister();
}
