package com.netease.gl.serviceh5.component

import android.app.Application

import com.netease.gl.compfeed.CompFeedSdk
import com.netease.gl.compfeed.cbg.sdk.CompfeedCbgSdk
import com.netease.gl.mkey.CompMKeySdk
import com.netease.gl.service.sandbox.ServiceSandboxSdk
import com.netease.gl.service.sdk.base.ServiceBaseSdk
import com.netease.gl.serviceaccount.ServiceAccountSdk
import com.netease.gl.serviceconfig.ServiceConfigSdk
import com.netease.gl.servicefeed.sdk.ServiceFeedSdk
import com.netease.gl.servicegamecenter.ServiceGameCenterSdk
import com.netease.gl.serviceim.ServiceIMSdk
import com.netease.gl.serviceipc.ServiceIpcSdk
import com.netease.gl.servicelog.ServiceLogSdk
import com.netease.gl.servicemedia.ServiceMediaSdk
import com.netease.gl.serviceoauth.ServiceOAuthSdk
import com.netease.gl.servicepush.ServicePushSdk
import com.netease.gl.serviceshare.ServiceShareSdk
import com.netease.gl.servicewallet.ServiceWalletSdk

import xb.SdkInitializer
import xb.ServiceLocator

class Sdks {
  companion object {
    @JvmStatic lateinit var compFeedCbg: CompfeedCbgSdk

    @JvmStatic lateinit var compFeedSdk: CompFeedSdk

    @JvmStatic lateinit var compMKeySdk: CompMKeySdk

    @JvmStatic lateinit var serviceAccountSdk: ServiceAccountSdk

    @JvmStatic lateinit var serviceBaseSdk: ServiceBaseSdk

    @JvmStatic lateinit var serviceConfigSdk: ServiceConfigSdk

    @JvmStatic lateinit var serviceFeedSdk: ServiceFeedSdk

    @JvmStatic lateinit var serviceGameCenterSdk: ServiceGameCenterSdk

    @JvmStatic lateinit var serviceImSdk: ServiceIMSdk

    @JvmStatic lateinit var serviceIpcSdk: ServiceIpcSdk

    @JvmStatic lateinit var serviceLogSdk: ServiceLogSdk

    @JvmStatic lateinit var serviceMediaSdk: ServiceMediaSdk

    @JvmStatic lateinit var serviceOAuthSdk: ServiceOAuthSdk

    @JvmStatic lateinit var servicePushSdk: ServicePushSdk

    @JvmStatic lateinit var serviceSandboxSdk: ServiceSandboxSdk

    @JvmStatic lateinit var serviceShareSdk: ServiceShareSdk

    @JvmStatic lateinit var serviceWalletSdk: ServiceWalletSdk

    fun init(application: Application) {
      SdkInitializer.initialize(application)
      compFeedCbg = ServiceLocator.getService(CompfeedCbgSdk::class.java)!!
      serviceLogSdk = ServiceLocator.getService(ServiceLogSdk::class.java)!!
      serviceBaseSdk = ServiceLocator.getService(ServiceBaseSdk::class.java)!!
      serviceMediaSdk = ServiceLocator.getService(ServiceMediaSdk::class.java)!!
      serviceConfigSdk = ServiceLocator.getService(ServiceConfigSdk::class.java)!!
      serviceShareSdk = ServiceLocator.getService(ServiceShareSdk::class.java)!!
      serviceFeedSdk = ServiceLocator.getService(ServiceFeedSdk::class.java)!!
      serviceAccountSdk = ServiceLocator.getService(ServiceAccountSdk::class.java)!!
      serviceGameCenterSdk = ServiceLocator.getService(ServiceGameCenterSdk::class.java)!!
      compFeedSdk = ServiceLocator.getService(CompFeedSdk::class.java)!!
      serviceWalletSdk = ServiceLocator.getService(ServiceWalletSdk::class.java)!!
      serviceIpcSdk = ServiceLocator.getService(ServiceIpcSdk::class.java)!!
      servicePushSdk = ServiceLocator.getService(ServicePushSdk::class.java)!!
      serviceImSdk = ServiceLocator.getService(ServiceIMSdk::class.java)!!
      serviceOAuthSdk = ServiceLocator.getService(ServiceOAuthSdk::class.java)!!
      compMKeySdk = ServiceLocator.getService(CompMKeySdk::class.java)!!
      serviceSandboxSdk = ServiceLocator.getService(ServiceSandboxSdk::class.java)!!
    }
  }
}
