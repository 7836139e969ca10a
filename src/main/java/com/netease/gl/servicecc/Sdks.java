/*
 * Holds app-wide references to the Application and to the service SDKs this package uses, all as
 * public static fields. init stores the Application, starts ComponentManager with it, and then
 * looks up each SDK through SdkManager.getSdk. Until init has run, every field here is null, so
 * code that reads them must run after the component is attached.
 */
package com.netease.gl.servicecc;

import android.app.Application;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.netease.gl.compfeed.CompFeedSdk;
import com.netease.gl.service.pluginhost.ServicePluginHostSdk;
import com.netease.gl.service.runtime.ServiceRuntimeSdk;
import com.netease.gl.service.sdk.base.ServiceBaseSdk;
import com.netease.gl.serviceaccount.ServiceAccountSdk;
import com.netease.gl.serviceconfig.ServiceConfigSdk;
import com.netease.gl.servicefeed.sdk.ServiceFeedSdk;
import com.netease.gl.servicegamecenter.ServiceGameCenterSdk;
import com.netease.gl.serviceh5.ServiceH5Sdk;
import com.netease.gl.serviceim.ServiceIMSdk;
import com.netease.gl.servicelog.ServiceLogSdk;

import com.plugin.component.ComponentManager;
import com.plugin.component.SdkManager;

public class Sdks {
  public static Application sApplication;
  public static ServiceLogSdk serviceLogSdk;
  public static ServiceBaseSdk serviceBaseSdk;
  public static ServiceConfigSdk serviceConfigSdk;
  public static ServiceH5Sdk serviceH5Sdk;
  public static ServiceRuntimeSdk serviceRuntime;
  public static ServiceAccountSdk serviceAccountSdk;
  public static ServicePluginHostSdk servicePluginHostSdk;
  public static ServiceGameCenterSdk serviceGameCenterSdk;
  public static ServiceFeedSdk serviceFeedSdk;
  public static CompFeedSdk compFeedSdk;
  public static ServiceIMSdk serviceIMSdk;

  public static void init(Application sApplication) {
    // When PatchProxy reports the call as supported, its result replaces this body, and init
    // returns without setting any field.
    if (PatchProxy.proxy(new Object[]{sApplication}, null, changeQuickRedirect, true, 102022, new Class[]{Application.class}, Void.TYPE).isSupported) {
      return;
    }
    Sdks.sApplication = sApplication;

    // Runs before the lookups below, which all go through the component framework.
    ComponentManager.init(sApplication);

    // Calling init again repeats every lookup and overwrites each field and sApplication.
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

  /**
   * PatchProxy reads this in init. It is static and never assigned here, so it starts as null.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
}
