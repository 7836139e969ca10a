package com.netease.gl.servicecc;

import android.app.Application;

import feed.FeedSdk;

import com.netease.gl.service.sdk.base.ServiceBaseSdk;
import com.netease.gl.serviceaccount.AccountSdk;
import com.netease.gl.serviceconfig.ServiceConfigSdk;
import com.netease.gl.serviceh5.ServiceH5Sdk;
import com.netease.gl.servicegamecenter.ServiceGameCenterSdk;
import com.netease.gl.compfeed.CompFeedSdk;
import com.netease.gl.service.runtime.RuntimeSdk;
import com.plugin.component.ComponentManager;
import com.plugin.component.SdkManager;

import log.LogSdk;

import com.netease.gl.serviceim.ServiceIMSdk;

import pluginload.PluginHostSdk;

/**
 * Static access point for the app's SDK instances. Every field stays null until init has run.
 */
public class SdkHolder {
    public static Application sApplication;

    public static LogSdk serviceLogSdk;

    public static ServiceBaseSdk serviceBaseSdk;

    public static FeedSdk serviceFeedSdk;

    public static CompFeedSdk compFeedSdk;

    public static ServiceConfigSdk serviceConfigSdk;

    public static ServiceH5Sdk serviceH5Sdk;

    public static ServiceGameCenterSdk serviceGameCenterSdk;

    public static RuntimeSdk serviceRuntime;

    public static AccountSdk serviceAccountSdk;

    public static PluginHostSdk servicePluginHostSdk;

    public static ServiceIMSdk serviceIMSdk;

    /**
     * Call with the Application. ComponentManager.init runs before any SdkManager.getSdk lookup,
     * so keep it first. A second call replaces every field.
     */
    public static void init(Application application) {
        sApplication = application;
        ComponentManager.init(application);

        serviceLogSdk = SdkManager.getSdk(LogSdk.class);
        serviceBaseSdk = SdkManager.getSdk(ServiceBaseSdk.class);
        serviceConfigSdk = SdkManager.getSdk(ServiceConfigSdk.class);
        serviceH5Sdk = SdkManager.getSdk(ServiceH5Sdk.class);
        serviceRuntime = SdkManager.getSdk(RuntimeSdk.class);
        serviceAccountSdk = SdkManager.getSdk(AccountSdk.class);
        servicePluginHostSdk = SdkManager.getSdk(PluginHostSdk.class);
        serviceGameCenterSdk = SdkManager.getSdk(ServiceGameCenterSdk.class);
        serviceFeedSdk = SdkManager.getSdk(FeedSdk.class);
        compFeedSdk = SdkManager.getSdk(CompFeedSdk.class);
        serviceIMSdk = SdkManager.getSdk(ServiceIMSdk.class);
    }
}
