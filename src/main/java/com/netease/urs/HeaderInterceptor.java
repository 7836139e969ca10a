package com.netease.urs;

import android.net.Uri;
import android.text.TextUtils;

import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;
import com.netease.urs.ext.http.HttpRequest2;
import com.netease.urs.model.URSConfig;

/**
 * Puts a request's path on the configured host and adds the headers every URS request carries:
 * the body's type, the product and, once the SDK is initialised, its app id.
 */
public class HeaderInterceptor extends BaseInterceptor {

    public HeaderInterceptor(IServiceKeeperMaster master) {
        super(master);
    }

    @Override
    public NetResponse intercept(InterceptorChain chain) throws Exception {
        HttpRequest2 request = chain.request();
        URSConfig config = ModuleAccessor.getConfig(getMaster());
        if (request.getUri() == null && request.getPath() != null) {
            String host = config.getHost();
            if (!host.contains("://")) {
                host = "https://" + host;
            }
            request.setUri(Uri.parse(host + request.getPath()));
        }
        if (!request.getHeaders().containsKey("Content-Type")) {
            request.header("Content-Type", "application/json; charset=UTF-8");
        }
        request.header("productId", config.getProductId());
        InitModule initModule = getMaster().obtainProxyOrNull(ServiceKeys.INIT_MODULE);
        String appId = initModule == null ? null : initModule.getAppIdFromCache();
        if (!TextUtils.isEmpty(appId)) {
            request.header("appId", appId);
        }
        return chain.proceed(request);
    }
}
