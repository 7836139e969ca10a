package com.netease.gl.servicecrash.component;

import android.app.Application;

import com.netease.gl.service.sdk.base.ServiceBaseSdk;
import com.netease.gl.service.sdk.performance.ServicePerformanceSdk;
import com.netease.gl.servicelog.ServiceLogSdk;

import services.SdkInitializer;
import services.ServiceLocator;

public class Sdks {
    public static ServicePerformanceSdk servicePerformanceSdk;
    public static ServiceLogSdk serviceLogSdk;
    public static ServiceBaseSdk serviceBaseSdk;

    public static void init(Application app) {
        SdkInitializer.init(app);
        servicePerformanceSdk = ServiceLocator.get(ServicePerformanceSdk.class);
        serviceLogSdk = ServiceLocator.get(ServiceLogSdk.class);
        serviceBaseSdk = ServiceLocator.get(ServiceBaseSdk.class);
    }
}
