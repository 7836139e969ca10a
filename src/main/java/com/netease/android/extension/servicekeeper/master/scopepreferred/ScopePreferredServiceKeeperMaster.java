/*
 * Picks which service keeper controller should hold a service, based on the scope its unique id
 * expects. It also relaxes duplicate registration for scopes other than local. getTargetSKC maps
 * ROOT to the root controller, PARENT to the parent master's local controller and LOCAL to this
 * master's own local controller. When the preferred controller is missing it steps down a level,
 * and it throws when even the local one is absent. register delegates to the base class and lets
 * an already-registered error escape only for local-scope services.
 */
package com.netease.android.extension.servicekeeper.master.scopepreferred;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.error.SDKRuntimeException;
import com.netease.android.extension.servicekeeper.controller.IServiceKeeperController;
import com.netease.android.extension.servicekeeper.error.SDKServiceAlreadyRegisteredException;
import com.netease.android.extension.servicekeeper.id.IServiceUniqueId;
import com.netease.android.extension.servicekeeper.id.ServiceUniqueIdScope;
import com.netease.android.extension.servicekeeper.master.AbstractServiceKeeperMaster;
import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;
import com.netease.android.extension.servicekeeper.service.IServiceTick;
import com.netease.android.extension.util.ELog;

/**
 * 按 ServiceUniqueIdScope 选择目标 skc 的 {@link IServiceKeeperMaster} 实现类
 */
public class ScopePreferredServiceKeeperMaster extends AbstractServiceKeeperMaster {
    private static final String TAG = "ScopePreferredServiceKeeperMaster";

    @NonNull
    @Override
    public IServiceKeeperController getTargetSKC(@NonNull IServiceUniqueId serviceUniqueId) {
        ServiceUniqueIdScope expectScope = serviceUniqueId.getExpectServiceUniqueIdScope();
        IServiceKeeperController targetSKC = null;
        // PARENT falls through to LOCAL when there is no parent master or that master has no local
        // controller. LOCAL falls through to default when localSKC is null, so the method either
        // returns a non-null controller or throws.
        switch (expectScope) {
            case ROOT:
                targetSKC = getRootSKC();
                // ROOT is never downgraded; when the root controller is the same object as
                // localSKC it is still returned, only with a warning.
                if (targetSKC == localSKC && ELog.showLog()) {
                    ELog.w("[" + TAG + "]getTargetSKC, ExpectServiceUniqueIdScope[" + serviceUniqueId + "] is " + ServiceUniqueIdScope.ROOT + ", but rootSKC == localSKC.");
                }
                break;
            case PARENT:
                if (parentSKM != null) {
                    targetSKC = parentSKM.getLocalSKC();
                    if (targetSKC != null) {
                        break;
                    }
                    if (ELog.showLog()) {
                        ELog.w("[" + TAG + "]getTargetSKC, ExpectServiceUniqueIdScope[" + serviceUniqueId + "] is " + ServiceUniqueIdScope.PARENT + ", but parentSKM.localSkc is null, then downgrade to local.");
                    }
                }
                if (ELog.showLog()) {
                    ELog.w("[" + TAG + "]getTargetSKC, ExpectServiceUniqueIdScope[" + serviceUniqueId + "] is " + ServiceUniqueIdScope.PARENT + ", but parentSKM is null, then downgrade to local.");
                }
                // fall-through 向下降一级
            case LOCAL:
                targetSKC = localSKC;
                if (targetSKC != null) {
                    break;
                }
                // fall-through 向下降一级
            default:
                throw new SDKRuntimeException("[" + TAG + "]getTargetSKC, unknown unique id scope.");
        }
        return targetSKC;
    }

    @Nullable
    @Override
    public <ServiceTick extends IServiceTick> ServiceTick register(@NonNull ServiceTick serviceTick) throws SDKServiceAlreadyRegisteredException {
        try {
            return super.register(serviceTick);
        } catch (SDKServiceAlreadyRegisteredException e) {
            // A local-scope service registered twice is treated as a real conflict, so the
            // exception propagates. For other scopes the error is logged and null is returned
            // instead of the registered tick.
            if (ServiceUniqueIdScope.isLocal(serviceTick.getUniqueId().getExpectServiceUniqueIdScope())) {
                throw e;
            }
            if (ELog.showLog()) {
                ELog.w("[" + TAG + "]register fail, service[" + serviceTick.getUniqueId() + "]. If the service is already registered in another scope, ignore this error.");
            }
        }
        return null;
    }
}
