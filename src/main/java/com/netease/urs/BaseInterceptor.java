package com.netease.urs;

import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;

/**
 * An interceptor that finds the SDK's modules through the service keeper.
 */
public abstract class BaseInterceptor implements Interceptor2 {
    private final IServiceKeeperMaster master;

    public BaseInterceptor(IServiceKeeperMaster master) {
        this.master = master;
    }

    public IServiceKeeperMaster getMaster() {
        return master;
    }
}
