/*
 * Central controller that keeps one service keeper per ServiceUniqueIdType and routes register,
 * lookup, proxy, subscribe and lock calls to the keeper for the id's type. initialize must run
 * first: it fills the map with lazy factories for five keeper types. Each keeper is created, given
 * this controller and initialized only on its first lookup. Most operations come in a throwing
 * form and in an OrNull, OrFalse or OrIgnore form that returns quietly when no keeper is
 * registered for the type. The IPC client binder is created on first use, when one of the two IPC
 * keepers is built, and destroy tears down whatever was created.
 */
package com.netease.android.extension.servicekeeper.controller;

import android.content.Context;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.ext.CollectionExt;
import com.netease.android.extension.ext.StringExt;
import com.netease.android.extension.func.NFunc0R;
import com.netease.android.extension.func.NFuncB;
import com.netease.android.extension.servicekeeper.error.SDKServiceAlreadyRegisteredException;
import com.netease.android.extension.servicekeeper.error.SDKServiceKeeperNotFoundException;
import com.netease.android.extension.servicekeeper.error.SDKServiceNotFoundException;
import com.netease.android.extension.servicekeeper.id.IServiceUniqueId;
import com.netease.android.extension.servicekeeper.id.ServiceUniqueIdType;
import com.netease.android.extension.servicekeeper.keeper.IServiceKeeper;
import com.netease.android.extension.servicekeeper.service.IServiceTick;
import com.netease.android.extension.servicekeeper.service.ipc.client.IIPCClientBinder;
import com.netease.android.extension.servicekeeper.service.ipc.client.IPCClientBinder;
import com.netease.android.extension.servicekeeper.service.ipc.error.SDKIPCServerNotConnectedException;
import com.netease.android.extension.servicekeeper.service.ipc.listener.OnIPCConnectListener;
import com.netease.android.extension.servicekeeper.service.ipc.lock.IPCLockServiceKeeper;
import com.netease.android.extension.servicekeeper.service.ipc.lock.IPCLockServiceUniqueId;
import com.netease.android.extension.servicekeeper.service.ipc.observable.IIPCObservableServiceKeeperExport;
import com.netease.android.extension.servicekeeper.service.ipc.observable.IPCObservableServiceKeeper;
import com.netease.android.extension.servicekeeper.service.ipc.observable.IPCObservableServiceUniqueId;
import com.netease.android.extension.servicekeeper.service.ipc.observable.subscriber.IPCServiceSubscriber;
import com.netease.android.extension.servicekeeper.service.ipc.tx.SKCSerial;
import com.netease.android.extension.servicekeeper.service.observable.IObservableServiceKeeperExport;
import com.netease.android.extension.servicekeeper.service.observable.ObservableServiceKeeper;
import com.netease.android.extension.servicekeeper.service.observable.ObservableServiceUniqueId;
import com.netease.android.extension.servicekeeper.service.observable.subscriber.ServiceSubscriber;
import com.netease.android.extension.servicekeeper.service.proxy.IProxyServiceKeeperExport;
import com.netease.android.extension.servicekeeper.service.proxy.ProxyServiceKeeper;
import com.netease.android.extension.servicekeeper.service.proxy.ProxyServiceUniqueId;
import com.netease.android.extension.servicekeeper.service.starter.StarterServiceKeeper;
import com.netease.android.extension.usage.NLazy;
import com.netease.android.extension.util.ELog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Service Keeper 的主控
 */
public class ServiceKeeperController implements IServiceKeeperController, OnIPCConnectListener {

    /**
     * The application context taken from the passed one, so neither the controller nor the binder
     * it builds keeps the caller's own context.
     */
    @NonNull
    private Context applicationContext;

    /**
     * Identifies this controller to the IPC binder by package name, unique id and process id.
     */
    @NonNull
    private SKCSerial skcSerial;

    /**
     * Built on first get. The initializer reads applicationContext and skcSerial only when call
     * runs, after the constructor has set them. The controller is added as connection listener
     * before initialize, so callbacks raised from initialization on reach it.
     */
    private final NLazy<IIPCClientBinder> ipcClientBinder = new NLazy<>(new NFunc0R<IIPCClientBinder>() {
        @Override
        public IIPCClientBinder call() {
            IPCClientBinder ipcClientBinder = new IPCClientBinder(applicationContext, skcSerial);

            ipcClientBinder.addOnIPCConnectedListener(ServiceKeeperController.this);
            ipcClientBinder.initialize();

            return ipcClientBinder;
        }
    });

    /**
     * Concurrent map from id type to lazy keeper. An absent type means initialize has not run, or
     * a later destroy cleared the map.
     */
    private ConcurrentHashMap<ServiceUniqueIdType, NLazy<IServiceKeeper>>
            serviceKeepers = new ConcurrentHashMap<>();

    /**
     * Every public constructor ends here.
     */
    private ServiceKeeperController(
            @NonNull Context context,
            @NonNull SKCSerial skcSerial) {
        this.applicationContext = context.getApplicationContext();
        this.skcSerial = skcSerial;
    }

    /**
     * 本进程内控制器
     */
    public ServiceKeeperController(@NonNull Context context) {
        // A fresh random id per call, so two controllers in one process get different serials.
        this(context, StringExt.randomUUIDString());
    }

    public ServiceKeeperController(
            @NonNull Context context,
            @NonNull String uniqueId) {
        // Example: in process 1234 with uniqueId "abc", the serial is built from the package name,
        // "abc" and 1234.
        this(context, new SKCSerial(
                context.getPackageName(),
                uniqueId,
                android.os.Process.myPid()));
    }

    @Override
    public void destroy() {
        // Entries whose lazy reports isTargetNull are skipped, so keepers that were never looked
        // up are not built just to be destroyed.
        if (!CollectionExt.isEmpty(serviceKeepers)) {
            for (Map.Entry<ServiceUniqueIdType, NLazy<IServiceKeeper>>
                    serviceKeeperEntry : serviceKeepers.entrySet()) {
                try {
                    NLazy<IServiceKeeper> lazy = serviceKeeperEntry.getValue();

                    if (!lazy.isTargetNull()) {
                        lazy.get().destroy();
                    }
                } catch (Throwable throwable) {
                    ELog.e(
                            "[ServiceKeeperController]cleanAll, error"
                                    + " service unique id type[" + serviceKeeperEntry.getKey() + "]: ",
                            throwable);
                }
            }
            // From here on every lookup throws or returns null until initialize runs again.
            serviceKeepers.clear();
        }

        // The binder is destroyed only if an IPC keeper caused it to be created, and then the lazy
        // is cleared.
        if (!ipcClientBinder.isTargetNull()) {
            ipcClientBinder.get().destroy();
            ipcClientBinder.clear();
        }
    }

    @NonNull
    @Override
    public SKCSerial getSKCSerial() {
        return skcSerial;
    }

    @Override
    @NonNull
    public <ServiceKeeper extends IServiceKeeper> ServiceKeeper getServiceKeeper(
            @NonNull IServiceUniqueId<ServiceKeeper> serviceUniqueId) {
        return getServiceKeeper(serviceUniqueId.getUniqueIdType());
    }

    @Override
    @NonNull
    public <ServiceKeeper extends IServiceKeeper> ServiceKeeper getServiceKeeper(
            @NonNull ServiceUniqueIdType serviceUniqueIdType) {
        NLazy<IServiceKeeper> serviceKeeperNLazy = serviceKeepers.get(serviceUniqueIdType);
        // An unknown type is an error here; the OrNull variant below returns null instead.
        if (serviceKeeperNLazy == null) {
            throw new SDKServiceKeeperNotFoundException(
                    "[ServiceKeeperController]getServiceKeeper, ServiceKeeper not found"
                            + " with UniqueId type "
                            + serviceUniqueIdType);
        }

        // The first get runs the factory wrapped by initializeServiceTypes, which injects this
        // controller and initializes the keeper. The cast to the caller's type is unchecked.
        return (ServiceKeeper) serviceKeeperNLazy.get();
    }

    @NonNull
    public <ServiceKeeper extends IServiceKeeper> ServiceKeeper getServiceKeeperInternal(
            @NonNull IServiceUniqueId<ServiceKeeper> serviceUniqueId) {
        return getServiceKeeper(serviceUniqueId.getUniqueIdType());
    }

    @NonNull
    public <ServiceKeeper extends IServiceKeeper> ServiceKeeper getServiceKeeperInternal(
            @NonNull ServiceUniqueIdType serviceUniqueIdType) {
        return getServiceKeeper(serviceUniqueIdType);
    }

    @Override
    @Nullable
    public <ServiceKeeper extends IServiceKeeper> ServiceKeeper getServiceKeeperOrNull(
            @NonNull IServiceUniqueId<ServiceKeeper> serviceUniqueId) {
        return getServiceKeeperOrNull(serviceUniqueId.getUniqueIdType());
    }

    @Override
    @Nullable
    public <ServiceKeeper extends IServiceKeeper> ServiceKeeper getServiceKeeperOrNull(
            @NonNull ServiceUniqueIdType serviceUniqueIdType) {
        NLazy<IServiceKeeper> serviceKeeperNLazy = serviceKeepers.get(serviceUniqueIdType);
        // Still creates the keeper on its first lookup; the result is null only when the type has
        // no entry.
        return serviceKeeperNLazy != null ? (ServiceKeeper) serviceKeeperNLazy.get() : null;
    }

    @Override
    public void initialize() {
        // Clearing first means a second call replaces every entry with a new, unbuilt lazy.
        serviceKeepers.clear();

        // 初始化每个 Service ID 的 Keeper

        // Starter Service
        initializeServiceTypes(ServiceUniqueIdType.STARTER_SERVICE_UNIQUE_ID,
                new NFunc0R<IServiceKeeper>() {
                    @Override
                    public IServiceKeeper call() {
                        return new StarterServiceKeeper();
                    }
                });

        // Proxy Service
        initializeServiceTypes(ServiceUniqueIdType.PROXY_SERVICE_UNIQUE_ID,
                new NFunc0R<IServiceKeeper>() {
                    @Override
                    public IServiceKeeper call() {
                        return new ProxyServiceKeeper();
                    }
                });

        // Observable Service
        initializeServiceTypes(ServiceUniqueIdType.OBSERVABLE_SERVICE_UNIQUE_ID,
                new NFunc0R<IServiceKeeper>() {
                    @Override
                    public IServiceKeeper call() {
                        return new ObservableServiceKeeper();
                    }
                });

        // IPC Observable Service
        initializeServiceTypes(ServiceUniqueIdType.IPC_OBSERVABLE_SERVICE_UNIQUE_ID,
                new NFunc0R<IServiceKeeper>() {
                    @Override
                    public IServiceKeeper call() {
                        // The binder is requested only here and for the lock keeper, so it is
                        // created when an IPC keeper is first needed.
                        return new IPCObservableServiceKeeper(ipcClientBinder.get());
                    }
                });

        // IPC Lock Service
        initializeServiceTypes(ServiceUniqueIdType.IPC_LOCK_UNIQUE_ID,
                new NFunc0R<IServiceKeeper>() {
                    @Override
                    public IServiceKeeper call() {
                        return new IPCLockServiceKeeper(ipcClientBinder.get());
                    }
                });
    }

    /**
     * Protected so a subclass can register further types; put replaces any lazy already stored for
     * the same type.
     */
    protected void initializeServiceTypes(
            @NonNull ServiceUniqueIdType serviceUniqueIdType,
            @NonNull final NFunc0R<IServiceKeeper> createServiceKeeperFunc) {
        serviceKeepers.put(serviceUniqueIdType, new NLazy<>(new NFunc0R<IServiceKeeper>() {
            @Override
            public IServiceKeeper call() {
                IServiceKeeper serviceKeeper = createServiceKeeperFunc.call();

                // The controller is injected before initialize, so it is available while the
                // keeper initializes.
                serviceKeeper.injectServiceKeeperController(ServiceKeeperController.this);
                serviceKeeper.initialize();

                return serviceKeeper;
            }
        }));
    }

    @Override
    public boolean isServiceExist(@NonNull IServiceUniqueId serviceUniqueId) {
        // True only when a keeper exists for the id's type and returns a tick for the id; the
        // check may create that keeper.
        return obtainServiceOrNull(serviceUniqueId) != null;
    }

    //region # Proxy Service Keeper

    @Override
    @NonNull
    public <T> T obtainProxy(@NonNull ProxyServiceUniqueId<T> serviceUniqueId) throws SDKServiceNotFoundException {
        // Throws SDKServiceKeeperNotFoundException when no keeper is registered for the type; the
        // keeper's own obtainProxy may throw SDKServiceNotFoundException.
        return getServiceKeeperInternal(serviceUniqueId).obtainProxy(serviceUniqueId);
    }

    @Override
    @Nullable
    public <T> T obtainProxyOrNull(@NonNull ProxyServiceUniqueId<T> serviceUniqueId) {
        // The assignment sets the unchecked cast to IProxyServiceKeeperExport; the value is null
        // when the type has no entry.
        IProxyServiceKeeperExport serviceKeeper =
                getServiceKeeperOrNull(serviceUniqueId);

        return serviceKeeper != null
                ? serviceKeeper.<T>obtainProxyOrNull(serviceUniqueId)
                : null;
    }

    //endregion

    @Override
    @Nullable
    public IServiceTick obtainServiceOrNull(@NonNull IServiceUniqueId serviceUniqueId) {
        // Both the keeper and its tick may be missing; either case gives null.
        IServiceKeeper serviceKeeper = getServiceKeeperOrNull(serviceUniqueId);

        return serviceKeeper != null
                ? serviceKeeper.obtainServiceOrNull(serviceUniqueId)
                : null;
    }

    /**
     * The controller is registered as the binder's listener, but all four callbacks are empty.
     */
    @Override
    public void onIPCAttached() {
        // Do nothing
    }

    @Override
    public void onIPCConnected() {
        // Do nothing
    }

    @Override
    public void onIPCDetached() {
        // Do nothing
    }

    @Override
    public void onIPCDisconnected() {
        // Do nothing
    }

    @Override
    public <ServiceTick extends IServiceTick> ServiceTick register(@NonNull ServiceTick serviceTick)
            throws SDKServiceAlreadyRegisteredException {
        // The keeper is chosen from the tick's own unique id, so an unregistered type throws
        // before register is reached.
        return (ServiceTick) getServiceKeeper(serviceTick.getUniqueId()).register(serviceTick);
    }

    @Override
    public void release(
            @NonNull IPCLockServiceUniqueId serviceUniqueId,
            @NonNull String lockHash,
            @NonNull final NFuncB constructor) throws SDKServiceNotFoundException {
        // lockHash and the callback go to the IPC lock keeper unchanged.
        getServiceKeeperInternal(serviceUniqueId).release(serviceUniqueId, lockHash, constructor);
    }

    @Override
    public void releaseOrIgnore(
            @NonNull IPCLockServiceUniqueId serviceUniqueId,
            @NonNull String lockHash,
            @NonNull final NFuncB constructor) {
        IPCLockServiceKeeper serviceKeeper = getServiceKeeperOrNull(serviceUniqueId);
        // With no lock keeper for the type, the release is skipped without error.
        if (serviceKeeper != null) {
            serviceKeeper.releaseOrIgnore(serviceUniqueId, lockHash, constructor);
        }
    }

    @Override
    public <Emit extends Parcelable> boolean subscribe(
            @NonNull IPCObservableServiceUniqueId<Emit> serviceUniqueId,
            @NonNull IPCServiceSubscriber<Emit> subscriber) throws SDKServiceNotFoundException {
        // The overload is picked at compile time by the id class, while the keeper is found by the
        // id's unique id type at run time.
        return getServiceKeeperInternal(serviceUniqueId).subscribe(serviceUniqueId, subscriber);
    }

    @Override
    public <Emit> boolean subscribe(
            @NonNull ObservableServiceUniqueId<Emit> serviceUniqueId,
            @NonNull ServiceSubscriber<Emit> subscriber) throws SDKServiceNotFoundException {
        return getServiceKeeperInternal(serviceUniqueId).subscribe(serviceUniqueId, subscriber);
    }

    @Override
    public <Emit extends Parcelable> boolean subscribeOrFalse(
            @NonNull IPCObservableServiceUniqueId<Emit> serviceUniqueId,
            @NonNull IPCServiceSubscriber<Emit> subscriber) {
        IIPCObservableServiceKeeperExport serviceKeeper =
                getServiceKeeperOrNull(serviceUniqueId);

        // && short-circuits, so with no keeper the result is false and subscribeOrFalse is never
        // called.
        return serviceKeeper != null && serviceKeeper.subscribeOrFalse(serviceUniqueId, subscriber);
    }

    @Override
    public <Emit> boolean subscribeOrFalse(
            @NonNull ObservableServiceUniqueId<Emit> serviceUniqueId,
            @NonNull ServiceSubscriber<Emit> subscriber) {
        IObservableServiceKeeperExport serviceKeeper =
                getServiceKeeperOrNull(serviceUniqueId);

        // Same pattern for the in-process observable keeper.
        return serviceKeeper != null && serviceKeeper.subscribeOrFalse(serviceUniqueId, subscriber);
    }

    @Override
    public void tryLock(
            @NonNull IPCLockServiceUniqueId serviceUniqueId,
            @NonNull String lockHash,
            final int lockWaitSeconds,
            @NonNull final NFuncB constructor)
            throws SDKServiceNotFoundException, SDKIPCServerNotConnectedException {
        // lockWaitSeconds is passed on untouched; the throws clause lets the lock keeper report an
        // IPC server that is not connected.
        getServiceKeeperInternal(serviceUniqueId).tryLock(
                serviceUniqueId,
                lockHash,
                lockWaitSeconds,
                constructor);
    }

    @Override
    public void tryLockOrIgnore(
            @NonNull IPCLockServiceUniqueId serviceUniqueId,
            @NonNull String lockHash,
            final int lockWaitSeconds,
            @NonNull final NFuncB constructor) {
        IPCLockServiceKeeper serviceKeeper = getServiceKeeperOrNull(serviceUniqueId);
        // No lock keeper means the lock attempt is dropped without error or callback.
        if (serviceKeeper != null) {
            serviceKeeper.tryLockOrIgnore(
                    serviceUniqueId,
                    lockHash,
                    lockWaitSeconds,
                    constructor);
        }
    }

    @Override
    public IServiceTick unregister(@NonNull IServiceUniqueId serviceUniqueId) {
        // Unregisters by id; the keeper's returned tick is passed back as is.
        return getServiceKeeper(serviceUniqueId).unregister(serviceUniqueId);
    }

    @Override
    public <ServiceTick extends IServiceTick> ServiceTick unregister(
            @NonNull ServiceTick serviceTick) {
        // Same routing, keyed by the tick's own id, with the result cast back to the caller's tick
        // type.
        return (ServiceTick) getServiceKeeper(serviceTick.getUniqueId()).unregister(serviceTick);
    }

    @Override
    public <Emit extends Parcelable> boolean unsubscribe(
            @NonNull IPCObservableServiceUniqueId<Emit> serviceUniqueId,
            @NonNull IPCServiceSubscriber<Emit> subscriber) throws SDKServiceNotFoundException {
        // Throws when the type has no keeper, like subscribe.
        return getServiceKeeperInternal(serviceUniqueId).unsubscribe(serviceUniqueId, subscriber);
    }

    @Override
    public <Emit> boolean unsubscribe(
            @NonNull ObservableServiceUniqueId<Emit> serviceUniqueId,
            @NonNull ServiceSubscriber<Emit> subscriber) throws SDKServiceNotFoundException {
        return getServiceKeeperInternal(serviceUniqueId).unsubscribe(serviceUniqueId, subscriber);
    }

    @Override
    public <Emit extends Parcelable> boolean unsubscribeOrFalse(
            @NonNull IPCObservableServiceUniqueId<Emit> serviceUniqueId,
            @NonNull IPCServiceSubscriber<Emit> subscriber) {
        IIPCObservableServiceKeeperExport serviceKeeper =
                getServiceKeeperOrNull(serviceUniqueId);

        // Returns false without calling the keeper when none is registered for the type.
        return (serviceKeeper != null
                && serviceKeeper.unsubscribeOrFalse(serviceUniqueId, subscriber));
    }

    @Override
    public <Emit> boolean unsubscribeOrFalse(
            @NonNull ObservableServiceUniqueId<Emit> serviceUniqueId,
            @NonNull ServiceSubscriber<Emit> subscriber) {
        IObservableServiceKeeperExport serviceKeeper =
                getServiceKeeperOrNull(serviceUniqueId);

        // Same short-circuit as above, for the in-process observable keeper.
        return serviceKeeper != null && serviceKeeper.unsubscribeOrFalse(serviceUniqueId, subscriber);
    }
}
