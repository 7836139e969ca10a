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

import component.SdkInitializer;
import component.ServiceLocator;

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
    if (PatchProxy.proxy(new Object[]{sApplication}, null, changeQuickRedirect, true, 102022, new Class[]{Application.class}, Void.TYPE).isSupported) {
      return;
    }
    Sdks.sApplication = sApplication;

    SdkInitializer.initialize(sApplication);

    serviceLogSdk = ServiceLocator.get(ServiceLogSdk.class);
    serviceBaseSdk = ServiceLocator.get(ServiceBaseSdk.class);
    serviceConfigSdk = ServiceLocator.get(ServiceConfigSdk.class);
    serviceH5Sdk = ServiceLocator.get(ServiceH5Sdk.class);
    serviceRuntime = ServiceLocator.get(ServiceRuntimeSdk.class);
    serviceAccountSdk = ServiceLocator.get(ServiceAccountSdk.class);
    servicePluginHostSdk = ServiceLocator.get(ServicePluginHostSdk.class);
    serviceGameCenterSdk = ServiceLocator.get(ServiceGameCenterSdk.class);
    serviceFeedSdk = ServiceLocator.get(ServiceFeedSdk.class);
    compFeedSdk = ServiceLocator.get(CompFeedSdk.class);
    serviceIMSdk = ServiceLocator.get(ServiceIMSdk.class);
  }

  public static ChangeQuickRedirect changeQuickRedirect;
}
