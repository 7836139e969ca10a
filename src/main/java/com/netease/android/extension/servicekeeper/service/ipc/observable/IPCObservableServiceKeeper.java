/*
 * Front end that looks up the observable service for a unique id through the base keeper and
 * forwards send, subscribe and unsubscribe to it. Each operation has a strict form and a lenient
 * form. The strict form uses getServiceOrThrow and raises SDKServiceNotFoundException when no
 * service is found. The lenient form uses getServiceOrNull and does nothing or returns false. The
 * client binder given at construction goes to the base class.
 */
package com.netease.android.extension.servicekeeper.service.ipc.observable;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.servicekeeper.error.SDKServiceNotFoundException;
import com.netease.android.extension.servicekeeper.service.ipc.base.AbstractIPCServiceKeeper;
import com.netease.android.extension.servicekeeper.service.ipc.client.IIPCClientBinder;
import com.netease.android.extension.servicekeeper.service.ipc.error.SDKIPCServerNotConnectedException;
import com.netease.android.extension.servicekeeper.service.ipc.observable.subscriber.IPCServiceSubscriber;
import com.netease.android.extension.servicekeeper.service.ipc.tx.IPCPack;

/**
 * IPC观察者模式服务维护者
 */
public class IPCObservableServiceKeeper extends AbstractIPCServiceKeeper<IPCObservableServiceUniqueId, IIPCObservableService> implements IIPCObservableServiceKeeper {

    public IPCObservableServiceKeeper(@NonNull IIPCClientBinder ipcClientBinder) {
        super(ipcClientBinder);
    }

    @Override
    public <Emit extends Parcelable> void send(@NonNull IPCObservableServiceUniqueId<Emit> key, @Nullable Emit content) throws SDKServiceNotFoundException, SDKIPCServerNotConnectedException {
        // Besides a missing service, this can also throw SDKIPCServerNotConnectedException from
        // the service itself; the service's boolean result is discarded.
        IIPCObservableService<Emit, ?> service = getServiceOrThrow(key, "send");
        service.send(content);
    }

    @Override
    public <Emit extends Parcelable> void send(@NonNull IPCObservableServiceUniqueId<Emit> key, @NonNull IPCPack<Emit> ipcPack) throws SDKServiceNotFoundException, SDKIPCServerNotConnectedException {
        IIPCObservableService<Emit, ?> service = getServiceOrThrow(key, "send");
        service.send(ipcPack);
    }

    @Override
    public <Emit extends Parcelable> void sendOrIgnore(@NonNull IPCObservableServiceUniqueId<Emit> key, @Nullable Emit content) {
        IIPCObservableService<Emit, ?> service = getServiceOrNull(key);
        if (service != null) {
            // A found service is called through sendOrDispatch, so with no server the message is
            // delivered to local subscribers. Only a missing service is ignored.
            service.sendOrDispatch(content);
        }
    }

    @Override
    public <Emit extends Parcelable> void sendOrIgnore(@NonNull IPCObservableServiceUniqueId<Emit> key, @NonNull IPCPack<Emit> ipcPack) {
        IIPCObservableService<Emit, ?> service = getServiceOrNull(key);
        if (service != null) {
            service.sendOrDispatch(ipcPack);
        }
    }

    @Override
    public <Emit extends Parcelable> boolean subscribe(@NonNull IPCObservableServiceUniqueId<Emit> key, @NonNull IPCServiceSubscriber<Emit> subscriber) throws SDKServiceNotFoundException {
        // The raw type means the subscriber's Emit is not checked against the service's Subscriber
        // type at compile time.
        IIPCObservableService service = getServiceOrThrow(key, "subscribe");
        return service.subscribe(subscriber);
    }

    @Override
    public <Emit extends Parcelable> boolean subscribeOrFalse(@NonNull IPCObservableServiceUniqueId<Emit> key, @NonNull IPCServiceSubscriber<Emit> subscriber) {
        IIPCObservableService service = getServiceOrNull(key);
        // The check short-circuits: with no service, subscribe is never called and false is
        // returned.
        return service != null && service.subscribe(subscriber);
    }

    @Override
    public <Emit extends Parcelable> boolean unsubscribe(@NonNull IPCObservableServiceUniqueId<Emit> key, @NonNull IPCServiceSubscriber<Emit> subscriber) throws SDKServiceNotFoundException {
        IIPCObservableService service = getServiceOrThrow(key, "unsubscribe");
        return service.unsubscribe(subscriber);
    }

    @Override
    public <Emit extends Parcelable> boolean unsubscribeOrFalse(@NonNull IPCObservableServiceUniqueId<Emit> key, @NonNull IPCServiceSubscriber<Emit> subscriber) {
        IIPCObservableService service = getServiceOrNull(key);
        // As with subscribeOrFalse, false covers both a missing service and a subscriber that was
        // not registered.
        return service != null && service.unsubscribe(subscriber);
    }
}
