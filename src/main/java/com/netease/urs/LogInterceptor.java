package com.netease.urs;

import com.netease.android.extension.func.NFunc0R;
import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;
import com.netease.urs.ext.http.HttpRequest2;
import com.netease.urs.utils.LogcatUtils;

/**
 * Writes each request and its parameters to the debug log.
 */
public class LogInterceptor extends BaseInterceptor {

    public LogInterceptor(IServiceKeeperMaster master) {
        super(master);
    }

    @Override
    public NetResponse intercept(InterceptorChain chain) throws Exception {
        final HttpRequest2 request = chain.request();
        LogcatUtils.d(new NFunc0R<String>() {
            @Override
            public String call() {
                return "接口请求 ------- " + request.getMethod() + " url = " + request.getFullUrl()
                        + "\n params = " + request.getParams();
            }
        });
        return chain.proceed(request);
    }
}
