package com.netease.android.extension.servicekeeper.service.ipc.observable;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.servicekeeper.service.ipc.base.IIPCServiceTick;
import com.netease.android.extension.servicekeeper.service.ipc.base.message.IIPCMessageServiceTick;
import com.netease.android.extension.servicekeeper.service.ipc.error.SDKIPCServerNotConnectedException;
import com.netease.android.extension.servicekeeper.service.ipc.observable.subscriber.IPCServiceSubscriber;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCPack;

/**
 * 跨进程可订阅服务：消息经 IPC 服务端发给同名 SKC 的各进程
 */
public interface IIPCObservableService<Emit extends Parcelable, Subscriber extends IPCServiceSubscriber<Emit>>
        extends IIPCServiceTick<IPCObservableServiceUniqueId<Emit>>, IIPCMessageServiceTick<Emit> {

    boolean send(@Nullable Emit content) throws SDKIPCServerNotConnectedException;

    boolean send(@NonNull IPCPack<Emit> ipcPack) throws SDKIPCServerNotConnectedException;

    /** 未连接时只分发给本进程的订阅者 */
    boolean sendOrDispatch(@Nullable Emit content);

    boolean sendOrDispatch(@NonNull IPCPack<Emit> ipcPack);

    boolean subscribe(@NonNull Subscriber subscriber);

    boolean unsubscribe(@NonNull Subscriber subscriber);
}
