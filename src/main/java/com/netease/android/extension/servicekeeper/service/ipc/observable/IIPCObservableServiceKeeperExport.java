package com.netease.android.extension.servicekeeper.service.ipc.observable;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.servicekeeper.error.SDKServiceNotFoundException;
import com.netease.android.extension.servicekeeper.service.ipc.error.SDKIPCServerNotConnectedException;
import com.netease.android.extension.servicekeeper.service.ipc.observable.subscriber.IPCServiceSubscriber;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCPack;

/**
 * 跨进程可订阅服务 keeper 对外的操作
 */
public interface IIPCObservableServiceKeeperExport {

    <Emit extends Parcelable> void send(@NonNull IPCObservableServiceUniqueId<Emit> key, @Nullable Emit content) throws SDKServiceNotFoundException, SDKIPCServerNotConnectedException;

    <Emit extends Parcelable> void send(@NonNull IPCObservableServiceUniqueId<Emit> key, @NonNull IPCPack<Emit> ipcPack) throws SDKServiceNotFoundException, SDKIPCServerNotConnectedException;

    <Emit extends Parcelable> void sendOrIgnore(@NonNull IPCObservableServiceUniqueId<Emit> key, @Nullable Emit content);

    <Emit extends Parcelable> void sendOrIgnore(@NonNull IPCObservableServiceUniqueId<Emit> key, @NonNull IPCPack<Emit> ipcPack);

    <Emit extends Parcelable> boolean subscribe(@NonNull IPCObservableServiceUniqueId<Emit> key, @NonNull IPCServiceSubscriber<Emit> subscriber) throws SDKServiceNotFoundException;

    <Emit extends Parcelable> boolean subscribeOrFalse(@NonNull IPCObservableServiceUniqueId<Emit> key, @NonNull IPCServiceSubscriber<Emit> subscriber);

    <Emit extends Parcelable> boolean unsubscribe(@NonNull IPCObservableServiceUniqueId<Emit> key, @NonNull IPCServiceSubscriber<Emit> subscriber) throws SDKServiceNotFoundException;

    <Emit extends Parcelable> boolean unsubscribeOrFalse(@NonNull IPCObservableServiceUniqueId<Emit> key, @NonNull IPCServiceSubscriber<Emit> subscriber);
}
