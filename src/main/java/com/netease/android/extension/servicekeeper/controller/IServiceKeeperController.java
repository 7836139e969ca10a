package com.netease.android.extension.servicekeeper.controller;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.func.NFuncB;
import com.netease.android.extension.servicekeeper.error.SDKServiceAlreadyRegisteredException;
import com.netease.android.extension.servicekeeper.error.SDKServiceNotFoundException;
import com.netease.android.extension.servicekeeper.id.IServiceUniqueId;
import com.netease.android.extension.servicekeeper.id.ServiceUniqueIdType;
import com.netease.android.extension.servicekeeper.keeper.IServiceKeeper;
import com.netease.android.extension.servicekeeper.service.IServiceTick;
import com.netease.android.extension.servicekeeper.service.ipc.error.SDKIPCServerNotConnectedException;
import com.netease.android.extension.servicekeeper.service.ipc.lock.IPCLockServiceUniqueId;
import com.netease.android.extension.servicekeeper.service.ipc.observable.IPCObservableServiceUniqueId;
import com.netease.android.extension.servicekeeper.service.ipc.observable.subscriber.IPCServiceSubscriber;
import com.netease.android.extension.servicekeeper.service.ipc.tx.SKCSerial;
import com.netease.android.extension.servicekeeper.service.observable.ObservableServiceUniqueId;
import com.netease.android.extension.servicekeeper.service.observable.subscriber.ServiceSubscriber;
import com.netease.android.extension.servicekeeper.service.proxy.ProxyServiceUniqueId;

/**
 * Service Keeper 的主控：按服务唯一标识的类型把操作交给对应的 keeper
 */
public interface IServiceKeeperController {

    void initialize();

    void destroy();

    @NonNull
    SKCSerial getSKCSerial();

    @NonNull
    <ServiceKeeper extends IServiceKeeper> ServiceKeeper getServiceKeeper(@NonNull IServiceUniqueId<ServiceKeeper> serviceUniqueId);

    @NonNull
    <ServiceKeeper extends IServiceKeeper> ServiceKeeper getServiceKeeper(@NonNull ServiceUniqueIdType serviceUniqueIdType);

    @Nullable
    <ServiceKeeper extends IServiceKeeper> ServiceKeeper getServiceKeeperOrNull(@NonNull IServiceUniqueId<ServiceKeeper> serviceUniqueId);

    @Nullable
    <ServiceKeeper extends IServiceKeeper> ServiceKeeper getServiceKeeperOrNull(@NonNull ServiceUniqueIdType serviceUniqueIdType);

    <ServiceTick extends IServiceTick> ServiceTick register(@NonNull ServiceTick serviceTick) throws SDKServiceAlreadyRegisteredException;

    IServiceTick unregister(@NonNull IServiceUniqueId serviceUniqueId);

    <ServiceTick extends IServiceTick> ServiceTick unregister(@NonNull ServiceTick serviceTick);

    boolean isServiceExist(@NonNull IServiceUniqueId serviceUniqueId);

    @Nullable
    IServiceTick obtainServiceOrNull(@NonNull IServiceUniqueId serviceUniqueId);

    @NonNull
    <T> T obtainProxy(@NonNull ProxyServiceUniqueId<T> serviceUniqueId) throws SDKServiceNotFoundException;

    @Nullable
    <T> T obtainProxyOrNull(@NonNull ProxyServiceUniqueId<T> serviceUniqueId);

    <Emit extends Parcelable> boolean subscribe(@NonNull IPCObservableServiceUniqueId<Emit> serviceUniqueId, @NonNull IPCServiceSubscriber<Emit> subscriber) throws SDKServiceNotFoundException;

    <Emit extends Parcelable> boolean unsubscribe(@NonNull IPCObservableServiceUniqueId<Emit> serviceUniqueId, @NonNull IPCServiceSubscriber<Emit> subscriber) throws SDKServiceNotFoundException;

    <Emit extends Parcelable> boolean subscribeOrFalse(@NonNull IPCObservableServiceUniqueId<Emit> serviceUniqueId, @NonNull IPCServiceSubscriber<Emit> subscriber);

    <Emit extends Parcelable> boolean unsubscribeOrFalse(@NonNull IPCObservableServiceUniqueId<Emit> serviceUniqueId, @NonNull IPCServiceSubscriber<Emit> subscriber);

    <Emit> boolean subscribe(@NonNull ObservableServiceUniqueId<Emit> serviceUniqueId, @NonNull ServiceSubscriber<Emit> subscriber) throws SDKServiceNotFoundException;

    <Emit> boolean unsubscribe(@NonNull ObservableServiceUniqueId<Emit> serviceUniqueId, @NonNull ServiceSubscriber<Emit> subscriber) throws SDKServiceNotFoundException;

    <Emit> boolean subscribeOrFalse(@NonNull ObservableServiceUniqueId<Emit> serviceUniqueId, @NonNull ServiceSubscriber<Emit> subscriber);

    <Emit> boolean unsubscribeOrFalse(@NonNull ObservableServiceUniqueId<Emit> serviceUniqueId, @NonNull ServiceSubscriber<Emit> subscriber);

    void tryLock(@NonNull IPCLockServiceUniqueId serviceUniqueId, @NonNull String lockHash, int lockWaitSeconds, @NonNull NFuncB callback) throws SDKServiceNotFoundException, SDKIPCServerNotConnectedException;

    void tryLockOrIgnore(@NonNull IPCLockServiceUniqueId serviceUniqueId, @NonNull String lockHash, int lockWaitSeconds, @NonNull NFuncB callback);

    void release(@NonNull IPCLockServiceUniqueId serviceUniqueId, @NonNull String lockHash, @NonNull NFuncB callback) throws SDKServiceNotFoundException;

    void releaseOrIgnore(@NonNull IPCLockServiceUniqueId serviceUniqueId, @NonNull String lockHash, @NonNull NFuncB callback);
}
