/*
 * Looks up the service SDKs that this module uses and keeps them in public static fields. init
 * starts ComponentManager with the Application and then asks SdkManager for each SDK interface in
 * turn. The fields stay null until init has run, so it has to be called before any of them is
 * read.
 */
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

import com.plugin.component.ComponentManager;
import com.plugin.component.SdkManager;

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
        // A static patch hook with no instance target. When a patch handles init, none of the
        // lookups below run and the fields keep their previous values.
        if (PatchProxy.proxy(new Object[]{application}, null, changeQuickRedirect, true, 119836, new Class[]{Application.class}, void.class).isSupported) {
            return;
        }
        // The component manager is started before any lookup. Calling init again runs every lookup
        // again and overwrites all eight fields.
        ComponentManager.init(application);
        serviceBaseSdk = SdkManager.getSdk(ServiceBaseSdk.class);
        serviceUserSdk = SdkManager.getSdk(ServiceUserSdk.class);
        serviceMediaSdk = SdkManager.getSdk(ServiceMediaSdk.class);
        serviceFeedSdk = SdkManager.getSdk(ServiceFeedSdk.class);
        serviceLogSdk = SdkManager.getSdk(ServiceLogSdk.class);
        serviceConfigSdk = SdkManager.getSdk(ServiceConfigSdk.class);
        serviceIMSdk = SdkManager.getSdk(ServiceIMSdk.class);
        serviceAccountSdk = SdkManager.getSdk(ServiceAccountSdk.class);
    }
}
