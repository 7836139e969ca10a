package com.netease.urs;

import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;
import com.netease.urs.ext.http.HttpRequest2;

/**
 * Keeps no copy: every request goes to the server (the last step before HttpURLConnection).
 */
public class CacheInterceptor extends BaseInterceptor {

    public CacheInterceptor(IServiceKeeperMaster master) {
        super(master);
    }

    @Override
    public NetResponse intercept(InterceptorChain chain) throws Exception {
        HttpRequest2 request = chain.request();
        return chain.proceed(request);
    }
}
