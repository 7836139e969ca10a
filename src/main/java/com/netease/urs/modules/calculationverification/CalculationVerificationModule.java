/*
 * An SDK module that publishes a CalculationVerificationManager as the CALCULATION_VERIFICATION
 * proxy service. onPreModuleLaunch builds the manager with its own HTTP interceptor chain. The SDK
 * start and stop hooks then forward to dispatchStart and dispatchStop, and both listener calls
 * delegate straight to the manager. The listener methods dereference manager without a check, so
 * they need onPreModuleLaunch to have run first; the start and stop hooks skip the call when it
 * has not.
 */
package com.netease.urs.modules.calculationverification;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.android.extension.modular.AbstractSDKModule;
import com.netease.android.extension.modular.SDKLaunchMode;
import com.netease.android.extension.modular.SDKModule;
import com.netease.android.extension.servicekeeper.master.IServiceKeeperMaster;
import com.netease.android.extension.servicekeeper.service.proxy.ProxyServiceUniqueId;
import com.netease.urs.ApiResponseInterceptor;
import com.netease.urs.CacheInterceptor;
import com.netease.urs.CalculationCallback;
import com.netease.urs.modules.calculationverification.CalculationVerificationListener;
import com.netease.urs.HeaderInterceptor;
import com.netease.urs.HttpInterceptorChain;
import com.netease.urs.ServiceKeys;
import com.netease.urs.ModuleAccessor;
import com.netease.urs.ext.http.HttpClient2;
import com.netease.urs.model.URSConfig;
import com.netease.urs.utils.LogcatUtils;

public final class CalculationVerificationModule extends AbstractSDKModule<URSConfig> implements CalculationVerificationListener {

    private CalculationVerificationManager manager;

    @Override
    public void onSDKStart(SDKLaunchMode launchMode, @NonNull URSConfig sdkConfig) throws Exception {
        super.onSDKStart(launchMode, sdkConfig);
        if (manager != null) {
            manager.dispatchStart();
        }
    }

    @AnyThread
    @Override
    public void onErrorNeedCalculation(String api, @Nullable final PuzzleData puzzleData) {
        manager.onErrorNeedCalculation(api, puzzleData);
    }

    @AnyThread
    @Override
    public void requestCalculation(@Nullable String api, final CalculationCallback calculationCallback) {
        manager.requestCalculation(api, calculationCallback);
    }

    @Override
    public void onSDKStop(SDKLaunchMode launchMode, @NonNull URSConfig sdkConfig) throws Exception {
        super.onSDKStop(launchMode, sdkConfig);
        if (manager != null) {
            manager.dispatchStop();
        }
    }

    @Override
    protected void onPreModuleLaunch(SDKLaunchMode launchMode, @NonNull SDKModule.Chain<URSConfig> chain) throws Exception {
        super.onPreModuleLaunch(launchMode, chain);
        LogcatUtils.i("SDKInitModule onPreModuleLaunch");
        final IServiceKeeperMaster master = getServiceKeeperMaster();
        HttpClient2 threadPool = ModuleAccessor.getThreadPool(master);
        // Interceptors are added in this order, header first, then response, then cache, and the
        // chain runs on the HttpClient2 taken from the service keeper.
        final HttpInterceptorChain httpInterceptorChain = new HttpInterceptorChain(threadPool)
                .addInterceptor(new HeaderInterceptor(master))
                .addInterceptor(new ApiResponseInterceptor(master))
                .addInterceptor(new CacheInterceptor(master));
        // A new manager starts its own HandlerThread right away, even though loading waits for
        // onSDKStart.
        manager = new CalculationVerificationManager(httpInterceptorChain, master);
    }

    @Override
    protected ProxyServiceUniqueId<CalculationVerificationListener> serviceUniqueId() {
        return ServiceKeys.CALCULATION_VERIFICATION;
    }
}
