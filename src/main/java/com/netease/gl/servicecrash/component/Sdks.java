/*
 * Global holders for the performance, log and base SDKs, filled by init after the component
 * manager is set up. Until init runs the fields are null, and a field stays null if SdkManager
 * returns no SDK for its class.
 */
package com.netease.gl.servicecrash.component;

import android.app.Application;

import com.netease.gl.service.sdk.base.ServiceBaseSdk;
import com.netease.gl.service.sdk.performance.ServicePerformanceSdk;
import com.netease.gl.servicelog.ServiceLogSdk;

import com.plugin.component.ComponentManager;
import com.plugin.component.SdkManager;

public class Sdks {
    public static ServicePerformanceSdk servicePerformanceSdk;
    public static ServiceLogSdk serviceLogSdk;
    public static ServiceBaseSdk serviceBaseSdk;

    public static void init(Application app) {
        ComponentManager.init(app);
        servicePerformanceSdk = SdkManager.getSdk(ServicePerformanceSdk.class);
        serviceLogSdk = SdkManager.getSdk(ServiceLogSdk.class);
        serviceBaseSdk = SdkManager.getSdk(ServiceBaseSdk.class);
    }
}
