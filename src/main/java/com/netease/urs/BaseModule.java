package com.netease.urs;

import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;
import com.netease.urs.err.URSException;
import com.netease.urs.utils.LogcatUtils;

/**
 * Base of the URS SDK's modules: the request chain they send through, the service keeper they
 * find the other modules in, and the lifecycle hooks the SDK calls (each does nothing unless a
 * module overrides it). dispatchStart runs init, start and start2 in turn; dispatchStop runs stop.
 */
public abstract class BaseModule {
    protected final HttpInterceptorChain requestExecutor;
    protected final IServiceKeeperMaster serviceKeeperMaster;

    public BaseModule(HttpInterceptorChain requestExecutor, IServiceKeeperMaster serviceKeeperMaster) {
        this.requestExecutor = requestExecutor;
        this.serviceKeeperMaster = serviceKeeperMaster;
    }

    public void init() throws URSException {
    }

    public void start() {
    }

    public void start2() throws URSException {
    }

    public void dispatchStart() {
        try {
            init();
            start();
            start2();
        } catch (URSException e) {
            LogcatUtils.e("module start failed", e);
        }
    }

    public void dispatchStop() {
        stop();
    }

    public void stop() {
    }

    public void onPause() {
    }

    public void reset() {
    }

    public void release() {
    }

    public void onDestroy() {
    }
}
