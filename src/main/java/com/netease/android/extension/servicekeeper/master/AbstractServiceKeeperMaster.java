/*
 * Routes service-keeper calls to a controller that getTargetSKC chooses for each unique id. Most
 * lookup, proxy, subscribe and lock calls first run grabService. If the target controller lacks
 * the service and this master's local starter keeper has a starter for the id's name, grabService
 * creates and registers the service on demand under a per-name lock. Masters can be chained
 * through parentSKM. The root controller is the local controller of the topmost master, resolved
 * lazily through an NLazy, so parent links should be set before getRootSKC is first called.
 */
package com.netease.android.extension.servicekeeper.master;

import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.error.SDKRuntimeException;
import com.netease.android.extension.func.NFunc0R;
import com.netease.android.extension.func.NFuncB;
import com.netease.android.extension.servicekeeper.controller.IServiceKeeperController;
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
import com.netease.android.extension.servicekeeper.service.starter.IStarterService;
import com.netease.android.extension.servicekeeper.service.starter.StarterServiceKeeper;
import com.netease.android.extension.servicekeeper.servicestarter.ServiceStarter;
import com.netease.android.extension.usage.NLazy;
import com.netease.android.extension.util.ELog;

public abstract class AbstractServiceKeeperMaster implements IServiceKeeperMaster {

    /**
     * Prefix for the per-name lock string in grabService. It keeps these monitors apart from any
     * other code that synchronizes on a bare interned service name.
     */
    private static final String SYNCHRONIZE_STRING_PREFIX_STARTER_WORKER_BY_NAME = "703f53e0117edca5dda40d675c0e291e" + "_";

    @Nullable
    protected IServiceKeeperController localSKC;

    @Nullable
    protected IServiceKeeperMaster parentSKM;

    private NLazy<IServiceKeeperController> rootSKC = new NLazy<>(new NFunc0R<IServiceKeeperController>() {
        @Override
        public IServiceKeeperController call() {
            IServiceKeeperMaster skm = AbstractServiceKeeperMaster.this;
            // Climbs parents until one has no parent or is its own parent. Example: A's parent B,
            // B's parent C, C's parent null yields C.getLocalSKC(); if C's parent were C itself,
            // the result is the same.
            while (true) {
                IServiceKeeperMaster rootSKM = skm.getParentSKM();
                if (rootSKM == null) {
                    break;
                }
                if (rootSKM == skm) {
                    break;
                }
                skm = rootSKM;
            }
            return skm.getLocalSKC();
        }
    });


    @Nullable
    private <Starter extends ServiceStarter> Starter getLocalStarter(@NonNull IServiceUniqueId uniqueId) {
        Starter starter = null;
        if (this.localSKC != null) {
            try {
                StarterServiceKeeper keeper = this.localSKC.getServiceKeeper(ServiceUniqueIdType.STARTER_SERVICE_UNIQUE_ID);
                IStarterService starterService = keeper.obtainServiceOrNull(uniqueId.getName());
                if (starterService != null) {
                    starter = (Starter) starterService.getStarter();
                }
            } catch (Exception e) {
                ELog.e("[getLocalStarterService]error: ", e);
            }
        }
        return starter;
    }


    /**
     * 判定需要抢占式注册的service
     */
    private boolean grabService(@NonNull IServiceKeeperController targetSKC, @NonNull IServiceUniqueId serviceUniqueId) {
        // Default used by lookups: a newly created service is also started.
        return grabService(targetSKC, serviceUniqueId, true);
    }

    private boolean grabService(@NonNull IServiceKeeperController targetSKC, @NonNull IServiceUniqueId serviceUniqueId, boolean start) {
        boolean grabbed = false;
        // The first check, taken without the lock, skips locking in the usual case where the
        // service already exists.
        IServiceTick service = targetSKC.obtainServiceOrNull(serviceUniqueId);
        if (service == null) {
            // 进程A通过uniqueId去取Service，但Service不存在时，可以尝试在进程A抢占式创建
            ServiceStarter localServiceStarter = this.getLocalStarter(serviceUniqueId);
            if (localServiceStarter != null) {
                if (ELog.showLog()) {
                    ELog.w("[" + this.getClass().getSimpleName() + "]getEnsureTargetSKC, service not found, then create with localStarter..." + serviceUniqueId);
                }
                // intern() maps equal names to one String object within the JVM, so concurrent
                // grabs of the same name serialize here while different names proceed in parallel.
                synchronized ((SYNCHRONIZE_STRING_PREFIX_STARTER_WORKER_BY_NAME + serviceUniqueId.getName()).intern()) {
                    // Rechecks inside the lock, because another thread may have registered the
                    // service between the first check and acquiring the monitor.
                    service = targetSKC.obtainServiceOrNull(serviceUniqueId);
                    if (service == null) {
                        // The starter hooks run in a fixed order: before create, create, after
                        // create, before register, register, then start only when start is true.
                        // Exceptions other than a duplicate registration propagate to the caller.
                        localServiceStarter.onBeforeCreateService();
                        IServiceTick newService = localServiceStarter.createService(serviceUniqueId);
                        localServiceStarter.onAfterCreateService(newService);
                        try {
                            localServiceStarter.onBeforeRegisterService(newService);
                            targetSKC.register(newService);
                            if (start) {
                                localServiceStarter.start();
                            }
                            grabbed = true;
                        } catch (SDKServiceAlreadyRegisteredException e) {
                            ELog.e("[" + this.getClass().getSimpleName() + "]getEnsureTargetSKC, register via localStarter error", e);
                        }
                    }
                }
            }
        }
        // True only if this call created and registered the service. False if it already existed,
        // no local starter was found, or registration hit a duplicate.
        return grabbed;
    }

    /**
     * 得到 Local Service Keeper Controller
     */
    @Nullable
    @Override
    public IServiceKeeperController getLocalSKC() {
        return this.localSKC;
    }

    /**
     * 得到 Parent Service Keeper Master
     */
    @Nullable
    @Override
    public IServiceKeeperMaster getParentSKM() {
        return this.parentSKM;
    }

    /**
     * 得到 Root Service Keeper Controller
     */
    @NonNull
    @Override
    public IServiceKeeperController getRootSKC() {
        return this.rootSKC.get();
    }

    /**
     * 得到 Local Service Keeper Controller 的Serial
     */
    @NonNull
    @Override
    public SKCSerial getSKCSerial() {
        if (this.localSKC == null) {
            throw new SDKRuntimeException("[" + this.getClass().getSimpleName() + "]getSKCSerial, localSKC is null ");
        }
        return this.localSKC.getSKCSerial();
    }

    /**
     * 初始化
     */
    @Override
    public void initialize() {
        if (this.localSKC != null) {
            // Only the local controller is initialized; parent masters are left alone.
            this.localSKC.initialize();
        }
    }

    /**
     * 反初始化
     */
    @Override
    public void destroy() {
        if (this.localSKC != null) {
            this.localSKC.destroy();
        }
    }

    /**
     * 注册Service
     *
     * @param serviceTick 要注册的serviceTick
     */
    @Override
    public <ServiceTick extends IServiceTick> ServiceTick register(@NonNull ServiceTick serviceTick) throws SDKServiceAlreadyRegisteredException {
        IServiceUniqueId serviceUniqueId = serviceTick.getUniqueId();
        IServiceKeeperController targetSKC = this.getTargetSKC(serviceUniqueId);
        // No grab here: the tick goes straight to the controller chosen for its id, and a
        // duplicate-registration error from that controller reaches the caller.
        return targetSKC.register(serviceTick);
    }

    /**
     * 预登记Service，注册后不启动
     */
    @Override
    public boolean grabRegisterService(@NonNull IServiceUniqueId serviceUniqueId) {
        IServiceKeeperController targetSKC = this.getTargetSKC(serviceUniqueId);
        // Creates and registers through the local starter without calling start; returns false if
        // the service already exists or no starter matches the name.
        return this.grabService(targetSKC, serviceUniqueId, false);
    }

    /**
     * 反注册Service
     *
     * @param serviceTick 要反注册的serviceTick
     */
    @Override
    public <ServiceTick extends IServiceTick> ServiceTick unregister(@NonNull ServiceTick serviceTick) {
        IServiceUniqueId serviceUniqueId = serviceTick.getUniqueId();
        // Routes by the tick's id, so whatever is registered under an equal id is removed.
        return (ServiceTick) this.unregister(serviceUniqueId);
    }

    /**
     * 反注册Service
     *
     * @param serviceUniqueId 要反注册的serviceUniqueId
     */
    @Override
    public IServiceTick unregister(@NonNull IServiceUniqueId serviceUniqueId) {
        IServiceKeeperController targetSKC = this.getTargetSKC(serviceUniqueId);
        // No grab, so unregistering never creates a service.
        return targetSKC.unregister(serviceUniqueId);
    }

    /**
     * 直接得到ProxyService
     */
    @NonNull
    @Override
    public <T> T obtainProxy(@NonNull ProxyServiceUniqueId<T> proxyServiceUniqueId) throws SDKServiceNotFoundException {
        IServiceKeeperController targetSKC = this.getTargetSKC(proxyServiceUniqueId);
        // The grab result is ignored; the controller's own lookup then decides whether to return a
        // proxy or throw.
        this.grabService(targetSKC, proxyServiceUniqueId);
        return targetSKC.obtainProxy(proxyServiceUniqueId);
    }

    /**
     * 得到 Proxy，未找到则返回Null
     */
    @Nullable
    @Override
    public <T> T obtainProxyOrNull(@NonNull ProxyServiceUniqueId<T> proxyServiceUniqueId) {
        IServiceKeeperController targetSKC = this.getTargetSKC(proxyServiceUniqueId);
        this.grabService(targetSKC, proxyServiceUniqueId);
        return targetSKC.obtainProxyOrNull(proxyServiceUniqueId);
    }

    /**
     * 判定此Service是否存在
     */
    @Override
    public boolean isServiceExist(@NonNull IServiceUniqueId serviceUniqueId) {
        IServiceKeeperController targetSKC = this.getTargetSKC(serviceUniqueId);
        // Only checks the target controller; unlike the obtain methods, it never creates the
        // service through a starter first.
        return targetSKC.isServiceExist(serviceUniqueId);
    }

    /**
     * 得到 serviceUniqueId的Service<br/>
     * MAY <code>return null</code>
     *
     * @return 按照 serviceUniqueId 找到的 tick
     */
    @Nullable
    @Override
    public IServiceTick obtainServiceOrNull(@NonNull IServiceUniqueId serviceUniqueId) {
        IServiceKeeperController targetSKC = this.getTargetSKC(serviceUniqueId);
        // Because of the grab, this can return a service that did not exist when the call began.
        this.grabService(targetSKC, serviceUniqueId);
        return targetSKC.obtainServiceOrNull(serviceUniqueId);
    }

    /**
     * 直接得到 KeeperInstance
     */
    @NonNull
    @Override
    public <ServiceKeeper extends IServiceKeeper> ServiceKeeper getServiceKeeper(@NonNull IServiceUniqueId<ServiceKeeper> serviceKeeperUniqueId) {
        IServiceKeeperController targetSKC = this.getTargetSKC(serviceKeeperUniqueId);
        // Keepers are read straight from the target controller, with no grab.
        return targetSKC.getServiceKeeper(serviceKeeperUniqueId);
    }


    @NonNull
    @Override
    public <ServiceKeeper extends IServiceKeeper> ServiceKeeper getServiceKeeper(@NonNull ServiceUniqueIdType uniqueIdType) {
        // Lookup by type alone is refused: this overload always throws SDKRuntimeException, so
        // callers must pass a keeper unique id.
        throw new SDKRuntimeException("Not supported");
    }


    /**
     * 直接得到 KeeperInstance
     */
    @Nullable
    @Override
    public <ServiceKeeper extends IServiceKeeper> ServiceKeeper getServiceKeeperOrNull(@NonNull IServiceUniqueId<ServiceKeeper> serviceKeeperUniqueId) {
        IServiceKeeperController targetSKC = this.getTargetSKC(serviceKeeperUniqueId);
        return targetSKC.getServiceKeeperOrNull(serviceKeeperUniqueId);
    }


    @Nullable
    @Override
    public <ServiceKeeper extends IServiceKeeper> ServiceKeeper getServiceKeeperOrNull(@NonNull ServiceUniqueIdType uniqueIdType) {
        // Always throws, like the non-null overload by type.
        throw new SDKRuntimeException("Not supported");
    }

    @Override
    public <Emit extends Parcelable> boolean subscribe(@NonNull IPCObservableServiceUniqueId<Emit> observableServiceUniqueId,
                                                       @NonNull IPCServiceSubscriber<Emit> subscriber) throws SDKServiceNotFoundException {
        IServiceKeeperController targetSKC = this.getTargetSKC(observableServiceUniqueId);
        // Subscribing grabs first, so subscribing to an observable that has a local starter
        // creates, registers and starts it.
        this.grabService(targetSKC, observableServiceUniqueId);
        return targetSKC.subscribe(observableServiceUniqueId, subscriber);
    }

    @Override
    public <Emit extends Parcelable> boolean unsubscribe(@NonNull IPCObservableServiceUniqueId<Emit> observableServiceUniqueId,
                                                         @NonNull IPCServiceSubscriber<Emit> subscriber) throws SDKServiceNotFoundException {
        IServiceKeeperController targetSKC = this.getTargetSKC(observableServiceUniqueId);
        // Even unsubscribing may create and start the service through grabService before the
        // controller removes the subscriber.
        this.grabService(targetSKC, observableServiceUniqueId);
        return targetSKC.unsubscribe(observableServiceUniqueId, subscriber);
    }

    @Override
    public <Emit extends Parcelable> boolean subscribeOrFalse(@NonNull IPCObservableServiceUniqueId<Emit> observableServiceUniqueId,
                                                              @NonNull IPCServiceSubscriber<Emit> subscriber) {
        IServiceKeeperController targetSKC = this.getTargetSKC(observableServiceUniqueId);
        this.grabService(targetSKC, observableServiceUniqueId);
        return targetSKC.subscribeOrFalse(observableServiceUniqueId, subscriber);
    }

    @Override
    public <Emit extends Parcelable> boolean unsubscribeOrFalse(@NonNull IPCObservableServiceUniqueId<Emit> observableServiceUniqueId,
                                                                @NonNull IPCServiceSubscriber<Emit> subscriber) {
        IServiceKeeperController targetSKC = this.getTargetSKC(observableServiceUniqueId);
        this.grabService(targetSKC, observableServiceUniqueId);
        return targetSKC.unsubscribeOrFalse(observableServiceUniqueId, subscriber);
    }

    @Override
    public <Emit> boolean subscribe(@NonNull ObservableServiceUniqueId<Emit> observableServiceUniqueId,
                                    @NonNull ServiceSubscriber<Emit> subscriber) throws SDKServiceNotFoundException {
        IServiceKeeperController targetSKC = this.getTargetSKC(observableServiceUniqueId);
        this.grabService(targetSKC, observableServiceUniqueId);
        // The same grab-then-delegate pattern as the IPC overloads, applied to in-process
        // observables.
        return targetSKC.subscribe(observableServiceUniqueId, subscriber);
    }

    @Override
    public <Emit> boolean unsubscribe(@NonNull ObservableServiceUniqueId<Emit> observableServiceUniqueId,
                                      @NonNull ServiceSubscriber<Emit> subscriber) throws SDKServiceNotFoundException {
        IServiceKeeperController targetSKC = this.getTargetSKC(observableServiceUniqueId);
        this.grabService(targetSKC, observableServiceUniqueId);
        return targetSKC.unsubscribe(observableServiceUniqueId, subscriber);
    }


    @Override
    public <Emit> boolean subscribeOrFalse(@NonNull ObservableServiceUniqueId<Emit> observableServiceUniqueId,
                                           @NonNull ServiceSubscriber<Emit> subscriber) {
        IServiceKeeperController targetSKC = this.getTargetSKC(observableServiceUniqueId);
        this.grabService(targetSKC, observableServiceUniqueId);
        return targetSKC.subscribeOrFalse(observableServiceUniqueId, subscriber);
    }

    @Override
    public <Emit> boolean unsubscribeOrFalse(@NonNull ObservableServiceUniqueId<Emit> observableServiceUniqueId,
                                             @NonNull ServiceSubscriber<Emit> subscriber) {
        IServiceKeeperController targetSKC = this.getTargetSKC(observableServiceUniqueId);
        this.grabService(targetSKC, observableServiceUniqueId);
        return targetSKC.unsubscribeOrFalse(observableServiceUniqueId, subscriber);
    }

    @Override
    public void tryLock(@NonNull IPCLockServiceUniqueId lockServiceUniqueId, @NonNull String lockRoleName, int waitingLockTimeout, @NonNull NFuncB callback) throws SDKServiceNotFoundException, SDKIPCServerNotConnectedException {
        IServiceKeeperController targetSKC = this.getTargetSKC(lockServiceUniqueId);
        // Grabs the lock service first, so a lock with a local starter is registered on the target
        // controller before tryLock. The role name, timeout and callback pass through unchanged.
        this.grabService(targetSKC, lockServiceUniqueId);
        targetSKC.tryLock(lockServiceUniqueId, lockRoleName, waitingLockTimeout, callback);
    }

    @Override
    public void tryLockOrIgnore(@NonNull IPCLockServiceUniqueId lockServiceUniqueId, @NonNull String lockRoleName, int waitingLockTimeout, @NonNull NFuncB callback) {
        IServiceKeeperController targetSKC = this.getTargetSKC(lockServiceUniqueId);
        this.grabService(targetSKC, lockServiceUniqueId);
        // The same as tryLock, but the controller's ignoring variant is used and nothing is
        // declared thrown.
        targetSKC.tryLockOrIgnore(lockServiceUniqueId, lockRoleName, waitingLockTimeout, callback);
    }

    @Override
    public void release(@NonNull IPCLockServiceUniqueId lockServiceUniqueId, @NonNull String lockRoleName, @NonNull NFuncB callback) throws SDKServiceNotFoundException {
        IServiceKeeperController targetSKC = this.getTargetSKC(lockServiceUniqueId);
        this.grabService(targetSKC, lockServiceUniqueId);
        // Releasing also grabs first, so it may create the lock service when a local starter
        // exists.
        targetSKC.release(lockServiceUniqueId, lockRoleName, callback);
    }

    @Override
    public void releaseOrIgnore(@NonNull IPCLockServiceUniqueId lockServiceUniqueId, @NonNull String lockRoleName, @NonNull NFuncB callback) {
        IServiceKeeperController targetSKC = this.getTargetSKC(lockServiceUniqueId);
        this.grabService(targetSKC, lockServiceUniqueId);
        targetSKC.releaseOrIgnore(lockServiceUniqueId, lockRoleName, callback);
    }

    @Override
    public void setLocalSKC(@Nullable IServiceKeeperController serviceKeeperController) {
        // grabService and getLocalStarter read this field on each call, so replacing it changes
        // which starters are used from then on.
        this.localSKC = serviceKeeperController;
    }

    @Override
    public void setParentSKM(@Nullable IServiceKeeperMaster serviceKeeperMaster) {
        // getRootSKC resolves through rootSKC, an NLazy, so set the parent before that first call.
        this.parentSKM = serviceKeeperMaster;
    }

}
