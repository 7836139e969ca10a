/*
 * Lifecycle base for an object that builds and owns one service. initialize registers a
 * StarterService, named after the service id, with the local controller and then asks the keeper
 * master to grab-register that id. createService runs the subclass's create and keeps the result
 * in serviceTick. start calls onStart only once a service exists, and destroy unregisters the
 * starter and the created service before calling onDestroy; the create and register hooks default
 * to doing nothing.
 */
package com.netease.android.extension.servicekeeper.servicestarter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.error.SDKRuntimeException;
import com.netease.android.extension.servicekeeper.controller.IServiceKeeperController;
import com.netease.android.extension.servicekeeper.error.SDKServiceAlreadyRegisteredException;
import com.netease.android.extension.servicekeeper.id.IServiceUniqueId;
import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;
import com.netease.android.extension.servicekeeper.service.IServiceTick;
import com.netease.android.extension.servicekeeper.service.starter.StarterService;
import com.netease.android.extension.servicekeeper.service.starter.StarterServiceUniqueId;
import com.netease.android.extension.util.ELog;

public abstract class AbstractServiceStarter<ServiceUniqueId extends IServiceUniqueId, ServiceTick extends IServiceTick<ServiceUniqueId>>
        implements ServiceStarter<ServiceUniqueId, ServiceTick> {

    protected IServiceKeeperMaster serviceKeeperMaster;
    protected final ServiceUniqueId serviceUniqueId;
    /**
     * Null until createService runs and null again after destroy; both start and destroy test it
     * before acting.
     */
    @Nullable
    protected ServiceTick serviceTick;

    /**
     * Holds the instance registered in initialize so that destroy can unregister that same object.
     */
    private StarterService starterService;

    public AbstractServiceStarter(IServiceKeeperMaster serviceKeeperMaster, ServiceUniqueId serviceUniqueId) {
        this.serviceKeeperMaster = serviceKeeperMaster;
        this.serviceUniqueId = serviceUniqueId;
    }

    @Override
    public final void initialize() throws SDKServiceAlreadyRegisteredException {
        IServiceKeeperController localSKC = serviceKeeperMaster.getLocalSKC();
        // Without a local controller the starter cannot be registered, so initialize fails with a
        // runtime exception before registering anything.
        if (localSKC == null) {
            throw new SDKRuntimeException("["
                    + getClass().getSimpleName()
                    + "]local SKC is null.");
        }
        // A new StarterService is built on each call, replacing the reference that destroy will
        // later unregister; register may throw SDKServiceAlreadyRegisteredException.
        starterService = new StarterService<>(new StarterServiceUniqueId<>(serviceUniqueId.getName()), this);
        localSKC.register(starterService);
        tryGrabService();
    }

    private void tryGrabService() {
        // A failed grab is only logged; initialize still returns normally, and serviceTick stays
        // null unless createService is called.
        boolean grabSuccess = serviceKeeperMaster.grabRegisterService(serviceUniqueId);
        if (ELog.showLog()) {
            if (grabSuccess) {
                ELog.i("[" + getClass().getSimpleName() + "]tryGrabService, grab success.");
            } else {
                ELog.i("[" + getClass().getSimpleName() + "]tryGrabService, grab miss.");
            }
        }
    }

    @NonNull
    @Override
    public final ServiceTick createService(ServiceUniqueId serviceUniqueId) {
        // Assigns and returns in one step: the created service becomes serviceTick, which start
        // and destroy rely on.
        return serviceTick = create(serviceUniqueId);
    }

    /**
     * 实际的服务构造函数
     *
     * @param serviceUniqueId 待构造的服务唯一标识
     * @return 构造好的服务对象
     */
    @NonNull
    protected abstract ServiceTick create(ServiceUniqueId serviceUniqueId);

    @Override
    public final void start() {
        if (serviceTick != null) {
            onStart();
        }
    }

    /**
     * serviceTick 已创建时由 start() 回调
     */
    protected void onStart() {
    }

    @Override
    public final void destroy() {
        IServiceKeeperController localSKC = serviceKeeperMaster.getLocalSKC();
        // Both references are checked, so calling destroy before initialize skips this unregister
        // and still runs onDestroy.
        if (localSKC != null && starterService != null) {
            localSKC.unregister(AbstractServiceStarter.this.starterService);
        }

        if (serviceTick != null) {
            serviceKeeperMaster.unregister(serviceTick);
            // Cleared so that a later start does not call onStart for a service that has been
            // unregistered.
            serviceTick = null;
        }
        onDestroy();
    }

    protected void onDestroy() {
    }

    @Override
    public void onBeforeCreateService() {
    }

    @Override
    public void onAfterCreateService(ServiceTick serviceTick) {
    }

    @Override
    public void onBeforeRegisterService(ServiceTick serviceTick) {
    }

    @Override
    public void onAfterRegisterService(ServiceTick serviceTick) {
    }
}
