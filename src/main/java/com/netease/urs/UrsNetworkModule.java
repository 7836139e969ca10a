package com.netease.urs;

import com.netease.android.extension.func.NFunc0R;
import com.netease.android.extension.modular.AbstractSDKModule;
import com.netease.android.extension.servicekeeper.service.proxy.ProxyServiceUniqueId;
import com.netease.urs.ext.http.HttpClient2;
import com.netease.urs.model.URSConfig;

/**
 * The network module: hands the SDK's other modules the pool their requests run on, made on
 * first use; a rejected request is reported.
 */
public class UrsNetworkModule extends AbstractSDKModule<URSConfig> implements NFunc0R<HttpClient2> {
    private static final int POOL_SIZE = 4;

    private HttpClient2 threadPool;

    @Override
    public synchronized HttpClient2 call() {
        if (threadPool == null) {
            threadPool = new HttpClient2(POOL_SIZE, new RejectedTaskReporter(getServiceKeeperMaster()));
        }
        return threadPool;
    }

    @Override
    protected ProxyServiceUniqueId<NFunc0R<?>> serviceUniqueId() {
        return ServiceKeys.THREAD_POOL;
    }
}
