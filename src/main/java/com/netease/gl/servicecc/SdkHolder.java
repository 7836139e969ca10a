/*
 * Keeps the application and one instance of each component SDK in public static fields, so code
 * can reach them without a lookup. init has to run with the Application before any field is read;
 * until then every field is null, and init fills all of them from SdkManager.
 */
package com.netease.gl.servicecc;

import android.app.Application;

import com.netease.gl.service.sdk.base.ServiceBaseSdk;
import com.netease.gl.serviceaccount.ServiceAccountSdk;
import com.netease.gl.serviceconfig.ServiceConfigSdk;
import com.netease.gl.serviceh5.ServiceH5Sdk;
import com.netease.gl.servicegamecenter.ServiceGameCenterSdk;
import com.netease.gl.compfeed.CompFeedSdk;
import com.netease.gl.service.runtime.ServiceRuntimeSdk;
import com.plugin.component.ComponentManager;
import com.plugin.component.SdkManager;

import com.netease.gl.serviceim.ServiceIMSdk;

import com.netease.gl.service.pluginhost.ServicePluginHostSdk;
import com.netease.gl.servicefeed.sdk.ServiceFeedSdk;
import com.netease.gl.servicelog.ServiceLogSdk;

public class SdkHolder {
    public static Application sApplication;

    public static ServiceLogSdk serviceLogSdk;

    public static ServiceBaseSdk serviceBaseSdk;

    public static ServiceFeedSdk serviceFeedSdk;

    public static CompFeedSdk compFeedSdk;

    public static ServiceConfigSdk serviceConfigSdk;

    public static ServiceH5Sdk serviceH5Sdk;

    public static ServiceGameCenterSdk serviceGameCenterSdk;

    public static ServiceRuntimeSdk serviceRuntime;

    public static ServiceAccountSdk serviceAccountSdk;

    public static ServicePluginHostSdk servicePluginHostSdk;

    public static ServiceIMSdk serviceIMSdk;

    /**
     * Calling it again repeats every lookup and overwrites each field.
     */
    public static void init(Application application) {
        sApplication = application;
        // The component framework is set up with the application before any of the getSdk lookups
        // that follow.
        ComponentManager.init(application);

        // Each getSdk call resolves one SDK by its class; the eleven lookups do not follow the
        // order in which the fields are declared.
        serviceLogSdk = SdkManager.getSdk(ServiceLogSdk.class);
        serviceBaseSdk = SdkManager.getSdk(ServiceBaseSdk.class);
        serviceConfigSdk = SdkManager.getSdk(ServiceConfigSdk.class);
        serviceH5Sdk = SdkManager.getSdk(ServiceH5Sdk.class);
        serviceRuntime = SdkManager.getSdk(ServiceRuntimeSdk.class);
        serviceAccountSdk = SdkManager.getSdk(ServiceAccountSdk.class);
        servicePluginHostSdk = SdkManager.getSdk(ServicePluginHostSdk.class);
        serviceGameCenterSdk = SdkManager.getSdk(ServiceGameCenterSdk.class);
        serviceFeedSdk = SdkManager.getSdk(ServiceFeedSdk.class);
        compFeedSdk = SdkManager.getSdk(CompFeedSdk.class);
        serviceIMSdk = SdkManager.getSdk(ServiceIMSdk.class);
    }
}
