/*
 * Builds the SDK's init manager during pre-launch and routes init-related calls to it.
 * onPreModuleLaunch takes the HTTP client from the service keeper and wraps it in an interceptor
 * chain. It then creates SdkInitManager with that chain, the service keeper and the application
 * context, and onSDKStart calls dispatchStart on it. Every other method checks manager for null
 * first, so before pre-launch they do nothing, return null or report false.
 */
package com.netease.urs;

import androidx.annotation.NonNull;

import com.netease.android.extension.modular.AbstractSDKModule;
import com.netease.android.extension.modular.SDKLaunchMode;
import com.netease.android.extension.modular.SDKModule;
import com.netease.android.extension.modular.base.AbstractSDKInstance;
import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;
import com.netease.android.extension.servicekeeper.service.proxy.ProxyServiceUniqueId;
import com.netease.urs.export.URSCallback;
import com.netease.urs.ext.http.HttpClient2;
import com.netease.urs.model.URSConfig;
import com.netease.urs.utils.LogcatUtils;

/**
 * SDK 初始化模块.
 */

public class UrsInitModule extends AbstractSDKModule<URSConfig> implements InitModule {

    /**
     * Assigned only in onPreModuleLaunch and never reset here, so it is null until pre-launch has
     * run.
     */
    private SdkInitManager manager;

    @Override
    public void onSDKStart(SDKLaunchMode launchMode, @NonNull URSConfig config) throws Exception {
        super.onSDKStart(launchMode, config);
        // manager.dispatchStart() is skipped when pre-launch has not run.
        if(manager != null) {
            manager.dispatchStart();
        }
    }

    @Deprecated
    public void setTempAppId(String appId) {
        if(manager != null) {
            manager.setAppId(appId);
        }
    }

    @Override
    public void clearAppId() {
        if(manager != null) {
            manager.clearAppId();
        }
    }

    @Override
    public void ensureInit(URSCallback<String> cb) {
        // Without a manager the callback is never invoked, so a caller waiting on it gets no
        // answer.
        if(manager != null) {
            manager.ensureInit(cb);
        }
    }

    @Override
    public String getAppIdFromCache() {
        return manager != null ? manager.getAppIdFromCache() : null;
    }

    @Override
    public boolean isInited() {
        return manager != null && manager.isInited();
    }

    @Override
    protected void onPreModuleLaunch(SDKLaunchMode launchMode, @NonNull SDKModule.Chain<URSConfig> chain) throws Exception {
        super.onPreModuleLaunch(launchMode, chain);
        LogcatUtils.i("SDKInitModule onPreModuleLaunch");
        IServiceKeeperMaster serviceKeeper = getServiceKeeperMaster();
        //初始化自定义拦截器
        HttpClient2 httpClient = ModuleAccessor.getThreadPool(serviceKeeper);
        // Interceptors are added in this order: behaviour verification, signing, headers, API
        // response handling, logging, cache. HttpInterceptorChain decides how that order maps onto
        // request processing.
        HttpInterceptorChain chain1 = new HttpInterceptorChain(httpClient)
                .addInterceptor(new CalculationVerificationInterceptor(serviceKeeper)) //行为验证
                .addInterceptor(new SignInterceptor2(serviceKeeper)) //签名验证
                .addInterceptor(new HeaderInterceptor(serviceKeeper))
                .addInterceptor(new ApiResponseInterceptor(serviceKeeper))
                .addInterceptor(new LogInterceptor(serviceKeeper))
                .addInterceptor(new CacheInterceptor(serviceKeeper));
        // Uses the application context held statically by AbstractSDKInstance rather than one
        // passed to this module.
        manager = new SdkInitManager(chain1, serviceKeeper, AbstractSDKInstance.APPLICATION_CONTEXT);
    }

    @Override
    protected ProxyServiceUniqueId<InitModule> serviceUniqueId() {
        // Exposes this module to other services under ServiceKeys.INIT_MODULE as an InitModule.
        return ServiceKeys.INIT_MODULE;
    }
}
