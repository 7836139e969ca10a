/*
 * Static helpers that look up SDK modules from the service-keeper master by ServiceKeys. A missing
 * module becomes a URSException with a fixed code: 669012 for config, 669013 for init, 669014 for
 * security, 669015 for device info and 669017 for the thread pool. The call helpers instead report
 * a missing module through the callback and otherwise run the given function; the init-based ones
 * run it only after init succeeds. newRequestChain combines the pool lookup with the interceptor
 * list that module requests use.
 */
package com.netease.urs;

import androidx.annotation.NonNull;

import com.netease.android.extension.func.NFunc0;
import com.netease.android.extension.func.NFunc0R;
import com.netease.android.extension.func.NFunc1;
import com.netease.android.extension.func.NFunc2;
import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;
import com.netease.urs.err.URSException;
import com.netease.urs.export.URSCallback;
import com.netease.urs.ext.http.HttpClient2;
import com.netease.urs.model.URSConfig;
import com.netease.urs.modules.networkstatus.NetWorkStatus;
import com.netease.urs.modules.networkstatus.NetworkStatusModule;

public class ModuleAccessor {

    /**
     * Throws rather than returning null, so callers can use the result without a null check.
     */
    public static InitModule getInitModule(IServiceKeeperMaster master) throws URSException {
        InitModule initModule = master.obtainProxyOrNull(ServiceKeys.INIT);
        if (initModule == null) {
            throw URSException.create(669013, "UrsInitModule is null");
        }

        return initModule;
    }

    public static boolean isSdkStarted(IServiceKeeperMaster master) {
        URSInstance ursInstance = master.obtainProxyOrNull(ServiceKeys.INSTANCE);
        // False both when no instance is registered and when the instance reports it has not
        // started.
        return ursInstance != null && ursInstance.isSDKStarted();
    }

    public static boolean isSdkNotStarted(IServiceKeeperMaster master) {
        return !isSdkStarted(master);
    }

    @NonNull
    public static URSConfig getConfig(IServiceKeeperMaster master) throws URSException {
        URSConfig config;
        // The config key holds a provider function rather than the config itself, so each call
        // asks for the current value. A missing provider and a provider that returns null both end
        // in 669012.
        NFunc0R funcProvider = master.obtainProxyOrNull(ServiceKeys.CONFIG);
        if (funcProvider == null) {
            config = null;
        } else {
            config = (URSConfig) funcProvider.call();
        }

        if (config == null) {
            throw URSException.create(669012, "config is null");
        }
        return config;
    }

    public static DeviceInfoModule2 getDeviceInfoModule(IServiceKeeperMaster master) throws URSException {
        DeviceInfoModule2 deviceInfoModule2 = master.obtainProxyOrNull(ServiceKeys.DEVICE_INFO);
        if (deviceInfoModule2 == null) {
            throw URSException.create(669015, "DeviceInfoModule is null");
        }
        return deviceInfoModule2;
    }

    @NonNull
    public static SecurityModule getSecurityModule(IServiceKeeperMaster master) throws URSException {
        SecurityModule securityModule = master.obtainProxyOrNull(ServiceKeys.SECURITY);
        if (securityModule == null) {
            throw URSException.create(669014, "SecurityModule is null");
        }
        return securityModule;
    }

    public static void callWhenInitialized(IServiceKeeperMaster master, final TypedCallback<?> callback, final NFunc0 callbackFunc) {
        InitModule initModule = master.obtainProxyOrNull(ServiceKeys.INIT);
        if (initModule == null) {
            if (callback != null) {
                callback.onFailure(URSException.create(669013, "InitModule is null"));
            }
        } else {
            // Only onSuccess is overridden, so callbackFunc runs only after init succeeds; any
            // other outcome is left to InitCallback, which gets the caller's callback.
            initModule.ensureInit(new InitCallback(callback) {
                @Override
                public void onSuccess(int code, String data) {
                    callbackFunc.call();
                }
            });
        }
    }

    /**
     * Works like callWhenInitialized but passes the string that init's success delivers on to the
     * function.
     */
    public static void callWithInitString(IServiceKeeperMaster master, final TypedCallback<?> callback, final NFunc1<String> callbackFunc) {
        InitModule initModule = master.obtainProxyOrNull(ServiceKeys.INIT);
        if (initModule == null) {
            if (callback != null) {
                callback.onFailure(URSException.create(669013, "InitModule is null"));
            }
        } else {
            initModule.ensureInit(new InitCallback(callback) {
                @Override
                public void onSuccess(int code, String data) {
                    callbackFunc.call(data);
                }
            });
        }
    }

    /**
     * Does not wait for init. A missing login module is reported as 669016 through
     * URSCallback.onError rather than TypedCallback.onFailure.
     */
    public static <T> void callWithLoginModule(IServiceKeeperMaster master, final URSCallback<T> callback, final NFunc2<AccountApiModule, URSCallback<T>> callbackFunc) {
        AccountApiModule loginModule = master.obtainProxyOrNull(ServiceKeys.LOGIN);
        if (loginModule == null) {
            if (callback != null) {
                callback.onError(URSException.create(669016, "LoginModule is null"));
            }
        } else {
            callbackFunc.call(loginModule, callback);
        }
    }

    public static HttpClient2 getThreadPool(IServiceKeeperMaster master) throws URSException {
        HttpClient2 httpClient2;
        // Resolved the same way as getConfig, through a provider function; a missing provider or a
        // null result both fail with 669017.
        NFunc0R funcProvider = master.obtainProxyOrNull(ServiceKeys.THREAD_POOL);
        if (funcProvider == null) {
            httpClient2 = null;
        } else {
            httpClient2 = (HttpClient2) funcProvider.call();
        }

        if (httpClient2 == null) {
            throw URSException.create(669017, "线程池获取失败");
        }
        return httpClient2;
    }

    /**
     * Returns null instead of throwing when the module is absent, so callers must check the
     * result.
     */
    public static NetWorkStatus getNetworkStatus(IServiceKeeperMaster master) {
        NetworkStatusModule networkStatusModule = master.obtainProxyOrNull(ServiceKeys.NETWORK_STATUS);
        if (networkStatusModule == null) {
            return null;
        }
        return networkStatusModule.getStatus();
    }

    /**
     * A request executor on the SDK's pool with the interceptors every request passes: signing,
     * headers, response handling, logging and cache (the order UrsInitModule gives them).
     */
    public static HttpInterceptorChain newRequestChain(IServiceKeeperMaster master) throws URSException {
        // getThreadPool may throw 669017 before any interceptor is created.
        return new HttpInterceptorChain(getThreadPool(master))
                .addInterceptor(new CalculationVerificationInterceptor(master))
                .addInterceptor(new SignInterceptor2(master))
                .addInterceptor(new HeaderInterceptor(master))
                .addInterceptor(new ApiResponseInterceptor(master))
                .addInterceptor(new LogInterceptor(master))
                .addInterceptor(new CacheInterceptor(master));
    }
}
