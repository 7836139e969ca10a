/*
 * Holds one static reference per SDK interface this module calls, so other code reads them as
 * plain fields. init must run before any field is used, because each field is null until then.
 * init starts ComponentManager with the application and only afterwards looks each SDK up through
 * SdkManager.getSdk. When a patch reports the call supported, all of this is skipped.
 */
package com.netease.gl.serviceshortvideo.component;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.CompFeedSdk;
import com.netease.gl.mkey.CompMKeySdk;
import com.netease.gl.service.runtime.ServiceCacheSdk;
import com.netease.gl.service.runtime.ServiceRuntimeSdk;
import com.netease.gl.service.sdk.assets.ServiceAssetsSdk;
import com.netease.gl.serviceconfig.ServiceConfigSdk;
import com.netease.gl.serviceh5.ServiceH5Sdk;
import com.netease.gl.serviceim.ServiceIMSdk;
import com.netease.gl.servicelog.ServiceLogSdk;
import com.netease.gl.servicemedia.ServiceMediaSdk;
import com.netease.gl.servicemusic.ServiceMusicSdk;

import com.plugin.component.ComponentManager;
import com.plugin.component.SdkManager;

public class Sdks {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ServiceLogSdk serviceLogSdk;
    public static ServiceMediaSdk serviceMediaSdk;
    public static ServiceConfigSdk serviceConfigSdk;
    public static CompFeedSdk compFeedSdk;
    public static ServiceCacheSdk serviceCacheSdk;
    public static ServiceAssetsSdk serviceAssetsSdk;
    public static ServiceRuntimeSdk serviceRuntime;
    public static ServiceMusicSdk serviceMusicSdk;
    public static CompMKeySdk compMkeySdk;
    public static ServiceIMSdk serviceIMSdk;
    public static ServiceH5Sdk serviceH5Sdk;


    public static void init(Application application){
        if (PatchProxy.proxy(new Object[]{application}, null, changeQuickRedirect, true, 120248, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        // Comes before the getSdk lookups, so SdkManager is only queried once ComponentManager has
        // the application.
        ComponentManager.init(application);
        // Each result is stored as returned; nothing here checks for null, so callers meet
        // whatever getSdk gave back.
        serviceRuntime = SdkManager.getSdk(ServiceRuntimeSdk.class);
        serviceAssetsSdk = SdkManager.getSdk(ServiceAssetsSdk.class);
        serviceLogSdk = SdkManager.getSdk(ServiceLogSdk.class);
        serviceMediaSdk = SdkManager.getSdk(ServiceMediaSdk.class);
        serviceConfigSdk = SdkManager.getSdk(ServiceConfigSdk.class);
        compFeedSdk = SdkManager.getSdk(CompFeedSdk.class);
        serviceCacheSdk = SdkManager.getSdk(ServiceCacheSdk.class);
        serviceMusicSdk = SdkManager.getSdk(ServiceMusicSdk.class);
        compMkeySdk = SdkManager.getSdk(CompMKeySdk.class);
        serviceH5Sdk = SdkManager.getSdk(ServiceH5Sdk.class);
        serviceIMSdk = SdkManager.getSdk(ServiceIMSdk.class);
    }

}
