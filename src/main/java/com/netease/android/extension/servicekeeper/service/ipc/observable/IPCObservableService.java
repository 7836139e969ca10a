/*
 * Observable client for one service. send pushes an IPCPack through the connected IPCServer,
 * tagged with the service's unique-id type and name. dispatchMessage hands a pack to the
 * subscribers registered in this process. sendInternal is the shared path: with failDispatch true
 * (sendOrDispatch), a missing server or a send that throws falls back to local dispatch and
 * returns false. With failDispatch false (send), a missing server throws
 * SDKIPCServerNotConnectedException. The subscribers set is the only state, shared by subscribe,
 * unsubscribe and dispatch.
 */
package com.netease.android.extension.servicekeeper.service.ipc.observable;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.servicekeeper.service.ipc.base.AbstractIPCService;
import com.netease.android.extension.servicekeeper.service.ipc.client.IIPCClientBinder;
import com.netease.android.extension.servicekeeper.service.ipc.error.SDKIPCServerNotConnectedException;
import com.netease.android.extension.servicekeeper.service.ipc.observable.subscriber.IPCServiceSubscriber;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCPack;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCServer;
import com.netease.android.extension.util.ELog;

import java.util.Collections;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * IPC观察者模式服务的客户端(多进程)
 */
public class IPCObservableService<Emit extends Parcelable, Subscriber extends IPCServiceSubscriber<Emit>> extends AbstractIPCService<IPCObservableServiceUniqueId<Emit>> implements IIPCObservableService<Emit, Subscriber> {

    private static final String TAG = "IPCObservableService";

    /**
     * 保存订阅者的集合
     */
    protected final Set<Subscriber> subscribers = Collections.synchronizedSet(new CopyOnWriteArraySet<Subscriber>());

    public IPCObservableService(@NonNull IPCObservableServiceUniqueId<Emit> serviceMarker) {
        super(serviceMarker);
    }

    /**
     * 内部发送消息实现。
     *
     * @param ipcPack  要发送的客户端消息对象
     * @param failDispatch 如果发送失败，是否直接分发到本地
     * @return         发送是否成功
     * @throws SDKIPCServerNotConnectedException 在 IPC Server 未连接，且 failDispatch 为 false 时抛出
     */
    private boolean sendInternal(@NonNull IPCPack<Emit> ipcPack, boolean failDispatch) throws SDKIPCServerNotConnectedException {
        // The binder field is copied once so both null checks and the send use the same reference.
        IIPCClientBinder ipcClientBinder = this.ipcClientBinder;
        if(ipcClientBinder != null) {
            @Nullable IPCServer ipcServer = ipcClientBinder.getIPCServerOrNull();
            if (ipcServer != null) {
                // A pack that fails preparation is dropped even when failDispatch is true: false
                // is returned with no local dispatch.
                boolean result = prepareIPCPack(ipcPack);
                if(result) {
                    try {
                        // The type name and the service name travel as separate arguments beside
                        // the pack. Only Exception is caught below, so an Error propagates to the
                        // caller.
                        ipcServer.send(
                                serviceUniqueId.getUniqueIdType().name(),
                                serviceUniqueId.getName(),
                                ipcPack
                        );
                    } catch (Exception e) {
                        // 内部异常均捕获
                        ELog.e(
                                "[" + TAG + "]send fail[" + (failDispatch ? "dispatch" : "ignore") + "]. ipcPack: " + ipcPack,
                                e
                        );

                        // 直接触发订阅者的 onReceive
                        if(failDispatch) {
                            // This delivers only to subscribers in this process, so they still see
                            // a message that never reached the server.
                            dispatchMessage(ipcPack);
                        }

                        // 直接返回 false 而不抛出异常，由调用方决定如何处理
                        return false;
                    }
                } else {
                    ELog.w("[" + TAG + "]send fail. ipcPack: " + ipcPack);
                    return false;
                }
                // true means only that the server call returned without throwing.
                return true;
            }
        }

        // Reached whenever the binder or its server is null, from either nested check.
        ELog.w("[" + TAG + "]send fail[" + (failDispatch ? "dispatch" : "ignore") + "]. " +
                "ipcClientBinder or IPCServer is null(IPC Server not connected).");
        // For example, with no server, sendOrDispatch gets false and local subscribers still get
        // the message, while send gets an exception and nothing is dispatched.
        if(failDispatch) {
            dispatchMessage(ipcPack);
            return false;
        } else {
            // 抛出异常
            throw new SDKIPCServerNotConnectedException("IPC Server is not connected !");
        }
    }

    @Override
    public void dispatchMessage(@NonNull IPCPack<Emit> ipcPack) {
        // 直接将通信数据分发给订阅者
        for (Subscriber subscriber : subscribers) {
            // Iterating a CopyOnWriteArraySet walks a snapshot, so a subscriber may subscribe or
            // unsubscribe inside onReceive without a ConcurrentModificationException. Every
            // subscriber gets the same content and route objects.
            subscriber.onReceive(ipcPack.getContent(), ipcPack.getIpcRoute());
        }
    }

    @Override
    public boolean send(@Nullable Emit content) throws SDKIPCServerNotConnectedException {
        // Bare content, which may be null, is wrapped in a fresh IPCPack before the shared path.
        return sendInternal(
                new IPCPack<>(content),
                false
        );
    }

    @Override
    public boolean send(@NonNull IPCPack<Emit> ipcPack) throws SDKIPCServerNotConnectedException {
        return sendInternal(ipcPack, false);
    }

    @Override
    public boolean sendOrDispatch(@Nullable Emit content) {
        boolean result;
        try {
            // With failDispatch true, sendInternal never throws on a missing connection; the catch
            // still turns any such exception into false, so sendOrDispatch never throws it.
            result = sendInternal(
                    new IPCPack<>(content),
                    true
            );
        } catch (SDKIPCServerNotConnectedException e) {
            result = false;
            ELog.e("[IPCObservableService]sendOrDispatch error: ", e);
        }
        return result;
    }

    @Override
    public boolean sendOrDispatch(@NonNull IPCPack<Emit> ipcPack) {
        boolean result;
        try {
            result = sendInternal(ipcPack, true);
        } catch (SDKIPCServerNotConnectedException e) {
            result = false;
            ELog.e("[IPCObservableService]sendOrDispatch error: ", e);
        }
        return result;
    }

    @Override
    public boolean subscribe(@NonNull Subscriber subscriber) {
        // Set semantics apply: adding the same subscriber twice returns false, and it still
        // receives each message once.
        return subscribers.add(subscriber);
    }

    @Override
    public boolean unsubscribe(@NonNull Subscriber subscriber) {
        // Returns false when the subscriber was not registered.
        return subscribers.remove(subscriber);
    }
}
