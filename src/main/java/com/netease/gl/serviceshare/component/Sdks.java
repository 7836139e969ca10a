package com.netease.gl.serviceshare.component;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.service.sdk.base.ServiceBaseSdk;
import com.netease.gl.serviceaccount.ServiceAccountSdk;
import com.netease.gl.serviceconfig.ServiceConfigSdk;
import com.netease.gl.servicefeed.sdk.ServiceFeedSdk;
import com.netease.gl.serviceim.ServiceIMSdk;
import com.netease.gl.servicelog.ServiceLogSdk;
import com.netease.gl.servicemedia.ServiceMediaSdk;
import com.netease.gl.serviceuser.sdk.ServiceUserSdk;

import servicekit.SdkInitializer;
import servicekit.ServiceLocator;

public class Sdks {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static ServiceAccountSdk serviceAccountSdk;
    public static ServiceBaseSdk serviceBaseSdk;
    public static ServiceConfigSdk serviceConfigSdk;
    public static ServiceFeedSdk serviceFeedSdk;
    public static ServiceIMSdk serviceIMSdk;
    public static ServiceLogSdk serviceLogSdk;
    public static ServiceMediaSdk serviceMediaSdk;
    public static ServiceUserSdk serviceUserSdk;

    public static void init(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, null, changeQuickRedirect, true, 119836, new Class[]{Application.class}, void.class).isSupported) {
            return;
        }
        SdkInitializer.init(application);
        serviceBaseSdk = ServiceLocator.getService(ServiceBaseSdk.class);
        serviceUserSdk = ServiceLocator.getService(ServiceUserSdk.class);
        serviceMediaSdk = ServiceLocator.getService(ServiceMediaSdk.class);
        serviceFeedSdk = ServiceLocator.getService(ServiceFeedSdk.class);
        serviceLogSdk = ServiceLocator.getService(ServiceLogSdk.class);
        serviceConfigSdk = ServiceLocator.getService(ServiceConfigSdk.class);
        serviceIMSdk = ServiceLocator.getService(ServiceIMSdk.class);
        serviceAccountSdk = ServiceLocator.getService(ServiceAccountSdk.class);
    }
}
