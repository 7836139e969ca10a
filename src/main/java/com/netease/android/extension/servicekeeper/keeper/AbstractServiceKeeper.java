/*
 * Keeps registered service ticks in a concurrent map keyed by each tick's unique id, and gives
 * concrete keepers lookup, register and unregister over that map. Lookups by id go through
 * getServiceOrNullInternal, which subclasses can override. The throwing variants wrap that lookup
 * and raise SDKServiceNotFoundException, naming the keeper and the operation. Lookups by name
 * instead scan every entry. register and unregister call the tick's onRegister and onUnregister
 * hooks after the map has changed, and the injected controller is only stored here for subclasses.
 */
package com.netease.android.extension.servicekeeper.keeper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.ext.ObjectExt;
import com.netease.android.extension.servicekeeper.controller.IServiceKeeperController;
import com.netease.android.extension.servicekeeper.error.SDKServiceAlreadyRegisteredException;
import com.netease.android.extension.servicekeeper.error.SDKServiceNotFoundException;
import com.netease.android.extension.servicekeeper.id.IServiceUniqueId;
import com.netease.android.extension.servicekeeper.service.IServiceTick;
import com.netease.android.extension.util.ELog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class AbstractServiceKeeper<ServiceUniqueId extends IServiceUniqueId, ServiceTick extends IServiceTick>
        implements IServiceKeeper<ServiceUniqueId, ServiceTick> {

    /**
     * Keys come from each tick's getUniqueId(), so matching follows that id's equals and hashCode.
     * ConcurrentHashMap rejects null keys and values, so a tick with a null id cannot be stored.
     */
    protected ConcurrentHashMap<ServiceUniqueId, ServiceTick> services = new ConcurrentHashMap<>();

    /**
     * Null until injectServiceKeeperController runs; this class never reads it itself.
     */
    protected IServiceKeeperController serviceKeeperController;


    /**
     * 得到ServiceUniqueId对应的Service<br/>
     * 如果找不到，返回 null
     */
    @Nullable
    protected final ServiceTick getServiceOrNull(ServiceUniqueId serviceUniqueId) {
        // Final, so overriding getServiceOrNullInternal is the single point that changes id lookup
        // for both this method and getServiceOrThrow.
        return this.getServiceOrNullInternal(serviceUniqueId);
    }

    /**
     * 得到uniqueIdName对应的Service<br/>
     * 如果找不到，返回 null
     */
    @Nullable
    protected ServiceTick getServiceOrNull(@NonNull String uniqueIdName) {
        // Linear scan comparing each key's name through ObjectExt.isEquals; it stops at the first
        // hit. If two registered ids share a name, which tick is returned depends on map iteration
        // order.
        ServiceTick serviceTick = null;
        for (Map.Entry<ServiceUniqueId, ServiceTick> e : this.services.entrySet()) {
            ServiceUniqueId nextServiceUniqueId = e.getKey();
            if (ObjectExt.isEquals(nextServiceUniqueId.getName(), uniqueIdName)) {
                serviceTick = e.getValue();
                break;
            }
        }
        return serviceTick;
    }


    /**
     * 得到ServiceUniqueId对应的Service<br/>
     * 如果找不到，返回 null
     */
    @Nullable
    protected ServiceTick getServiceOrNullInternal(ServiceUniqueId serviceUniqueId) {
        // ConcurrentHashMap.get throws NullPointerException for a null id instead of returning
        // null.
        return this.services.get(serviceUniqueId);
    }


    /**
     * 得到ServiceUniqueId对应的Service<br/>
     * 不会返回null；
     *
     * @throws SDKServiceNotFoundException if not found
     */
    @NonNull
    protected final ServiceTick getServiceOrThrow(ServiceUniqueId serviceUniqueId, String permitName) throws SDKServiceNotFoundException {
        ServiceTick serviceTick = this.getServiceOrNullInternal(serviceUniqueId);
        if (serviceTick == null) {
            // Example message: "[XKeeper]obtainService error: can not found serviceTick uniqueId
            // UniqueId{abc}!" for a keeper class XKeeper and an AbstractServiceUniqueId named abc.
            throw new SDKServiceNotFoundException("[" + this.getClass().getSimpleName() + "]" + permitName +
                    " error: can not found serviceTick uniqueId " + serviceUniqueId + "!");
        }
        return serviceTick;
    }

    /**
     * 得到uniqueIdName对应的Service<br/>
     * 不会返回null；
     *
     * @throws SDKServiceNotFoundException if not found
     */
    @NonNull
    protected ServiceTick getServiceOrThrow(@NonNull String uniqueIdName, String permitName) throws SDKServiceNotFoundException {
        // Reuses the name scan, so the cost grows with the number of registered services.
        ServiceTick serviceTick = this.getServiceOrNull(uniqueIdName);
        if (serviceTick == null) {
            throw new SDKServiceNotFoundException("[" + this.getClass().getSimpleName() + "]" + permitName +
                    " error: can not found serviceTick uniqueIdName " + uniqueIdName + "!");
        }
        return serviceTick;
    }


    /**
     * 注入 Service Keeper Controller
     */
    @Override
    public void injectServiceKeeperController(@NonNull IServiceKeeperController serviceKeeperController) {
        this.serviceKeeperController = serviceKeeperController;
    }

    /**
     * Service Keeper初始化
     */
    @Override
    public void initialize() {
    }

    /**
     * Service Keeper反初始化
     */
    @Override
    public void destroy() {
        // Drops every tick without calling onUnregister; only the unregister methods run that
        // hook.
        this.services.clear();
    }

    /**
     * 得到 serviceUniqueId， Service<br/>
     * 如果找不到，则报异常
     *
     * @return 按照 serviceUniqueId 找到的 tick
     * @throws SDKServiceNotFoundException if not found
     */
    @Override
    public ServiceTick obtainService(@NonNull ServiceUniqueId serviceUniqueId) throws SDKServiceNotFoundException {
        return this.getServiceOrThrow(serviceUniqueId, "obtainService");
    }

    /**
     * 得到 serviceUniqueId， Service<br/>
     * 如果找不到，则为null
     *
     * @return 按照 serviceUniqueId 找到的 tick
     */
    @Nullable
    @Override
    public ServiceTick obtainServiceOrNull(@NonNull ServiceUniqueId serviceUniqueId) {
        return this.getServiceOrNull(serviceUniqueId);
    }

    /**
     * 得到 serviceUniqueIdName， Service<br/>
     * 如果找不到，则为null
     *
     * @return 按照 serviceUniqueIdName 找到的 tick
     */
    @Nullable
    @Override
    public ServiceTick obtainServiceOrNull(@NonNull String serviceUniqueIdName) {
        return this.getServiceOrNull(serviceUniqueIdName);
    }

    /**
     * 注册Service
     *
     * @param serviceTick 要注册的serviceTick
     * @return registered service
     * @throws SDKServiceAlreadyRegisteredException service 已经注册
     */
    @Override
    public ServiceTick register(@NonNull ServiceTick serviceTick) throws SDKServiceAlreadyRegisteredException {
        IServiceUniqueId key = serviceTick.getUniqueId();
        // putIfAbsent makes the duplicate check and the insert one atomic step. When two threads
        // register the same id, only one succeeds; the other gets the exception and the first tick
        // stays in place.
        IServiceTick another = this.services.putIfAbsent((ServiceUniqueId) key, serviceTick);
        if (another != null) {
            throw new SDKServiceAlreadyRegisteredException("[" + this.getClass().getSimpleName() + "]Error: Duplicate services uniqueId named " + key + " to register !");
        }

        if (ELog.showLog()) {
            ELog.i("[" + this.getClass().getSimpleName() + "]---> register" +
                    ", service uniqueId: " + key +
                    ", service: " + serviceTick.getClass().getSimpleName());
        }

        // Runs only after the insert, so another thread can already obtain the tick while this
        // hook is still executing.
        serviceTick.onRegister();
        return serviceTick;
    }

    /**
     * 反注册Service
     *
     * @param uniqueId 要反注册的serviceUniqueId
     * @return unregister service
     */
    @Override
    public ServiceTick unregister(@NonNull ServiceUniqueId uniqueId) {
        // remove is atomic, so when two threads unregister the same id, only one receives the tick
        // and calls onUnregister.
        IServiceTick serviceTick = this.services.remove(uniqueId);
        if (serviceTick != null) {
            serviceTick.onUnregister();
            if (ELog.showLog()) {
                ELog.i("[ServiceKeeper]---> unregister" +
                        ", service uniqueId: " + uniqueId +
                        ", service: " + serviceTick.getClass().getSimpleName());
            }
        }
        // Null when nothing was registered under the id.
        return (ServiceTick) serviceTick;
    }

    /**
     * 反注册Service
     *
     * @param serviceTick 要反注册的serviceTick
     * @return unregister service
     */
    @Override
    public ServiceTick unregister(@NonNull ServiceTick serviceTick) {
        IServiceUniqueId uniqueId = serviceTick.getUniqueId();
        // Removes by the tick's id, so whatever tick is stored under an equal id is removed, even
        // a different instance.
        return this.unregister((ServiceUniqueId) uniqueId);
    }

}
