package com.netease.urs;

import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;
import com.netease.urs.ext.http.HttpRequest2;

import java.util.Map;

/**
 * Adds the request's extra values and the app's signature, by which the server checks the caller.
 */
public class SignInterceptor2 extends BaseInterceptor {

    public SignInterceptor2(IServiceKeeperMaster master) {
        super(master);
    }

    @Override
    public NetResponse intercept(InterceptorChain chain) throws Exception {
        HttpRequest2 request = chain.request();
        for (Map.Entry<String, Object> entry : request.getExtras().entrySet()) {
            request.param(entry.getKey(), entry.getValue());
        }
        request.header("sign", ModuleAccessor.getSecurityModule(getMaster()).getSignatureHex());
        return chain.proceed(request);
    }
}
