package com.netease.android.extension.servicekeeper.service.ipc.observable.subscriber;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCRoute;

/**
 * 跨进程可订阅服务的订阅者
 */
public interface IPCServiceSubscriber<Emit> {

    void onReceive(@Nullable Emit content, @NonNull IPCRoute ipcRoute);
}
